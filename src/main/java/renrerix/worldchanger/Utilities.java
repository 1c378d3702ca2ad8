package renrerix.worldchanger;

import org.bukkit.World;
import org.bukkit.WorldCreator;

public class Utilities {

    /**
     * Create a world with the given environment and return the World instance that is created.
     * @param name The name of the world. The environment type will be added to the world name.
     * @param environment The world type
     * @return The created world
     */
    public static World createWorld(String name, World.Environment environment) {
        // The lower-case environment name becomes the suffix, giving names like
        // worldchanger_0_normal and worldchanger_0_nether, which the commands and listeners look
        // up.
        WorldCreator creator = new WorldCreator(name + "_" + environment.toString().toLowerCase());
        creator.environment(environment);
        return creator.createWorld();
    }
}
