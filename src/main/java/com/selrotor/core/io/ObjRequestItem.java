/*
 * Holds one queued request (URL, payload, creation timestamp, absolute expiry and retry count with
 * limit) as an item for a restricted folder, which reads it through isValid and getItemTimestamp.
 * The constructors chain down to the five-argument one, filling in the current time and a limit of
 * 5 retries when those are omitted. Serialization writes and restores all fields with default Java
 * serialization and rethrows any failure. Each increaseNumberOfRetries call moves the item closer
 * to invalid, as does the clock passing the expiration.
 */
package com.selrotor.core.io;

import com.selrotor.core.log.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Struct-class that holds an information about request: data, url and expiration time.
 */
public class ObjRequestItem implements IRestrictedFolderItem {
    /**
     * These flags pick which argument decodeText reads from; the byte flag is checked first.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;
    private static char[] decodeTable;
    private static int decodeOffset;
    private static final Logger _log = new Logger();

    private String url;
    private String data;
    private int retries;
    private long timestamp;
    private long expiration;
    private int maxRetries;

    static {
        initDecodeTable();
    }

    /**
     * The expiration is an absolute time in epoch milliseconds, not a duration, because isValid
     * compares it directly with System.currentTimeMillis().
     */
    public ObjRequestItem(String url, String data, long expiration) {
        this(url, data, System.currentTimeMillis(), expiration);
    }

    public ObjRequestItem(String url, String data, long timestamp, long expiration) {
        this(url, data, timestamp, expiration, 5);
    }

    /**
     * Retries always start at zero; a maxRetries of zero or less turns the retry limit off in
     * isValid.
     */
    public ObjRequestItem(String url, String data, long timestamp, long expiration, int maxRetries) {
        this.url = url;
        this.data = data;
        this.retries = 0;
        this.timestamp = timestamp;
        this.expiration = expiration;
        this.maxRetries = maxRetries;
    }

    static void initDecodeTable() {
        decodeFromChars = true;
        decodeFromBytes = true;
        decodeTable = new char[]{};
        decodeOffset = 247;
    }

    /**
     * The method reads the chosen source back to front, looks each element up in the table after
     * adding or subtracting the modifier, and subtracts the fixed offset from the table entry to
     * get each output char.
     */
    private static String decodeText(int[] offsets, String value, int modifier, String charsetName) throws UnsupportedEncodingException {
        byte[] byteValue = charsetName != null ? charsetName.getBytes("") : null;
        char[] charValue = value != null ? value.toCharArray() : null;
        char[] base = decodeTable;
        int offset = decodeOffset;

        // initDecodeTable sets both flags true, so this byte branch is the one taken and the later
        // branches are not reached.
        if (decodeFromBytes) {
            char[] result = new char[byteValue.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = (char) (base[byteValue[byteValue.length - 1 - i] + modifier] - offset);
            }
            return new String(result);
        }

        if (decodeFromChars) {
            char[] result = new char[charValue.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = (char) (base[charValue[charValue.length - 1 - i] - modifier] - offset);
            }
            return new String(result);
        }

        char[] result = new char[offsets.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (char) (base[offsets[offsets.length - 1 - i] - modifier] - offset);
        }
        return new String(result);
    }

    /**
     * Custom deserialization hook; restores the fields by default serialization.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            ois.defaultReadObject();
        } catch (IOException ioe) {
            // The decoded text is discarded, and the original exception is rethrown unchanged.
            decodeText(null, null, 127, "")
                    .intern();
            throw ioe;
        } catch (ClassNotFoundException cnfe) {
            decodeText(null, null, 127, "")
                    .intern();
            throw cnfe;
        }
    }

    /**
     * Custom serialization hook; writes the fields by default serialization.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            oos.defaultWriteObject();
        } catch (IOException ioe) {
            decodeText(null, null, 127, "")
                    .intern();
            throw ioe;
        }
    }

    /**
     * @return string data supplied via constructor
     */
    public String getData() {
        return data;
    }

    /**
     * @return item's timestamp
     */
    @Override
    public long getItemTimestamp() {
        return timestamp;
    }

    public int getNumberOfRetries() {
        return retries;
    }

    /**
     * @return URL address supplied via constructor
     */
    public String getUrl() {
        return url;
    }

    /**
     * Increases the retries counter.
     *
     * @return the increased number of retries
     */
    public int increaseNumberOfRetries() {
        // This is a pre-increment, so the new count is returned: going from 4 to 5 returns 5,
        // which with the default limit of 5 makes isValid return false.
        return ++retries;
    }

    /**
     * @return true if expiration time hasn't exceeded and the retry limit (if positive) isn't reached, false - otherwise
     */
    @Override
    public boolean isValid() {
        // Both conditions must hold: with maxRetries 5 and 4 retries, an unexpired item is valid;
        // at 5 retries it is invalid whatever the expiry.
        return expiration > System.currentTimeMillis()
                && (maxRetries <= 0 || retries < maxRetries);
    }
}
