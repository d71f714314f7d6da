/*
 * Passes throwables to a registered ICaughtExceptionHandler on a dedicated background thread.
 * setCaughtExceptionHandler starts a HandlerThread when none exists. When that thread's looper is
 * ready, onLooperPrepared builds a Handler bound to it with messageCallback and stores it through
 * setWorkHandler. handleException wraps each throwable in a Message and posts it to that Handler,
 * and messageCallback later unwraps message.obj and calls the current handler on the worker
 * thread. Until the looper is prepared, workHandler stays null and handleException posts nothing.
 */
package com.selrotor.core.Exceptions;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CaughtExceptionManager {
    /**
     * Created only when it is null and never set back to null here, so later registrations reuse
     * the same thread.
     */
    private static HandlerThread workerThread;
    private static boolean bytesMode;
    private static int decodeOffset;
    /**
     * Written from the worker thread in onLooperPrepared and read by handleException, so it stays
     * null for a short time after the thread starts.
     */
    private static Handler workHandler;
    private static boolean charMode;
    private static char[] decodeTable;
    /**
     * Replaced on every setCaughtExceptionHandler call; messageCallback reads it at delivery time,
     * not at posting time.
     */
    private static ICaughtExceptionHandler exceptionHandler;
    /**
     * stateCounter and stateCursor are class-wide and are overwritten with values reduced modulo
     * 128, so each stays in 0..127; stateCursor starts at 0.
     */
    private static int stateCounter = 1;
    private static int stateCursor;
    static {
        // Runs before the callback is built, so the decode settings are in place before any method
        // of the class can run.
        initStatics();
        // Returns true only for a non-null throwable; returning false lets the Android Handler
        // fall back to its own handleMessage.
        messageCallback = new Handler.Callback() {
                @Override
                public final boolean handleMessage(Message message) {
                    Throwable throwable = ((Throwable) message.obj);
                    boolean flag;
                    if (throwable != null){
                        // Runs on the worker thread's looper, so the registered handler is called
                        // off the thread that reported the exception.
                        CaughtExceptionManager.getExceptionHandler().handleException(throwable);
                        flag = true;
                    } else {
                        flag = false;
                    }
                    return flag;
                }
        };
        // With the starting values, i = 1 + 41 = 42, so stateCursor becomes 42, and since 42 is
        // even the block below is skipped.
        int i = stateCounter + 41;
        stateCursor = i % 128;
        if (i % 2 != 0) {
            try {
                ((CaughtExceptionManager) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }
    /**
     * Declared after the static block, but Java allows a static initializer to assign a later
     * field by its simple name, so the callback is set before first use.
     */
    private static Handler.Callback messageCallback;

    // Hands the exception to the worker thread, which passes it on to the registered handler.
    public static synchronized void handleException(Throwable ex) {
        // If no handler is registered, or the worker's Handler has not been created yet, the
        // throwable is not posted anywhere.
        if (exceptionHandler != null) {
            int i = stateCounter + 25;
            stateCursor = i % 128;
            boolean flag;
            if (i % 2 != 0) {
                Handler handler = workHandler;
                try {
                    ((CaughtExceptionManager) null).superHashCode();
                } catch (Throwable throwable) {
                    throw throwable;
                }
                flag = handler != null;
            } else {
                flag = workHandler != null;
            }
            if (flag) {
                int i1 = stateCounter + 107;
                stateCursor = i1 % 128;
                try {
                    if (i1 % 2 != 0) {
                        Message message = Message.obtain();
                        message.obj = ex;
                        workHandler.sendMessage(message);
                        int i3 = 35 / 0;
                    } else {
                        // Message.obtain takes a message from the shared pool; delivery is
                        // asynchronous, so this method returns before the handler sees the
                        // throwable.
                        Message message = Message.obtain();
                        message.obj = ex;
                        workHandler.sendMessage(message);
                    }
                    return;
                } catch (Throwable throwable) {
                    decodeString(null, null, 127, "").intern();
                }
            }
        }
        int i = stateCursor + 91;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            return;
        }
        try {
            int i1 = 12 / 0;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Called from onLooperPrepared on the worker thread; it returns the same Handler it stores.
     */
    static Handler setWorkHandler(Handler handler) {
        int i = stateCursor + 119;
        stateCounter = i % 128;
        boolean even = i % 2 == 0;
        CaughtExceptionManager.workHandler = handler;
        if (even) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int i2 = stateCounter + 77;
        stateCursor = i2 % 128;
        return handler;
    }

    // Decodes a string from decodeTable, reading the indices from bytes, chars or codes depending on the mode.
    private static String decodeString(int[] codes, String text, int offset, String data)
    {
        try {
            int i1 = stateCursor + 53;
            stateCounter = i1 % 128;
            byte[] bytes = data != null ? data.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            // The table, shift and modes are copied into locals once, so the whole call works from
            // one set of settings.
            char[] table = CaughtExceptionManager.decodeTable;
            int shift = CaughtExceptionManager.decodeOffset;
            boolean useBytes = CaughtExceptionManager.bytesMode;
            int index = 0;
            // bytesMode is checked before charMode, so with both set true by initStatics the byte
            // branch is taken.
            if (useBytes)
            {
                int length = bytes.length;
                char[] out = new char[length];
                for (; index < length; index++)
                {
                    int i2 = stateCounter + 27;
                    stateCursor = i2 % 128;
                    // The output is reversed against the input: for length 3, out[0] reads
                    // bytes[2] and out[2] reads bytes[0], each shifted by offset into the table
                    // and then lowered by decodeOffset.
                    out[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                }
                return new String(out);
            }
            if (CaughtExceptionManager.charMode)
            {
                int length = chars.length;
                char[] out = new char[length];
                while (index < length)
                {
                    int i2 = stateCounter + 119;
                    stateCursor = i2 % 128;
                    if (i2 % 2 != 0)
                    {
                        out[index] = (char) (table[chars[length / 0 >>> index] % offset] - shift);
                        index += 112;
                        continue;
                    }
                    // Same reversed walk as the byte branch, but the offset is subtracted from the
                    // character instead of added.
                    out[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
                    index++;
                }
                return new String(out);
            }
            int length = codes.length;
            char[] out = new char[length];
            int position = 0;
            while (position < length)
            {
                int i2 = stateCursor + 59;
                stateCounter = i2 % 128;
                if (i2 % 2 == 0)
                {
                    out[position] = (char) (table[codes[length * 1 - position] + offset] / shift);
                    position += 118;
                    continue;
                }
                out[position] = (char) (table[codes[length - 1 - position] - offset] - shift);
                position++;
            }
            String result = new String(out);
            int i3 = stateCursor + 67;
            stateCounter = i3 % 128;
            if (i3 % 2 == 0)
            {
                try {
                    int i5 = 62 / 0;
                    return result;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Checked exceptions from the body leave through sneakyThrow, so callers need no
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns whatever was last registered, which is null if null was passed to
     * setCaughtExceptionHandler.
     */
    static ICaughtExceptionHandler getExceptionHandler() {
        int i = stateCursor + 17;
        stateCounter = i % 128;
        ICaughtExceptionHandler handler;
        if (i % 2 == 0) {
            handler = CaughtExceptionManager.exceptionHandler;
            try {
                int i1 = 78 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            handler = CaughtExceptionManager.exceptionHandler;
        }
        int i1 = stateCounter + 31;
        stateCursor = i1 % 128;
        return handler;
    }

    /**
     * Sets both mode flags, the table and the shift that decodeString reads; the static block
     * calls it before anything else.
     */
    static void initStatics()
    {
        charMode = true;
        bytesMode = true;
        decodeTable = new char[] {

        };
        decodeOffset = 9;

    }
    public static synchronized void setCaughtExceptionHandler(ICaughtExceptionHandler exceptionHandler) {
        boolean flag;
        int i1 = stateCounter + 119;
        stateCursor = i1 % 128;
        if (i1 % 2 != 0) {
            HandlerThread thread = workerThread;
            try {
                ((CaughtExceptionManager) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
            flag = thread == null;
        } else {
            flag = workerThread == null;
        }
        // The thread is created only once; later calls only swap the handler below.
        if (flag){
            workerThread = new HandlerThread(decodeString(null, null, 127, "").intern()){
                @Override
                protected final void onLooperPrepared(){
                    super.onLooperPrepared();
                    // onLooperPrepared runs on the new thread before its loop starts, so
                    // workHandler becomes non-null only after start() has returned and the thread
                    // has run this far.
                    CaughtExceptionManager.setWorkHandler(new Handler(CaughtExceptionManager.getWorkerThread().getLooper(), CaughtExceptionManager.getMessageCallback()));
                }
            };
            // The thread must be started before its looper exists; getLooper inside
            // onLooperPrepared relies on that order.
            CaughtExceptionManager.workerThread.start();
        }
        // Assigned after the thread starts, so the first messages can only be delivered after this
        // write is done, because posting needs workHandler.
        CaughtExceptionManager.exceptionHandler = exceptionHandler;
        int i = stateCursor + 119;
        stateCounter = i % 128;
        if (i % 2 == 0)
        {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    /**
     * Used by onLooperPrepared to reach this thread's looper.
     */
    static HandlerThread getWorkerThread() {
        int i = stateCursor + 79;
        stateCounter = i % 128;
        HandlerThread thread;
        if (i % 2 != 0) {
            thread = CaughtExceptionManager.workerThread;
        } else {
            thread = CaughtExceptionManager.workerThread;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return thread;
    }

    /**
     * Gives the worker Handler the callback that forwards each message's throwable.
     */
    static Handler.Callback getMessageCallback() {
        int i = stateCounter + 3;
        stateCursor = i % 128;
        Handler.Callback callback = CaughtExceptionManager.messageCallback;
        int i2 = stateCursor + 7;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return callback;
        }
        try {
            int length = ((Object[]) null).length;
            return callback;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Returns Object's identity-based hash, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
