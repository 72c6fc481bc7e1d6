/*
 * Reads a whole file as UTF-8 text and deletes files or folder trees, turning failures into an
 * empty string or false instead of exceptions.
 */
package com.id.app.comm.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Reading and deleting files.
 */
public class FileUtil {

    /**
     * The file's text, or "" when it cannot be read.
     */
    public static String readStringFromFile(String path) {
        File file = new File(path);
        // A missing path or a folder gives "" without opening anything.
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            IOUtil.closeQuietly(in);
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only folders recurse; children go first
        // because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result reflects the top item only; a child that could not be deleted leaves the
        // folder in place and makes this false.
        return file.delete();
    }
}
