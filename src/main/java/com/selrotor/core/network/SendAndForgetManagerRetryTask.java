/*
 * Runs on the manager's scheduler after a failed send, releasing the in-flight flag and then
 * trying the head of the queue again.
 */
package com.selrotor.core.network;

final class SendAndForgetManagerRetryTask implements Runnable {

    private SendAndForgetManager manager;

    SendAndForgetManagerRetryTask(SendAndForgetManager sendAndForgetManager) {
        manager = sendAndForgetManager;
    }

    @Override
    public void run() {
        // Cleared first because otherwise sendNext's compareAndSet would turn this retry away.
        manager.sending.set(false);
        SendAndForgetManager.sendNext(manager);
    }
}
