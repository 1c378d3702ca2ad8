// Stand-in for the Bukkit API's plugin base class, which the stand-in server creates from plugin.yml and enables.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }
}
