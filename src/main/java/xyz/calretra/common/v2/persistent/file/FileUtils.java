package xyz.calretra.common.v2.persistent.file;

import java.io.File;

public final class FileUtils {

    private FileUtils() {}

    /**
     * The files of the folder last modified before the time, or null when it cannot be listed.
     */
    public static File[] filterFileByExpire(File dir, long time) {
        return dir.listFiles(file -> file.isFile() && file.lastModified() < time);
    }

    /**
     * The bytes of every file in the folder and its subfolders.
     */
    public static long getFolderSizeByte(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSizeByte(file) : file.length();
            }
        }
        return size;
    }

    public static boolean hasFile(File dir, String name) {
        return new File(dir, name).exists();
    }
}
