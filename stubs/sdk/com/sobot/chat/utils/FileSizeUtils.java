package com.sobot.chat.utils;

import java.io.File;

/**
 * Stand-in for the Sobot SDK's file size helper: the size in bytes (0 if the file is missing).
 */
public class FileSizeUtils {

    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
