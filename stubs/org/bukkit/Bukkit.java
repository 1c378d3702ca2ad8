// Stand-in for the Bukkit API's server access: the loaded worlds, online players and commands of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static final Map<String, World> worlds = new LinkedHashMap<>();
    static final List<Player> players = new ArrayList<>();
    static final Map<String, PluginCommand> commands = new HashMap<>();
    static PluginManager pluginManager;

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public static boolean unloadWorld(World world, boolean save) {
        // Ignores save, and unloads even the main world or one with players in it, both of which
        // Bukkit's server refuses with false.
        return worlds.remove(world.getName()) != null;
    }

    public static int broadcastMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
        return players.size();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
