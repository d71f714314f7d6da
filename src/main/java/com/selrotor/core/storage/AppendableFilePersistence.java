/*
 * Persists entities of type T in an append-only file, each entry being the serializer's bytes
 * followed by one delimiter byte. Appending serializes and writes at once, while reading loads the
 * whole file, splits it on the delimiter and hands each slice back to the serializer. Delete,
 * timestamp and size calls pass through to the file object supplied by the caller.
 */
package com.selrotor.core.storage;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.io.IAppendableFile;
import com.selrotor.core.log.ILogger;
import com.selrotor.core.log.Logger;
import com.selrotor.core.util.ISerialize;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppendableFilePersistence<T> implements IAppendablePersistence<T> {

    static {
        initStatics();
    }

    protected IAppendableFile file;
    protected ISerialize<T> serializer;
    /**
     * Written to disk as a single byte via a cast, so only the low eight bits of this char are
     * stored.
     */
    protected final char delimeter;
    protected static final ILogger logger = new Logger();

    public AppendableFilePersistence(IAppendableFile file, ISerialize<T> serializer, char delimeter) {

        if (file == null || serializer == null) {
            throw new NullPointerException(decodeString(null, null, 127, "").intern());
        }

        this.file = file;
        this.serializer = serializer;
        this.delimeter = delimeter;
    }

    @Override
    public void append(T entity) {

        decodeString(null, null, 127, "").intern();
        file.filePath();

        if (entity == null) {
            throw new NullPointerException(decodeString(null, null, 127, "").intern());
        }

        // A null result from the serializer skips the write silently, leaving no entry for that
        // entity.
        byte[] buffer = serializer.toBytes(entity);
        if (buffer != null) {
            // The serialized bytes must not contain the delimiter byte, or read will split this
            // entry in two.
            file.append(buffer, (byte) delimeter);
        }
    }

    @Override
    public void append(List<T> entities) {

        decodeString(null, null, 127, "").intern();
        file.filePath();

        if (entities == null) {
            throw new NullPointerException(decodeString(null, null, 127, "").intern());
        }

        // Each element goes through append(T), so a null element throws after earlier elements are
        // already written.
        for (int i = 0; i < entities.size(); i++) {
            append(entities.get(i));
        }
    }

    @Override
    public List<T> read() {

        List<T> entities = new ArrayList<>();
        decodeString(null, null, 127, "").intern();
        file.filePath();

        if (!file.exists()) {
            // The checked FileNotFoundException escapes through sneakyThrow although read declares
            // none, so callers must catch Exception to handle it.
            throw sneakyThrow(new FileNotFoundException(decodeString(null, null, 127, "").intern() + file.filePath()));
        }

        byte[] bytes = file.readBytes();
        // A null read yields null, whereas an empty file yields an empty list.
        if (bytes == null) {
            decodeString(null, null, 127, "").intern();
            file.filePath();
            return null;
        }

        // Each entry ends with the delimiter; bytes after the last delimiter are ignored
        int prevInd = 0;
        // For bytes "ab;;c;" with delimiter ';' the loop yields slices "ab", an empty slice and
        // "c", so consecutive delimiters pass an empty array to fromBytes.
        for (int i = 0; i < bytes.length; i++) {
            // The byte is sign-extended before comparing with the char, so only delimiters from 0
            // to 127 match what append wrote.
            if (bytes[i] == delimeter) {
                byte[] subArr = Arrays.copyOfRange(bytes, prevInd, i);
                entities.add(serializer.fromBytes(subArr));
                prevInd = i + 1;
            }
        }

        return entities;
    }

    @Override
    public void delete() {

        // A missing file makes this a no-op, and an IOException is passed to
        // CaughtExceptionManager rather than rethrown.
        if (file.exists()) {
            try {
                decodeString(null, null, 127, "").intern();
                file.filePath();
                file.deleteFile();
            } catch (IOException e) {
                CaughtExceptionManager.handleException(e);
                decodeString(null, null, 127, "").intern();
                file.filePath();
            }
        }
    }

    @Override
    public long lastSavedTimestamp() {

        return file.lastModified();
    }

    @Override
    public long getFileSize() {

        // A missing file reports size 0 without asking the file object.
        if (file != null && file.exists()) {
            return file.getFileSize();
        }

        return 0;
    }

    private static char[] decodeTable;

    private static int charOffset;

    private static boolean useByteDecoding;

    private static boolean reverseMode;

    /**
     * With useByteDecoding set to true, decodeString takes its byte-array branch.
     */
    private static void initStatics() {

        reverseMode = true;
        useByteDecoding = true;
        decodeTable = new char[]{};
        charOffset = 104;
    }

    /**
     * Picks a branch from useByteDecoding and reverseMode, and each branch walks its input from
     * last element to first, looks up decodeTable at the element adjusted by decodeKey and
     * subtracts charOffset. The byte branch adds the key while the other two subtract it.
     */
    private static String decodeString(int[] encodedData, String encodedString, int decodeKey, String encodedText) {

        byte[] bytes = null;
        if (encodedText != null) {
            try {
                bytes = encodedText.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        if (!useByteDecoding) {
            if (reverseMode) {
                // Decode by string (reverse order):
                int n_iter1 = encodedString.length();
                char[] c_arr1 = new char[n_iter1];
                encodedString.getChars(0, n_iter1, c_arr1, 0);
                char[] source = encodedString.toCharArray();
                for (int i = 0; i < n_iter1; ++i) {
                    c_arr1[i] = (char) (decodeTable[source[n_iter1 - 1 - i] - decodeKey] - charOffset);
                }
                return new String(c_arr1);

            } else {
                // Decode by int array (reverse order):
                int n_iter2 = encodedData.length;
                char[] c_arr2 = new char[n_iter2];
                for (int i = 0; i < n_iter2; ++i) {
                    c_arr2[i] = (char) (decodeTable[encodedData[n_iter2 - 1 - i] - decodeKey] - charOffset);
                }
                return new String(c_arr2);
            }
        } else {
            // Decode by byte array (reverse order):
            int n_iter3 = bytes.length;
            char[] c_arr3 = new char[n_iter3];
            for (int i = 0; i < n_iter3; ++i) {
                c_arr3[i] = (char) (decodeTable[bytes[n_iter3 - 1 - i] + decodeKey] - charOffset);
            }
            return new String(c_arr3);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
