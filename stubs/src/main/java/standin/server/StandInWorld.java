// Stand-in for a Minecraft world: a name, a dimension and the time of day.
package standin.server;

import org.bukkit.World;

public class StandInWorld implements World {
    private final String name;
    private final Environment environment;
    public long time = 6000;

    public StandInWorld(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }
}
