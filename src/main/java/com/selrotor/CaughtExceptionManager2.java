/*
 * Passes caught exceptions to one registered ICaughtExceptionHandler2 on a dedicated
 * HandlerThread. setCaughtExceptionHandler starts that thread once, and its onLooperPrepared
 * creates workHandler with messageCallback. handleException wraps the throwable in a Message and
 * sends it to workHandler. Until the looper is ready, workHandler is null and exceptions are
 * dropped. Both public methods are synchronized on the class.
 */
package com.selrotor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import internal.sdk.cipher.KeyStreamUpdater;

public class CaughtExceptionManager2 {
    private static int keyB;
    private static char keyA;
    private static long keyC;
    private static HandlerThread handlerThread;
    /**
     * Assigned on the worker thread in onLooperPrepared, and read in handleException.
     */
    private static Handler workHandler;

    /**
     * Replaced on every registration. The callback reads this field when the message is handled,
     * so queued exceptions go to whichever handler is current at that moment.
     */
    private static ICaughtExceptionHandler2 exceptionHandler;
    // Counters stepped on each call; they drive the parity checks below.
    private static int rotatingState;
    private static int rotatingStateAlt = 1;
    // Hands exceptions posted to the worker thread to the registered handler.
    private static Handler.Callback messageCallback = new Handler.Callback() {
        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message message) {
            Object obj = message.obj;
            if (obj == null) {
                // Returning false lets the Handler fall through to its own handleMessage for a
                // message with no throwable.
                return false;
            }
            CaughtExceptionManager2.exceptionHandler.handleException((Throwable) obj);
            return true;
        }
    };

    static void initKeys() {
        keyB = 0;
        keyA = (char) 63295;
        // keyB and keyC are zero, so only keyA changes the XOR in decodeText2.
        keyC = 0L;
    }

    // Decodes an obfuscated string constant with a key stream built from str and str2.
    private static String decodeText2(String str, int i, String str2, String str3, char c) {
        char[] cArr = null;
        char[] cArr2 = null;
        int i2 = rotatingState + 37;
        rotatingStateAlt = i2 % 128;
        if (i2 % 2 != 0) {
            if (str3 != null) {
                cArr = str3.toCharArray();
            }
        } else {
            int length = ((Object[]) null).length;
            if (str3 != null) {
                cArr = str3.toCharArray();
            }
        }
        if (str2 != null) {
            int i4 = rotatingState + 79;
            rotatingStateAlt = i4 % 128;
            cArr2 = str2.toCharArray();
            if (i4 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        char[] cArr3 = str != null ? str.toCharArray() : null;
        // str seeds a four-char state, and cloning keeps the caller's arrays unchanged. Its first
        // char is XORed with c, and char 2 of the str2 copy is offset by i.
        char[] cArr4 = (char[]) cArr3.clone();
        char[] cArr5 = (char[]) cArr2.clone();
        cArr4[0] = (char) (cArr4[0] ^ c);
        cArr5[2] = (char) (cArr5[2] + i);
        int length3 = cArr.length;
        char[] cArr6 = new char[length3];
        for (int i5 = 0; i5 < length3; i5++) {
            KeyStreamUpdater.update(cArr4, cArr5, i5);
            // KeyStreamUpdater advances both buffers at each index, and the output uses state slot
            // (i5+3)%4. For example, i5 = 0 uses cArr4[3], and i5 = 1 uses cArr4[0].
            cArr6[i5] = (char) (cArr[i5] ^ cArr4[(i5 + 3) % 4] ^ keyC ^ keyB ^ keyA);
        }
        return new String(cArr6);
    }

    static {
        initKeys();
        int i = rotatingStateAlt + 83;
        rotatingState = i % 128;
        if (i % 2 != 0) {
            int i2 = 94 / 0;
        }
    }

    public static synchronized void handleException(Throwable th) {
        synchronized (CaughtExceptionManager2.class) {
            int i = rotatingState + 17;
            rotatingStateAlt = i % 128;
            if ((i % 2 == 0 ? (char) 27 : (char) 18) != 27) {
                if (!(exceptionHandler != null)) {
                    return;
                }
            } else {
                int length = ((Object[]) null).length;
            }
            // The handler thread may not have prepared its looper yet, and in that case the
            // exception is discarded.
            if (workHandler == null) {
                return;
            }
            int i2 = rotatingStateAlt + 117;
            rotatingState = i2 % 128;
            int i3 = i2 % 2;
            try {
                // Message.obtain takes a message from the shared pool; the throwable rides in obj
                // for messageCallback.
                Message obtain = Message.obtain();
                obtain.obj = th;
                workHandler.sendMessage(obtain);
            } catch (Throwable th2) {
                decodeText2("", -528551681, "", "", (char) 0).intern();
            }
        }
    }

    public static synchronized void setCaughtExceptionHandler(ICaughtExceptionHandler2 iCaughtExceptionHandler2) {
        synchronized (CaughtExceptionManager2.class) {
            int i = rotatingStateAlt + 83;
            rotatingState = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // Only the first registration creates and starts the thread; later calls just replace
            // exceptionHandler.
            if (handlerThread == null) {
                HandlerThread handlerThread2 = new HandlerThread(decodeText2("", 0, "", "", '\ub5b5').intern()) {
                    @Override // android.os.HandlerThread
                    protected final void onLooperPrepared() {
                        super.onLooperPrepared();
                        CaughtExceptionManager2.workHandler = new Handler(CaughtExceptionManager2.handlerThread.getLooper(), CaughtExceptionManager2.messageCallback);
                    }
                };
                // Set before start(), so the static field is already assigned when
                // onLooperPrepared reads it on the new thread.
                handlerThread = handlerThread2;
                handlerThread2.start();
            }
            exceptionHandler = iCaughtExceptionHandler2;
            int i3 = rotatingStateAlt + 47;
            rotatingState = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 91 / 0;
            }
        }
    }
}
