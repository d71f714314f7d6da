/*
 * Static helpers for an Android app: Base64 encoding and decoding, splitting text on one separator
 * character, reading the app's manifest meta-data, formatting stack traces, deriving an integer
 * device identity from build properties, checking whether a display is on, and building random
 * strings. Charset names, class and method names and separators come from decodeString at call
 * time rather than from literals, and several methods reach Context methods through reflection.
 * Most methods also advance the shared counters flowCounter and flowState. Reflection failures
 * either go to CaughtExceptionManager and give a null result, or are rethrown unchecked through
 * rethrow.
 */
package com.selrotor.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Base64;
import android.view.Display;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.UUID;

public class Utility {

    // Counters advanced by the obfuscated control flow
    private static int flowCounter = 1;
    /**
     * Every write stores a sum modulo 128, so both counters stay in 0..127, and their parity
     * chooses branches in several methods, decodeString among them.
     */
    private static int flowState = 0;

    static {
        // This must run before any decodeString call, because it fills cipherKey and cipherTable;
        // the declarations further down have no initializers, so they don't reset these values.
        initConstants();
        new Logger();
        int step = flowState + 61;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private static long cipherKey;
    private static char[] cipherTable;

    static void initConstants() {
        cipherKey = 4668699274753120518L;
        cipherTable = new char[]{};
    }


    public static String base64(String s) throws UnsupportedEncodingException {
        int step = flowCounter + 67;
        flowState = step % 128;
        // The charset comes from the same decodeString arguments that unBase64 uses, so the two
        // round-trip; flag 0 is Base64.DEFAULT, whose output wraps lines and ends with a newline.
        String encoded = Base64.encodeToString(s.getBytes(decodeString('\0', 5, 0).intern()), 0);
        step = flowState + 97;
        flowCounter = step % 128;
        return encoded;
    }

    //Better function than split
    public static String[] fastSplit(String text, char split) {
        // The first pass counts words so the array can be sized exactly; startWord holds the index
        // of the last separator seen, or -1 before any.
        boolean inWord = false;
        int startWord = -1, endWord;
        int wordCount = 0;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == split) {
                if (inWord) {
                    int innerStep = flowCounter + 29;
                    flowState = innerStep % 128;
                    // Reaching a separator while inWord is true means at least one non-separator
                    // char came after the previous separator, so a word just ended.
                    if (i != 0 && i != ++startWord) {
                        wordCount++;
                    }
                }
                int step = flowState + 43;
                flowCounter = step % 128;
                startWord = i;
                inWord = false;
            } else {
                inWord = true;
            }
        }
        // A trailing word exists only if the last separator is not the final char; with no
        // separators at all, startWord stays -1 and a non-empty text counts as one word.
        if (startWord < text.length() - 1) {
            wordCount++;
        }
        // Empty text or text made only of separators gives one empty string, not an empty array.
        if (wordCount == 0) {
            return new String[]{""};
        }
        String[] wordList = new String[wordCount];

