/*
 * A started service with no binding. The static start method launches it with startService when an
 * SDK check passes, and hands any failure to ExceptionManager with code 3. onStartCommand asks to
 * be restarted after being killed. decodeName turns character pairs into a string using CharCipher
 * and four static keys.
 */
package com.selrotor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.selrotor.core.Exceptions.ExceptionManager;
import com.selrotor.core.log.Logger;

import internal.sdk.cipher.CharCipher;

public class AnalyticsService extends Service {
    private static char cipherKey4;
    private static char cipherKey3;
    private static char cipherKey2;
    private static char cipherKey1;
    // Counters stepped on each call; they drive the parity checks below.
    private static int rotatingState;
    private static int rotatingStateAlt = 1;

    /**
     * Called from the static block, so the four keys exist before decodeName is used.
     */
    static void initKeys() {
        cipherKey4 = (char) 1906;
        cipherKey3 = (char) 63712;
        cipherKey1 = (char) 6126;
        cipherKey2 = (char) 12742;
    }

    static void start(Context context) {
        int i = rotatingState + 5;
        rotatingStateAlt = i % 128;
        // Parity chooses the bound. After the static block rotatingState is 50, so a first call
        // gets i = 55, which is odd, and the check becomes SDK_INT < 24.
        if (i % 2 != 0 ? Build.VERSION.SDK_INT < 24 : Build.VERSION.SDK_INT < 115) {
            try {
                context.startService(new Intent(context, AnalyticsService.class));
                decodeName("").intern();
                Thread.currentThread().getName();
                return;
            } catch (Throwable th) {
                // Catching Throwable covers any exception or error thrown by startService or the
                // lines after it, so start never throws to its caller.
                ExceptionManager.handleCaughtException(th, 3);
            }
        }
        int i4 = rotatingState + 107;
        rotatingStateAlt = i4 % 128;
        int i5 = i4 % 2;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        int i3 = rotatingState + 111;
        rotatingStateAlt = i3 % 128;
        int i4 = i3 % 2;
        int i5 = rotatingStateAlt + 83;
        rotatingState = i5 % 128;
        int i6 = i5 % 2;
        // 1 is Service.START_STICKY: the system recreates the service after it is killed and may
        // call this again with a null intent.
        return 1;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        int i = rotatingStateAlt + 79;
        rotatingState = i % 128;
        if (i % 2 != 0) {
            int i2 = 26 / 0;
        }
        int i3 = rotatingState + 19;
        rotatingStateAlt = i3 % 128;
        int i4 = i3 % 2;
        // Returning null means clients cannot bind to this service.
        return null;
    }

    static {
        initKeys();
        new Logger();
        int i = rotatingStateAlt + 49;
        rotatingState = i % 128;
        if (i % 2 != 0) {
            try {
                ((AnalyticsService) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    // Decodes an obfuscated string constant, two chars at a time.
    private static String decodeName(String str) {
        char[] cArr;
        int i = rotatingStateAlt + 83;
        rotatingState = i % 128;
        if (i % 2 == 0) {
            cArr = str != null ? str.toCharArray() : null;
        } else {
            ((AnalyticsService) null).hashCode();
            cArr = str != null ? str.toCharArray() : null;
        }
        int length = cArr.length;
        char[] cArr2 = new char[length];
        char[] cArr3 = new char[2];
        int i2 = rotatingState + 87;
        rotatingStateAlt = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        // Reads index i4+1 at each step, so the input length must be even.
        while (i4 < length) {
            int i5 = rotatingStateAlt + 113;
            rotatingState = i5 % 128;
            int i6 = i5 % 2;
            cArr3[0] = cArr[i4];
            int i7 = i4 + 1;
            cArr3[1] = cArr[i7];
            // decodePair rewrites both slots of cArr3 in place, and they are copied back to the
            // same two positions.
            CharCipher.decodePair(cArr3, cipherKey2, cipherKey1, cipherKey4, cipherKey3);
            cArr2[i4] = cArr3[0];
            cArr2[i7] = cArr3[1];
            i4 += 2;
        }
        // The first decoded char gives the result length, and the text starts at index 1. For
        // example, if cArr2[0] is 5, chars 1 to 5 are returned.
        char c = cArr2[0];
        String result = new String(cArr2, 1, c);
        int i12 = rotatingStateAlt + 39;
        rotatingState = i12 % 128;
        int i13 = i12 % 2;
        return result;
    }
}
