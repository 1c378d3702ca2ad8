package renrerix.worldchanger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: makes Commands the executor of /worldchanger and registers the Listeners.
 */
public class WorldChanger extends JavaPlugin {

    private static WorldChanger instance;

    /**
     * Get the enabled plugin, which the commands schedule their tasks with.
     * @return The enabled WorldChanger plugin
     */
    public static WorldChanger getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // getInstance returns null until this line runs, so nothing may call it before the plugin
        // is enabled.
        instance = this;
        getCommand("worldchanger").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new Listeners(), this);
    }
}
