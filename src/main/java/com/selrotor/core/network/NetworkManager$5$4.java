/*
 * Stops the manager registered under the outer manager's key, then ends the HandlerThread this
 * runs on, so the stop happens away from the thread that received the message.
 */
package com.selrotor.core.network;

import android.os.HandlerThread;

import com.selrotor.core.Exceptions.CaughtExceptionManager;

final class NetworkManager$5$4 implements Runnable {
    private NetworkManager$5 receiver;

    private HandlerThread handlerThread;


    NetworkManager$5$4(final NetworkManager$5 receiver, final HandlerThread handlerThread) {
        this.receiver = receiver;
        this.handlerThread = handlerThread;
    }


    @Override
    public final void run() {
            INetworkManager instance;
            try {
                instance = NetworkManager.getInstance(receiver.outer.uniqueKey);
                if (instance != null) {
                    instance.stop();
                }
            } catch (Throwable e) {
                CaughtExceptionManager.handleException(e);
            }
            // Runs after the try block, so the thread is ended even when the lookup or stop
            // throws.
            handlerThread.quit();

    }
}
