// Stand-in for the SpeedSneak plugin: its presence is all the plugin under test looks for.
package standin.speedsneak;

import org.bukkit.plugin.java.JavaPlugin;

public class SpeedSneak extends JavaPlugin {
}
