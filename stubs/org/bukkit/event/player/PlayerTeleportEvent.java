// Stand-in for the Bukkit API's teleport event: where a player comes from, goes to, and why.
package org.bukkit.event.player;

import org.bukkit.Location;

/**
 * No player and no cancelling, unlike Bukkit.
 */
public class PlayerTeleportEvent {

    public enum TeleportCause {
        NETHER_PORTAL, END_PORTAL
    }

    private final Location from;
    private Location to;
    private final TeleportCause cause;

    public PlayerTeleportEvent(Location from, TeleportCause cause) {
        this.from = from;
        this.cause = cause;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    public void setTo(Location to) {
        this.to = to;
    }

    public TeleportCause getCause() {
        return cause;
    }
}
