package com.calvomex.lorlalia.util;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loopers of a screen's worker threads, quit when the screen is destroyed. A worker that registers
 * after that quits its own looper at once.
 */
public final class WorkerLoopers {
    private final List<Looper> loopers = new ArrayList<Looper>();
    private boolean quit;

    /** Called on the worker thread after Looper.prepare(). */
    public synchronized void register() {
        Looper looper = Looper.myLooper();
        if (quit) {
            looper.quit();
        } else {
            loopers.add(looper);
        }
    }

    public synchronized void quitAll() {
        quit = true;
        for (Looper looper : loopers) {
            looper.quit();
        }
        loopers.clear();
    }
}
