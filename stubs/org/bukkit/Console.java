// Stand-in for the Bukkit server's own program: starts the server in the current folder, loads the plugin and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Console {

    private static final CommandSender SENDER = message -> System.out.println(ChatColor.stripColor(message));

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
            run(line);
    }

    /** Starts the server: loads its worlds, then creates the plugin that plugin.yml names, with its commands, and enables it. */
    @SuppressWarnings("unchecked")
    public static void start() throws ReflectiveOperationException {
        Bukkit.worlds.clear();
        Bukkit.players.clear();
        Bukkit.commands.clear();
        Bukkit.pluginManager = new PluginManager();
        BukkitRunnable.cancelTasks();
        new WorldCreator("world").createWorld();
        new WorldCreator("world_nether").environment(World.Environment.NETHER).createWorld();
        new WorldCreator("world_the_end").environment(World.Environment.THE_END).createWorld();
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                Bukkit.commands.put(name, new PluginCommand(name, command.get("usage"))));
        ((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    /** Runs one console line: a player's action, ticks, a list of the players, or a command. */
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join":
                    Bukkit.players.add(new Player(words[1], new Location(Bukkit.getWorld(words[2]),
                            Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]))));
                    break;
                case "tick":
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        for (World world : Bukkit.worlds.values())
                            world.setTime(world.getTime() + 1);
                        BukkitRunnable.tick();
                    }
                    break;
                case "portal":
                    Player traveller = player(words[1]);
                    // The event starts with no destination here, so a player moves only where a
                    // listener sets one; Bukkit's server fills in a location in the linked world
                    // before the listeners run.
                    PlayerPortalEvent portal = new PlayerPortalEvent(traveller.getLocation(), TeleportCause.NETHER_PORTAL);
                    Bukkit.getPluginManager().callEvent(portal);
                    if (portal.getTo() != null)
                        traveller.teleport(portal.getTo());
                    break;
                case "die":
                    // Respawn always starts from the spawn of world, with no bed or anchor
                    // considered as on a real server.
                    PlayerRespawnEvent respawn = new PlayerRespawnEvent(player(words[1]), Bukkit.getWorld("world").getSpawnLocation());
                    Bukkit.getPluginManager().callEvent(respawn);
                    respawn.getPlayer().teleport(respawn.getRespawnLocation());
                    break;
                case "list":
                    for (Player player : Bukkit.players) {
                        Location location = player.getLocation();
                        System.out.println(player.getName() + " " + location.getWorld().getName() + " " + location.getX()
                                + " " + location.getY() + " " + location.getZ() + " " + location.getWorld().getTime());
                    }
                    break;
                default:
                    String label = words[0].replaceFirst("^/", "");
                    PluginCommand command = Bukkit.getPluginCommand(label);
                    if (command == null)
                        System.out.println("Unknown command: " + label);
                    else
                        command.execute(SENDER, label, Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static Player player(String name) {
        for (Player player : Bukkit.players)
            if (player.getName().equals(name))
                return player;
        throw new IllegalArgumentException("No player " + name);
    }
}
