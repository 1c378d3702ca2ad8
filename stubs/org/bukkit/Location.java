// Stand-in for the Bukkit API's location: a world and x, y, z.
package org.bukkit;

/**
 * Has no yaw or pitch, unlike Bukkit's Location, so facing is never kept.
 */
public class Location {

    private World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }
}
