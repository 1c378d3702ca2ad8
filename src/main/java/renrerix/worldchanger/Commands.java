/*
 * Runs the worldchanger command, which builds, cycles through and removes numbered pairs of worlds
 * called worldchanger_<n>_normal and worldchanger_<n>_nether. generate creates the pairs one at a
 * time on a repeating task. start runs a once-per-second countdown that moves every player in an
 * overworld or nether into the matching world of pair worldId, keeping their coordinates and world
 * time, then advances worldId. stop cancels that countdown, and clearworlds unloads and deletes
 * all the pairs and resets worldId, so a later start begins again at pair 0.
 */
package renrerix.worldchanger;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Commands implements CommandExecutor {

    /**
     * Index of the world pair the next switch moves players to. The switch task advances it and the
     * respawn listener reads it, so it is shared across instances.
     */
    public static int worldId = 0;

    /**
     * The running switch task, kept so stop can cancel it; it is per instance, unlike worldId.
     */
    private BukkitTask task;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Any other command name, or an argument count other than one or two, falls through to
        // return false, which makes Bukkit show the command's usage text.
        if (command.getName().equalsIgnoreCase("worldchanger")) {
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("clearworlds")) {

                    // Teleport all players out of their worlds to the default world
                    for (Player player : Bukkit.getOnlinePlayers())
                        player.teleport(Bukkit.getWorld("world").getHighestBlockAt(0, 0).getLocation());

                    commandSender.sendMessage(ChatColor.GREEN + "Deleting worlds...");
                    // Reset before deleting, so the next start looks for pair 0 again.
                    worldId = 0;
                    boolean failed = false;
                    for (World world : Bukkit.getWorlds()) {
                        if (world.getName().startsWith("worldchanger_")) {
                            File location = world.getWorldFolder();
                            // Unloaded without saving, since the folder is deleted straight after.
                            Bukkit.unloadWorld(world, false);
                            try {
                                FileUtils.deleteDirectory(location);
                            } catch (IOException e) {
                                e.printStackTrace();
                                failed = true;
                            }
                        }
                    }
                    // A second pass over the server's working directory deletes worldchanger_
                    // folders that were not loaded as worlds.
                    File dir = new File(".");
                    for (File file : dir.listFiles()) {
                        if (file.getName().startsWith("worldchanger_")) {
                            try {
                                FileUtils.deleteDirectory(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                failed = true;
                            }
                        }
                    }
                    commandSender.sendMessage(failed ? ChatColor.RED + "Some worlds could not be deleted!" : ChatColor.GREEN + "Finished deleting worlds!");
                    return true;
                } else if (args[0].equalsIgnoreCase("stop")) {
                    commandSender.sendMessage(ChatColor.GREEN + "Stopped world changing.");
                    // Null when start has never run on this instance; cancelling a task that has
                    // already finished does no harm here.
                    if (this.task != null)
                        this.task.cancel();
                    return true;
                } else if (args[0].equalsIgnoreCase("start")) {
                    Bukkit.broadcastMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "World switching has begun!");
                    // Runs at once and then every 20 ticks, so each run is about one second of
                    // countdown.
                    task = new BukkitRunnable() {

                        int timer = 60 * 5;
                        int counter = timer;

                        @Override
                        public void run() {
                            // Checked on every tick of the countdown, so once worldId moves past
                            // the last generated pair, the task ends instead of waiting for the
                            // next switch.
                            if (Bukkit.getWorld("worldchanger_" + worldId + "_normal") == null) {
                                Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD + "No more worlds remain!");
                                this.cancel();
                                return;
                            }
                            counter--;
                            if (counter != 0)
                                return;
                            // The compound assignment truncates to an int, so the gaps run 300,
                            // 250, 208, 173, 144, 120, 100, 83, 69 seconds, then 57 is raised to
                            // the 60-second floor.
                            timer *= 5.0 / 6.0;
                            if (timer < 60)
                                timer = 60;
                            counter = timer;
                            Bukkit.broadcastMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Switching worlds!");
                            for (Player player : Bukkit.getOnlinePlayers()) {
                                // Time and position are read from the current world before the
                                // location is pointed at the new one.
                                long time = player.getWorld().getTime();
                                Location location = player.getLocation();
                                World.Environment environment = player.getWorld().getEnvironment();
                                if (environment == World.Environment.NORMAL) {
                                    World world = Bukkit.getWorld("worldchanger_" + worldId + "_normal");
                                    if (world == null) {
                                        Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD + "No more worlds remain!");
                                        this.cancel();
                                        return;
                                    }
                                    world.setTime(time);
                                    location.setWorld(world);
                                } else if (environment == World.Environment.NETHER) {
                                    World world = Bukkit.getWorld("worldchanger_" + worldId + "_nether");
                                    if (world == null) {
                                        Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD + "No more worlds remain!");
                                        this.cancel();
                                        return;
                                    }
                                    world.setTime(time);
                                    location.setWorld(world);
                                } else if (environment == World.Environment.THE_END)
                                    continue;
                                player.teleport(location);
                                // Each moved player gets their own one-tick delayed task holding
                                // that player's location.
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        // Teleport the player again one tick later to the same location
                                        player.teleport(location);
                                    }
                                }.runTaskLater(WorldChanger.getInstance(), 1);
                            }
                            // Advanced after all players have moved, so the next switch points at
                            // the following pair and respawns at worldId - 1, the pair players are in.
                            worldId++;
                        }
                    }.runTaskTimer(WorldChanger.getInstance(), 0, 20);
                    return true;
                }
                // An unknown single argument is accepted silently rather than showing usage.
                return true;
            } else if (args.length == 2) {
                if (args[0].equalsIgnoreCase("generate")) {
                    // Only the first normal world's folder is checked, as a sign that a set
                    // already exists.
                    if (new File("worldchanger_0_normal").exists()) {
                        commandSender.sendMessage(ChatColor.RED + "Worlds already exist. Please use '/worldchanger clearworlds' first.");
                        return true;
                    }
                    try {
                        long start = System.currentTimeMillis();
                        // A non-number throws here before any message is sent and is caught below.
                        int amount = Integer.parseInt(args[1]);
                        commandSender.sendMessage(ChatColor.GREEN + "Generating " + amount + " worlds... This can take some time. The server will also lag during this time so you will not be able to do anything :( It is best to stand still and wait.");
                        // One pair is created per run, 200 ticks apart, so amount pairs take about
                        // amount × 10 seconds after the first.
                        new BukkitRunnable() {

                            int i = 0;

                            @Override
                            public void run() {
                                // An amount of zero or less ends at once, creating no worlds.
                                if (i >= amount) {
                                    // Elapsed time is whole seconds, because the division is on
                                    // longs.
                                    commandSender.sendMessage(ChatColor.GREEN + "Generated " + amount + " worlds in " + ((System.currentTimeMillis() - start) / 1000) + " seconds!");
                                    this.cancel();
                                    return;
                                }
                                // Utilities.createWorld appends the lower-cased environment,
                                // giving worldchanger_<i>_normal, the name the switch task looks
                                // up.
                                Utilities.createWorld("worldchanger_" + i, World.Environment.NORMAL);
                                // Each pair counts as two steps out of 2 × amount; with amount 4
                                // and i 1 this prints 37.50%, and the line after it prints 50.00%.
                                commandSender.sendMessage(ChatColor.GREEN + String.format("Progress: %.2f%%", (((double) i) * 2 + 1) / (((double) amount) * 2) * 100));
                                Utilities.createWorld("worldchanger_" + i, World.Environment.NETHER);
                                commandSender.sendMessage(ChatColor.GREEN + String.format("Progess: %.2f%%", (((double) i) * 2 + 2) / (((double) amount) * 2) * 100));
                                i++;
                            }

                        }.runTaskTimer(WorldChanger.getInstance(), 0, 200);
                        return true;
                    } catch (NumberFormatException exception) {
                        commandSender.sendMessage(ChatColor.RED + "Invalid number.");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
