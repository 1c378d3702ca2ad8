// Stand-in for the Bukkit API's player: a name and a place in a world of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {

    private final String name;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location.clone();
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Fires no teleport event and always succeeds.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }
}
