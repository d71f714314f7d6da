/*
 * Adds an AppJobCreator to the JobManager when the JobCreator add-receiver hook fires, after
 * JobInitializer has run on the context. Static keys set in the static block feed decodeString,
 * and two static counters change on every call.
 */
package com.selrotor;

import android.content.Context;

import com.selrotor.com.evernote.android.job.JobCreator;
import com.selrotor.com.evernote.android.job.JobManager;
import com.selrotor.core.log.Logger;

public class AddJobCreatorReceiver extends JobCreator.AddJobCreatorReceiver {
    private static long xorKey;
    private static char[] charTable;
    // Counters stepped on each call; they drive the parity checks below.
    private static int rotatingState;
    private static int rotatingStateAlt = 1;

    /**
     * Runs from the static block, so xorKey and charTable are set before any method of the class
     * is used.
     */
    static void initKeys() {
        xorKey = 5430460327182852578L;
        charTable = new char[0];
    }

    @Override // com.selrotor.com.evernote.android.job.JobCreator.AddJobCreatorReceiver
    protected void addJobCreator(Context context, JobManager jobManager) {
        decodeString((char) 0, 26, 0).intern();
        // JobInitializer runs before the creator is registered.
        JobInitializer.initialize(context);
        jobManager.addJobCreator(new AppJobCreator());
        int i = rotatingState + 77;
        rotatingStateAlt = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    // Decodes an obfuscated string constant from the char table.
    private static String decodeString(char c, int i, int i2) {
        int i3 = rotatingState + 67;
        rotatingStateAlt = i3 % 128;
        if (i3 % 2 == 0) {
        }
        // i is the output length and i2 the starting offset into charTable, so the method reads
        // entries i2 to i2+i-1.
        char[] cArr = new char[i];
        int i4 = 0;
        while (!(i4 >= i)) {
            // For example, at i4 = 0 the key term is zero and the char is charTable[i2] ^ c. At i4
            // = 1 the full xorKey is mixed in, and the result is cut to 16 bits by the char cast.
            cArr[i4] = (char) ((charTable[i2 + i4] ^ (i4 * xorKey)) ^ c);
            i4++;
            int i5 = rotatingStateAlt + 67;
            rotatingState = i5 % 128;
            int i6 = i5 % 2;
        }
        return new String(cArr);
    }

    static {
        initKeys();
        new Logger();
        int i = rotatingState + 81;
        rotatingStateAlt = i % 128;
        int i2 = i % 2;
    }
}
