// Stand-in for the Bukkit API's plugin command: a command of plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no fallback executor: a null executor throws.
        if (executor.onCommand(sender, this, label, args))
            return true;
        sender.sendMessage(usage);
        return false;
    }
}
