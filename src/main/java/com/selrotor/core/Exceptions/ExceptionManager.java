/*
 * Turns a throwable and its cause chain into a single type description, records it through
 * TelemetryUtils together with the simple name of the calling class, then passes the throwable on
 * to CaughtExceptionManager. Every public entry point is static and synchronized and ends up in
 * the three-argument handleCaughtException, so only one thread reports at a time. The static
 * initializer sets the XOR keys before any string is decoded.
 */
package com.selrotor.core.Exceptions;

import com.selrotor.core.util.TelemetryUtils;

import cipher.strings.keystream.KeyStreamUpdater;

public class ExceptionManager {

    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    static {
        initKeys();
    }

    /**
     * Starts from the outer throwable's simple name and, for each cause in turn, formats the
     * cause's simple name together with the text built so far, so deeper causes wrap the earlier
     * ones; a null throwable yields null.
     */
    public static String buildExceptionType(Throwable exception) {
        String exceptionType = null;
        if (exception != null) {
            exceptionType = exception.getClass().getSimpleName();
            Throwable cause = exception.getCause();
            while (cause != null) {
                exceptionType = String.format(decrypt("", -574500435, "", "", '\u5f86').intern(),
                        cause.getClass().getSimpleName(), exceptionType);
                cause = cause.getCause();
            }
        }
        decrypt("", 0, "", "", '\u636a').intern();
        decrypt("", 0, "", "", '\0').intern();
        return exceptionType;
    }

    public synchronized static void handleCaughtException(Throwable e, int type) {
        handleCaughtException(e, type, null);
    }

    public synchronized static void handleCaughtException(Throwable e, int type, String extraContent) {
        // Telemetry failures are caught here so that CaughtExceptionManager.handleException below
        // still receives the throwable.
        try {
            String exceptionType = buildExceptionType(e);
            // A null extraContent selects the telemetry overload without the extra argument.
            if (extraContent == null) {
                TelemetryUtils.saveExceptionInfoEvent(type, getCallerSimpleName(), exceptionType);
            } else {
                TelemetryUtils.saveExceptionInfoEvent(type, getCallerSimpleName(), exceptionType, extraContent);
            }
        } catch (Throwable th) {
            decrypt("", 0, "", "", '\u636a').intern();
            th.getMessage();
        }
        CaughtExceptionManager.handleException(e);
        decrypt("", 0, "", "", '\u636a').intern();
        e.getMessage();
    }

    public synchronized static void handleException(Throwable exception) {
        // A type of -1 marks exceptions reported without an explicit type.
        handleCaughtException(exception, -1);
    }

    // Returns the simple name of the first caller outside this class on the current stack.
    private static synchronized String getCallerSimpleName() {
        // Returned unchanged if no frame after this class's frames is found or the stack walk
        // throws.
        String className = decrypt("", 1415686596, "", "", '\0').intern();
        try {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            boolean shouldSeen = false;
            // Frames before the first matching frame (such as Thread.getStackTrace) are skipped;
            // the first non-matching frame after a match is the caller. Matching uses contains, so
            // CaughtExceptionManager frames also count as this class.
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement.getClassName().contains(ExceptionManager.class.getSimpleName())) {
                    shouldSeen = true;
                } else {
                    if (shouldSeen) {
                        className = stackTraceElement.getClassName();
                        String[] splits = className.split(decrypt("", 0, "", "", '\u021b').intern());
                        // Keeps only the last segment after splitting the full class name.
                        return splits[splits.length - 1];
                    }
                }
            }
            return className;
        } catch (Throwable th) {
            decrypt("", 0, "", "", '\u636a').intern();
            th.getMessage();
            return className;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String key, int shift, String state, String encoded, char mask) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        // Works on clones, so the mask and shift changes never touch the caller's arrays.
        char[] keys = keyChars.clone();
        char[] data = stateChars.clone();
        keys[0] = (char) (mask ^ keys[0]);
        data[2] += (char) shift;
        int length = encodedChars.length;
        char[] decodeChars = new char[length];
        for (int i = 0; i < length; i++) {
            // The key stream is advanced once per position before that position's character is
            // decoded.
            KeyStreamUpdater.advance(keys, data, i);
            // The cast to char keeps only the low 16 bits of the combined XOR.
            decodeChars[i] = (char) (encodedChars[i] ^ keys[(i + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
        }
        return new String(decodeChars);
    }

    /**
     * With xorKeyInt and xorKeyChar set to zero, only xorKeyLong changes decoded characters.
     */
    static void initKeys() {
        xorKeyInt = 0;
        xorKeyChar = 0;
        xorKeyLong = -9121843362136186398L;
    }
}
