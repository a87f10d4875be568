package com.ixterex.gyong.utils;

import java.io.File;

/**
 * File sizes.
 */
public class FileUtils {

    /**
     * Size in bytes of the file, or of all the files under the folder, at this path (0 if none).
     */
    public static long getAutoFileOrFilesSize(String filePath) {
        return size(new File(filePath));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
