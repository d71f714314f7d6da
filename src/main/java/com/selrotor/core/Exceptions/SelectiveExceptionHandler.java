/*
 * Sends uncaught exceptions whose stack frames contain any of the configured filter substrings to
 * a Listener, and all others to the handler that was the JVM default before this one. Building an
 * instance installs it as the default uncaught exception handler at once. When filters or listener
 * are null, every exception goes to the earlier handler. If there was no earlier handler,
 * exceptions that do not match are dropped.
 */
package com.selrotor.core.Exceptions;

import com.selrotor.core.log.Logger;

import java.util.Set;

public class SelectiveExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static long xorKeyLong;
    private static char[] encodedChars;
    private Set<String> filters;
    private Listener listener;
    private Thread.UncaughtExceptionHandler defaultHandler;

    static {
        initKeys();
        new Logger();
    }

    /**
     * Each new instance keeps the current default as its fallback, so building several instances
     * chains them, newest first.
     */
    public SelectiveExceptionHandler(Listener listener, Set<String> filters){
        this.filters = filters;
        this.listener = listener;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (filters == null || listener == null) {
            if (defaultHandler == null) {
                decrypt('\u2a35', 40, 0).intern();
                return;
            }
            defaultHandler.uncaughtException(t, e);
            return;
        }
        boolean accept = false;
        // Accept the exception if any stack frame matches one of the filters.
        try {
            // The labeled break leaves both loops at the first frame that matches any filter.
            B: for (StackTraceElement s : e.getStackTrace()) {
                String stack = s.toString();
                for (String filter : filters) {
                    if (stack != null && stack.contains(filter)) {
                        accept = true;
                        break B;
                    }
                }
            }
        } catch (Throwable th) {
            // A failure while scanning leaves accept false, so the exception goes to the earlier
            // handler.
            decrypt('\0', 69, 40).intern();
        }
        if (accept) {
            listener.traceUncaughtException(t, e);
            return;
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public interface Listener {
        void traceUncaughtException(Thread t, Throwable e);
    }

    // Decodes an obfuscated string constant from encodedChars.
    private static String decrypt(char mask, int length, int offset) {
        // Reads length characters starting at offset; position i is XORed with i times xorKeyLong
        // and with mask, so position 0 uses only the mask.
        char[] decodeChars = new char[length];
        for (int i = 0; i < length; i++) {
            decodeChars[i] = (char) (encodedChars[offset + i] ^ i * xorKeyLong ^ mask);
        }
        return new String(decodeChars);
    }

    static void initKeys() {
        xorKeyLong = 1901038765967046235L;
        encodedChars = new char[]{};
    }
}
