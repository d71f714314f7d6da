/*
 * Decides once, when the class is first loaded, whether a class named by a string from
 * decryptString can be loaded. Class.forName's success or failure is cached in
 * MANAGER_IN_CLASSPATH, and isWorkManagerApiSupported returns that flag. initKeys sets the XOR
 * masks decryptString reads, so it runs before the lookup. seed and cursor are updated modulo 128
 * along the way.
 */
package com.selrotor.com.evernote.android.job;

import strings.decoding.support.KeyStreamUpdater;

final class WorkManagerAvailableHelper {

    private static final boolean MANAGER_IN_CLASSPATH;

    // Counters that only steer the filler branches
    private static int seed;

    private static int cursor;

    static {
        seed = 1;
        // Must come before the decryptString call, which reads the masks set here.
        initKeys();
        boolean inClassPath;

        try {
            Class.forName(decryptString("", -2072013406, "", "", '\0').intern());
            int s = seed + 93;
            cursor = s % 128;
            inClassPath = true;
        } catch (Throwable exception) {
            inClassPath = false;
        }

        MANAGER_IN_CLASSPATH = inClassPath;

        int s = cursor + 57;
        seed = s % 128;

        if (!(s % 2 != 0)) {
            Object object = null;
            object.hashCode();
        }
    }

    private WorkManagerAvailableHelper() {
    }

    public static boolean isWorkManagerApiSupported() {
        int s = seed + 87;
        cursor = s % 128;

        boolean num;
        if (s % 2 != 0) {
            num = MANAGER_IN_CLASSPATH;
            int length = ((Object[]) null).length;
        } else
            num = MANAGER_IN_CLASSPATH;
        cursor = (seed + 23) % 128;
        return num;
    }

    private static int xorKeyInt;
    private static char xorKeyChar;
    private static long xorKeyLong;

    static void initKeys() {
        xorKeyInt = 0;
        xorKeyChar = 0;
        xorKeyLong = -5639041423835357847L;
    }

    /**
     * Copies key and nonsense, XORs the first key char with c and adds k to the third nonsense
     * char. Then, for each char of encrypted, it advances the key stream and XORs that char with a
     * key char and the three masks. The output length equals encrypted's length. Key needs at
     * least four chars and nonsense at least three.
     */
    private static String decryptString(String key, int k, String nonsense, String encrypted, char c) {

        char keyChars[] = null;
        if (encrypted != null) {
            int s = seed + 39;
            cursor = s % 128;
            keyChars = encrypted.toCharArray();
        }

        char encryptedChars[] = nonsense != null ? nonsense.toCharArray() : null;

        char keyArr[] = null;
        if (key != null) {
            keyArr = key.toCharArray();
            int s = cursor + 107;
            seed = s % 128;
        }

        char keyArrClone[] = (char[]) keyArr.clone();
        char encryptArrClone[] = (char[]) ((char[]) encryptedChars.clone());

        keyArrClone[0] = (char) (keyArrClone[0] ^ c);
        encryptArrClone[2] = (char) (encryptArrClone[2] + k);

        int len = keyChars.length;
        char decryptedChars[] = new char[len];

        int i;
        for (i = 0; i < len; i++) {
            int s = cursor + 43;
            seed = s % 128;
            KeyStreamUpdater.advance(keyArrClone, encryptArrClone, i);

            // Cycles over key indices 3, 0, 1, 2 for i = 0, 1, 2, 3.
            int j = keyArrClone[(i + 3) % 4];
            long xorKeyLong1 = xorKeyLong;
            int xorKeyInt1 = xorKeyInt;
            char xorKeyChar1 = xorKeyChar;

            // After initKeys the int and char masks are zero, and the char cast keeps only the low
            // 16 bits of the result.
            decryptedChars[i] = (char) (keyChars[i] ^ j ^ xorKeyLong1 ^ xorKeyInt1 ^ xorKeyChar1);
        }
        return new String(decryptedChars);
    }
}
