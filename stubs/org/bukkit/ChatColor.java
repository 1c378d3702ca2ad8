// Stand-in for the Bukkit API's chat colours: the colour codes that a server strips from console output.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four of Bukkit's codes.
     */
    GOLD('6'), GREEN('a'), RED('c'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
