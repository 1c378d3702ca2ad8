// Stand-in for the copy of commons-io that the Bukkit server bundles: hands on to commons-io.
package org.bukkit.craftbukkit.libs.org.apache.commons.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static void deleteDirectory(File directory) throws IOException {
        org.apache.commons.io.FileUtils.deleteDirectory(directory);
    }
}
