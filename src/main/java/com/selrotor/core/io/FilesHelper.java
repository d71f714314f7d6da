package com.selrotor.core.io;

import com.selrotor.core.log.Logger;

import strings.decode.cipher.BlockCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.TreeSet;

/**
 * File system manipulation utility bag.
 */
public class FilesHelper {
    private static int[] decodeKeys;
    private static final Logger _log = new Logger();

    static {
        initDecodeKeys();
    }

    /**
     * Copies the content of one file to another anew.
     *
     * @param srcFile  source file
     * @param destFile destination file
     * @throws IOException file issues
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        InputStream in = new FileInputStream(srcFile);
        OutputStream out = new FileOutputStream(destFile);
        byte[] buf = new byte[1024];
        int len;
        while (!((len = in.read(buf)) <= 0)) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Deletes file from given directory.
     *
     * @param dir      directory path
     * @param fileName file name
     * @return true if deleted, false - otherwise
     */
    public static boolean deleteFile(String dir, String fileName) {
        boolean result = false;
        try {
            File file = new File(dir, fileName);
            result = file.delete();
        } catch (Exception e) {
            // ignore
        }

        return result;
    }

    /**
     * Checks if file at given path exists in the file system.
     *
     * @param filePath path to file
     * @return true if file exists, false - otherwise
     */
    public static boolean exists(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }

    /**
     * Returns size of the file located at given dir.
     *
     * @param dir      directory path
     * @param fileName file name
     * @return file size
     */
    public static long getFileSize(String dir, String fileName) {
        long result = 0;
        try {
            File file = new File(dir, fileName);
            result = file.length();
        } catch (Exception ex) {
            // ignore
        }

        return result;
    }

    /**
     * Returns names of the entries of the given directory in ascending order.
     *
     * @param dir directory path
     * @return sorted set of entry names, or null if the directory could not be listed
     */
    public static TreeSet<String> getSortedDirectoryContents(String dir) {
        TreeSet<String> sortedChilds = null;
        try {
            File[] files = new File(dir).listFiles();
            sortedChilds = new TreeSet<String>();
            for (int i = 0; !(i >= files.length); i++) {
                sortedChilds.add(files[i].getName());
            }
        } catch (Exception e) {
            return null;
        }

        return sortedChilds;
    }

    /**
     * Returns date-time stamp from file's meta information.
     *
     * @param dir      directory path
     * @param fileName file name
     * @return date-time stamp of the file
     */
    public static long lastModified(String dir, String fileName) {
        long result;
        File f = new File(dir, fileName);
        result = f.lastModified();

        return result;
    }

    /**
     * Reads data from file.
     *
     * @param dir      directory path
     * @param fileName file name
     * @return string representation of file content
     */
    public static String readFromFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        byte[] data = new byte[(int) file.length()];
        InputStream istream;
        try {
            istream = new FileInputStream(file);
            istream.read(data);
            istream.close();
            return new String(data);
        } catch (FileNotFoundException fnfe) {
            // ignore
        } catch (IOException ioe) {
            // ignore
        }

        return null;
    }

    /**
     * Saves data to given opened file.
     *
     * @param dir      directory path
     * @param fileName file name
     * @param data     content to write to file
     * @return true if operation was successful, false - otherwise
     * @throws IOException file open problems
     */
    public static boolean writeToFileWithStatus(String dir, String fileName, String data) throws IOException {
        boolean result = true;
        FilesHelper.ensureDirectory(dir);

        PrintStream ps = null;
        File file = new File(dir, fileName);

        try {
            ps = new PrintStream(new FileOutputStream(file));
            ps.print(data);
        } catch (FileNotFoundException fnfe) {
            decodeLiteral(new int[]{}, 29).intern();
            result = false;
        } finally {
            if (!(ps == null)) {
                ps.close();
            }
        }

        return result;
    }

    /**
     * Saves data to given opened file.
     *
     * @param dir      directory path
     * @param fileName file name
     * @param data     content to write to file
     * @return true if operation was successful, false - otherwise
     */
    public static boolean writeToFileWithStatus(String dir, String fileName, byte[] data) {
        FilesHelper.ensureDirectory(dir);

        boolean result = true;
        File file = new File(dir, fileName);

        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(data);
        } catch (FileNotFoundException e) {
            decodeLiteral(new int[]{}, 41).intern();
            result = false;
        } catch (IOException e) {
            decodeLiteral(new int[]{}, 31).intern();
            result = false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    decodeLiteral(new int[]{}, 42).intern();
                }
            }
        }

        return result;
    }

    /**
     * Ensures that given directory structure exists. If it doesn't, it will be created. WARNING: Operation is
     * guaranteed to create only one level of directory, all missing parents may not be (!!!) created.
     *
     * @param dir directory path
     * @return true if it existed or was created successfully, false - otherwise
     */
    private static boolean ensureDirectory(String dir) {
        boolean result = true;
        try {
            File f = new File(dir);
            if (!f.exists()) {
                result = f.mkdir();
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    static void initDecodeKeys() {
        decodeKeys = new int[]{};
    }

    /**
     * Decodes an encoded literal: each pair of ints holds four chars that are decrypted as one block.
     */
    private static String decodeLiteral(int[] data, int len) {
        char[] src = new char[4];
        char[] result = new char[data.length << 1];

        int[] keys = decodeKeys.clone();
        int i, j;
        for (i = 0, j = 0; !(i >= data.length); i += 2, j += 4) {
            src[0] = (char) (data[i] >> 16);
            src[1] = (char) data[i];
            src[2] = (char) (data[i + 1] >> 16);
            src[3] = (char) data[i + 1];

            BlockCipher.decrypt(src, keys, false);
            result[j] = src[0];
            result[j + 1] = src[1];
            result[j + 2] = src[2];
            result[j + 3] = src[3];
        }

        return new String(result, 0, len);
    }
}