        endWord = 0;
        startWord = 0;
        for (int i = 0; i < wordCount; i++) {
            // skip separators in front of the next word
            while (endWord < text.length()) {
                int step = flowCounter + 41;
                flowState = step % 128;
                char current = text.charAt(endWord);
                if (step % 2 != 0) {
                    int integer = 56 / 0;
                }
                if (current != split) {
                    startWord = endWord;
                    break;
                }
                endWord++;
                step = flowCounter + 95;
                flowState = step % 128;
            }
            // Runs of separators never yield empty tokens, unlike String.split: "a,,b" split on
            // ',' counts a at index 1 and b at the end, and returns ["a","b"].
            endWord = text.indexOf(split, startWord);
            if (endWord == -1) {
                wordList[i] = text.substring(startWord, text.length());
            } else {
                wordList[i] = text.substring(startWord, endWord);
            }
            startWord = endWord + 1;
        }
        return wordList;
    }


    /**
     * Each of the three steps returns null after reporting its failure; a successful call can
     * still return null when the manifest has no meta-data.
     */
    public static Bundle getApplicationMetaData(Context context) {
        int step = flowCounter + 71;
        flowState = step % 128;
        PackageManager packageManager;
        String packageName;
        try {
            if (step % 2 != 0) {
                int integer = 80 / 0;
            }
            try {
                // A no-argument method, looked up by a decoded name on a decoded class, is invoked
                // on context and its result is cast to PackageManager.
                packageManager = (PackageManager) Class.forName(decodeString('\udcd8', 23, 5).intern()).getMethod(decodeString('\u6202', 17, 28).intern()).invoke(context);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is thrown
                // instead, and the handler sees the real exception.
                if (e.getCause() != null) {
                    throw e.getCause();
                } else {
                    throw e;
                }
            }
        } catch (Throwable e) {
            CaughtExceptionManager.handleException(e);
            decodeString('\0', 32, 59).intern();
            return null;
        }
        step = flowCounter + 17;
        flowState = step % 128;
        try {
            try {
                // Same lookup pattern as above; the second method name yields the package name
                // that getApplicationInfo needs.
                packageName = (String) Class.forName(decodeString('\udcd8', 23, 5).intern()).getMethod(decodeString('\u2f6c', 14, 45).intern()).invoke(context);
            } catch (Throwable e) {
                if (e.getCause() != null) {
                    throw e.getCause();
                } else {
                    throw e;
                }
            }
        } catch (Throwable e) {
            CaughtExceptionManager.handleException(e);
            decodeString('\0', 32, 59).intern();
            return null;
        }
        try {
            return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;

        } catch (Throwable e) {
            CaughtExceptionManager.handleException(e);
            decodeString('\0', 32, 59).intern();
            return null;
        }
    }


    /**
     * Writes one line per frame, with a decoded prefix and suffix around each frame's text; an
     * empty stack gives an empty string.
     */
    public static String getCurrentStacktrace(Thread thread) {
        StringBuffer stacktraceText = new StringBuffer(500);
        StackTraceElement[] stacktrace = thread.getStackTrace();
        for (int i = 0; i < stacktrace.length; i++) {
            stacktraceText.append(decodeString('\u07bb', 5, 105).intern())
                    .append(stacktrace[i].toString())
                    .append(decodeString('\0', 1, 110).intern());
        }
        String result = stacktraceText.toString();
        int step = flowState + 5;
        flowCounter = step % 128;
        return result;
    }


    /**
     * A header line of class name, decoded separator and message comes first; a null message
     * appears as the text null. Causes and suppressed throwables are not included.
     */
    public static String getStacktraceString(Throwable throwable) {
        StringBuffer stacktraceText = new StringBuffer(500);
        StackTraceElement[] stacktrace = throwable.getStackTrace();

        stacktraceText.append(
                throwable.getClass().getName() +
                        decodeString('\ub94f', 2, 111).intern() +
                        throwable.getMessage() +
                        decodeString('\0', 1, 110).intern());

        for (int i = 0; i < stacktrace.length; i++) {
            stacktraceText.append(decodeString('\u07bb', 5, 105).intern())
                    .append(stacktrace[i].toString())
                    .append(decodeString('\0', 1, 110).intern());
            int step = flowState + 73;
            flowCounter = step % 128;
        }


        return (stacktraceText.toString());
    }


    public static int getUniquePhoneIdentity() {
        // Each remainder is below 10 and so adds exactly one digit, e.g. a BOARD of length 12 adds
        // 2, which keeps the prefix length fixed for a given decoded start.
        String m_szDevIDShort = decodeString('\0', 2, 91).intern() + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 8)
                + (Build.CPU_ABI.length() % 7)
                + (Build.DEVICE.length() % 6)
                + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 8)
                + (Build.PRODUCT.length() % 7);
        String serial;
        int identity;
        try {
            // A static Build field is read by a decoded name through reflection; if it is missing
            // or null, the exception takes the fallback path.
            serial = (android.os.Build.class.getField(decodeString('\u0185', 6, 93).intern()).get(null)).toString();
            // Both int hash codes are widened to the long halves of a UUID, and the hash of its
            // string form is returned, so the same build values and serial always give the same
            // number.
            identity = new UUID((m_szDevIDShort.hashCode()), serial.hashCode()).toString().hashCode();
        } catch (Exception exception) {
            CaughtExceptionManager.handleException(exception);
            // A decoded constant takes the serial's place, so the result then depends only on the
            // build-length prefix.
            serial = decodeString('\0', 6, 99).intern();
            return (new UUID((m_szDevIDShort.hashCode()), serial.hashCode()).toString().hashCode());
        }
        int step = flowCounter + 71;
        flowState = step % 128;
        return identity;
    }

    public static boolean isScreenOn(Context context) {
        try {
            boolean screenOn = false;
            int step = flowState + 57;
            flowCounter = step % 128;
            // API levels below 20 use the PowerManager check; newer ones inspect every display.
            if (Build.VERSION.SDK_INT < 20) {
                String serviceName = decodeString('\0', 5, 136).intern();
                PowerManager pm;
                try {
                    // The system service is fetched through a one-String-argument Context method
                    // found by decoded name, so reflection failures escape through the outer
                    // rethrow rather than giving false.
                    pm = (PowerManager) Class.forName(
                            decodeString('\udcd8', 23, 5).intern()).getMethod(
                            decodeString('\u2c59', 16, 120).intern(), String.class)
                            .invoke(context, serviceName);
                } catch (Throwable e) {
                    if (e.getCause() != null) {
                        throw e.getCause();
                    } else {
                        throw e;
                    }
                }

                if (pm != null) {
                    return pm.isScreenOn();
                } else {
                    return false;
                }
            } else {
                String serviceName = decodeString('\0', 7, 113).intern();
                step = flowCounter + 35;
                flowState = step % 128;
                DisplayManager dm;
                try {
                    dm = (DisplayManager) Class.forName(
                            decodeString('\udcd8', 23, 5).intern()).getMethod(
                            decodeString('\u2c59', 16, 120).intern(), String.class)
                            .invoke(context, serviceName);
                } catch (Throwable e) {
                    if (e.getCause() != null) {
                        throw e.getCause();
                    } else {
                        throw e;
                    }
                }
                // The loop doesn't stop early; any display not in STATE_OFF, such as one in
                // STATE_DOZE, makes the result true.
                for (Display display : dm.getDisplays()) {
                    if (display.getState() != Display.STATE_OFF) {
                        step = flowCounter + 71;
                        flowState = step % 128;
                        screenOn = true;
                    }
                }
                return screenOn;
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike reach the caller unchanged, even though the
            // signature declares none.
            throw rethrow(thrown);
        }
    }


    public static String randomString(int iMinimumChar, int iMaximumChar, int iRequiredLength) {
        int step = flowState + 11;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Zero or negative lengths return null rather than an empty string.
        if (iRequiredLength <= 0) {
            step = flowCounter + 97;
            flowState = step % 128;
            return null;
        }
        Random random = new Random();
        char data[] = new char[iRequiredLength];
        step = flowState + 113;
        flowCounter = step % 128;


        for (int i = 0; i < iRequiredLength; i++)
            data[i] = (char) (random.nextInt((iMaximumChar - iMinimumChar) + 1) + iMinimumChar);
        return (new String(data));
    }

    public static String unBase64(String input) {
        try {
            byte[] prime1 = unBase64Data(input);
            // Decodes with the charset that base64 encodes with, so unBase64(base64(s)) returns s.
            String decoded = new String(prime1, decodeString('\0', 5, 0).intern());
            int step = flowState + 47;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                int integer = 2 / 0;
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static byte[] unBase64Data(String input) {
        int step = flowState + 75;
        flowCounter = step % 128;
        // Android's decoder throws IllegalArgumentException on bad padding, which reaches the
        // caller directly.
        byte[] prime = Base64.decode(input, Base64.DEFAULT);

        step = flowState + 85;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int integer = 64 / 0;
        }
        return prime;
    }

    // Decodes an obfuscated string from the cipher table
    private static String decodeString(char cipherProduct, int length, int startPos) {
        char[] enc = new char[length];
        int i = 0;
        int step = flowCounter + 7;
        flowState = step % 128;

        while (i < length) {
            step = flowState + 87;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                enc[i] = (char) (int) (cipherTable[startPos % i] & (i & cipherKey) & cipherProduct);
                i += 22;
                continue;
            }
            // Each output char is table entry startPos + i, XORed with i times cipherKey and with
            // cipherProduct, then cut to 16 bits; a call with length 23 and startPos 5 reads
            // entries 5 through 27.
            enc[i] = (char) (int) (cipherTable[startPos + i] ^ i * cipherKey ^ cipherProduct);
            i++;
        }

        return new String(enc);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the compiler accepts a checked
        // throwable here; the erased cast lets the original object propagate, and the return type
        // lets callers write throw rethrow(x).
        throw (T) thrown;
    }

}
