// Stand-in for the Bukkit API's world: a flat world whose highest block is at y 63 and whose spawn is at 0, 64, 0.
package org.bukkit;

import java.io.File;

import org.bukkit.block.Block;

public class World {

    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private final String name;
    private final Environment environment;
    private long time;

    World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time % 24000;
    }

    public File getWorldFolder() {
        return new File(name);
    }

    public Block getHighestBlockAt(int x, int z) {
        return new Block(new Location(this, x, 63, z));
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }
}
