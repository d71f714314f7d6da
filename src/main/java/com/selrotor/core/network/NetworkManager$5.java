/*
 * Receives a local message and answers it by stopping the outer NetworkManager on a freshly
 * started HandlerThread. onReceive builds the thread's name with decodeChars, starts the thread,
 * and posts a NetworkManager$5$4 that holds this receiver, for the outer manager's key, and the
 * thread, so the runnable can quit it afterwards.
 */
package com.selrotor.core.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.selrotor.core.messaging.LocalMessageReceiver;

import java.nio.charset.Charset;

final class NetworkManager$5 extends LocalMessageReceiver {
    final NetworkManager outer;
    private static char[] dataChars = {};

    NetworkManager$5(NetworkManager manager) {
        outer = manager;
    }

    // Decodes a string from the character table: optional key chaining, rotation, reversal and offset
    private static String decodeChars(String s, int[] decoder, boolean rev) {
            // Each key byte equal to 1 adds one to the chained value below, so a key must have at
            // least keyLen bytes; a null key skips chaining entirely.
            byte[] key = s != null ? s.getBytes(Charset.forName("ISO-8859-1")) : null;
            int offset = decoder[0];
            int keyLen = decoder[1];
            int subtractValue = decoder[2];
            int shiftValue = decoder[3];
            char[] result = new char[keyLen];
            System.arraycopy(dataChars, offset, result, 0, keyLen);

            if (key != null) {
                char[] tmpResult = new char[keyLen];
                char lastChar = 0;
                for (int k = 0; k < keyLen; k++) {
                    if (key[k] == 1) {
                        // Each output is twice the stored char plus the key bit minus the previous
                        // output: stored 5, bit 1 and previous 3 give 10 + 1 - 3 = 8.
                        tmpResult[k] = (char) ((result[k] << 1) + 1 - lastChar);
                    } else {
                        tmpResult[k] = (char) ((result[k] << 1) - lastChar);
                    }
                    lastChar = tmpResult[k];
                }
                result = tmpResult;
            }
            if (shiftValue > 0) {
                char[] tmpResult = new char[keyLen];
                System.arraycopy(result, 0, tmpResult, 0, keyLen);
                // Together these two copies rotate left by shiftValue: with keyLen 5 and shift 2,
                // abcde becomes cdeab.
                System.arraycopy(tmpResult, 0, result, keyLen - shiftValue, shiftValue);
                System.arraycopy(tmpResult, shiftValue, result, 0, keyLen - shiftValue);
            }
            if (rev) {
                char[] tmpResult = new char[keyLen];
                for (int i1 = 0; i1 < keyLen; i1++) {
                    tmpResult[i1] = result[keyLen - i1 - 1];
                }
                result = tmpResult;
            }
            if (subtractValue > 0) {
                for (int i1 = 0; i1 < keyLen; i1++) {
                    result[i1] = (char) (result[i1] - decoder[2]);
                }
            }
            return new String(result);
        }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String tmpString = decodeChars("", new int[]{
                }, false);
        String name = tmpString.intern();
        HandlerThread handlerThread = new HandlerThread(name);

            // The thread must be started before getLooper, which has no looper to return for an
            // unstarted thread.
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            Runnable runnable = new NetworkManager$5$4(this, handlerThread);
            handler.post(runnable);
    }
}
