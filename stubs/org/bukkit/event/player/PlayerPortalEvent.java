// Stand-in for the Bukkit API's portal event: a player steps into a portal.
package org.bukkit.event.player;

import org.bukkit.Location;

public class PlayerPortalEvent extends PlayerTeleportEvent {

    public PlayerPortalEvent(Location from, TeleportCause cause) {
        super(from, cause);
    }
}
