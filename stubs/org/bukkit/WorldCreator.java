// Stand-in for the Bukkit API's world creator: makes the world's folder in the server folder and loads the world.
package org.bukkit;

import java.io.File;

public class WorldCreator {

    private final String name;
    private World.Environment environment = World.Environment.NORMAL;

    public WorldCreator(String name) {
        this.name = name;
    }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    public World createWorld() {
        if (!Bukkit.worlds.containsKey(name)) {
            new File(name).mkdirs();
            Bukkit.worlds.put(name, new World(name, environment));
        }
        return Bukkit.worlds.get(name);
    }
}
