/*
 * Drives the plugin end to end by feeding Console lines to an in-process server that each test
 * restarts. Tests run worldchanger commands, add, kill and portal players, and advance ticks. They
 * then check where players stand through where, and count messages through printed, which reads
 * the captured standard output and error.
 */
package renrerix.worldchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldChangerTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void startServer() throws Exception {
        // Standard error shares the buffer so that stack traces count in printed, which the
        // respawn test needs for its check that no Exception appears.
        System.setOut(new PrintStream(output, true));
        System.setErr(System.out);
        Console.start();
        // Start resets only what is loaded, so this call removes worldchanger_ folders that
        // earlier tests left on disk.
        run("worldchanger clearworlds");
    }

    private static void run(String... lines) {
        for (String line : lines)
            Console.run(line);
    }

    private static String where(String player) {
        Location l = Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(player)).findFirst().get().getLocation();
        return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ();
    }

    private int printed(String text) {
        // The text acts as a regular expression, and limit -1 keeps trailing empty pieces:
        // splitting "a X b X" on X gives three pieces, so the count is 2.
        return output.toString().split(text, -1).length - 1;
    }

    @Test
    void generateMakesPairsOfWorlds() {
        // Expects x to be rejected once, two pairs to be built within 401 ticks, and the last
        // generate to be refused because the worlds already exist.
        run("worldchanger generate x", "worldchanger generate 2", "tick 401", "worldchanger generate 1");
        for (String pair : new String[] {"worldchanger_0_", "worldchanger_1_"}) {
            assertEquals(World.Environment.NORMAL, Bukkit.getWorld(pair + "normal").getEnvironment());
            assertEquals(World.Environment.NETHER, Bukkit.getWorld(pair + "nether").getEnvironment());
            assertTrue(new File(pair + "normal").isDirectory() && new File(pair + "nether").isDirectory());
        }
        assertEquals(1, printed("Invalid number."));
        assertEquals(1, printed("Progress: 25.00%"));
        assertEquals(1, printed("Generated 2 worlds"));
        assertEquals(1, printed("Worlds already exist"));
    }

    @Test
    void startMovesPlayersToTheNextPairOnAShrinkingTimer() {
        run("worldchanger generate 2", "tick 401", "join alice world 10 70 -5", "join bob world_nether 3 40 8",
                "join carol world_the_end 1 2 3");
        Bukkit.getWorld("world").setTime(1000);
        Bukkit.getWorld("world_nether").setTime(2000);
        // After 6000 ticks the players from the normal and nether worlds stand in pair 0 at the
        // same coordinates, the end player stays put, and each new world has its old world's time.
        run("worldchanger start", "tick 6000");
        assertEquals("worldchanger_0_normal 10.0 70.0 -5.0", where("alice"));
        assertEquals("worldchanger_0_nether 3.0 40.0 8.0", where("bob"));
        assertEquals("world_the_end 1.0 2.0 3.0", where("carol"));
        assertEquals(Bukkit.getWorld("world").getTime(), Bukkit.getWorld("worldchanger_0_normal").getTime());
        assertEquals(Bukkit.getWorld("world_nether").getTime(), Bukkit.getWorld("worldchanger_0_nether").getTime());
        // The move to pair 1 comes between 10980 and 11000 ticks after start; with only two pairs,
        // the later ticks bring one message that none remain.
        run("tick 4980");
        assertEquals("worldchanger_0_normal 10.0 70.0 -5.0", where("alice"));
        run("tick 20");
        assertEquals("worldchanger_1_nether 3.0 40.0 8.0", where("bob"));
        run("tick 20000");
        assertEquals(2, printed("Switching worlds!"));
        assertEquals(1, printed("No more worlds remain!"));
    }

    @Test
    void stopHaltsTheSwitching() {
        run("worldchanger generate 1", "tick 1", "join alice world 1 2 3", "worldchanger start", "worldchanger stop", "tick 6000");
        assertEquals("world 1.0 2.0 3.0", where("alice"));
    }

    @Test
    void clearworldsDeletesTheWorldsAndTheNextGameBeginsAtPairZero() {
        run("worldchanger generate 1", "tick 1", "join alice world 1 2 3", "worldchanger start", "tick 6000");
        // This folder is never loaded, so the check below needs clearworlds to delete matching
        // folders on disk as well.
        new File("worldchanger_7_normal").mkdirs();
        run("worldchanger clearworlds");
        // Alice returns to the highest block of world at x 0, z 0, which is y 63 in this flat
        // world.
        assertEquals("world 0.0 63.0 0.0", where("alice"));
        assertTrue(Bukkit.getWorlds().stream().noneMatch(w -> w.getName().startsWith("worldchanger_")));
        assertEquals(0, new File(".").list((dir, name) -> name.startsWith("worldchanger_")).length);
        run("worldchanger generate 1", "tick 1", "worldchanger start", "tick 6000");
        // The next game starts again at pair 0 and keeps her coordinates.
        assertEquals("worldchanger_0_normal 0.0 63.0 0.0", where("alice"));
    }

    @Test
    void netherPortalsLeadBetweenTheWorldsOfAPair() {
        run("worldchanger generate 1", "tick 1", "join alice worldchanger_0_normal 5 70 6", "portal alice");
        assertEquals("worldchanger_0_nether 5.0 70.0 6.0", where("alice"));
        run("portal alice");
        assertEquals("worldchanger_0_normal 5.0 70.0 6.0", where("alice"));
        // Portals outside the pairs, and end portals inside one, get no destination.
        run("join bob world 5 70 6", "portal bob");
        assertEquals("world 5.0 70.0 6.0", where("bob"));
        PlayerPortalEvent event = new PlayerPortalEvent(new Location(Bukkit.getWorld("worldchanger_0_normal"), 5, 70, 6),
                TeleportCause.END_PORTAL);
        Bukkit.getPluginManager().callEvent(event);
        assertNull(event.getTo());
    }

    @Test
    void respawnsStayInTheCurrentPair() {
        // Carol dies before start without an exception; afterwards both the normal and the nether
        // players respawn at the spawn of pair 0's normal world, 0 64 0.
        run("worldchanger generate 2", "tick 201", "join alice world 1 2 3", "join bob world_nether 1 2 3",
                "join carol world_nether 1 2 3", "die carol", "worldchanger start", "tick 6000", "die alice", "die bob");
        assertEquals(0, printed("Exception"));
        assertEquals("worldchanger_0_normal 0.0 64.0 0.0", where("alice"));
        assertEquals("worldchanger_0_normal 0.0 64.0 0.0", where("bob"));
    }
}
