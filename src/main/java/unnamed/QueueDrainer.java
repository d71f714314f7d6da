/*
 * Runs on its own thread, taking RecycledMessage items from an ExtensionWriter queue and passing
 * each to the handler's dispatch. When the queue is empty it waits up to one second for work. If
 * the queue is still empty after a second check, it clears running and returns. An interrupt is
 * logged as a warning, and running is cleared on every exit.
 */
package unnamed;

import java.util.logging.Level;

public final class QueueDrainer implements Runnable {

	/**
	 * Volatile so that other threads see the drainer clear this flag without locking.
	 */
	public volatile boolean running;
	public final EventDispatcher handler;
	public final ExtensionWriter queue;

	public QueueDrainer(EventDispatcher eventDispatcher) {
		this.handler = eventDispatcher;
		this.queue = new ExtensionWriter((byte)12, false);
	}

	@Override
	public final void run() {
		try {
			while (true) {
				ExtensionWriter queue = this.queue;
				RecycledMessage localRecycledMessage;
				synchronized (queue) {
					if (queue.head == null) {
						// The wait releases the queue lock, so another thread can add a message;
						// it wakes on notify or after the timeout.
						queue.wait(1000L);
					}
					localRecycledMessage = queue.poll();
				}
				if (localRecycledMessage == null) {
					// re-check under this lock before stopping
					synchronized (this) {
						localRecycledMessage = this.queue.poll();
						if (localRecycledMessage == null) {
							this.running = false;
							return;
						}
					}
				}
				// Dispatch happens outside both locks, so a slow handler does not block threads
				// that touch the queue.
				this.handler.dispatch(localRecycledMessage);
			}
		} catch (InterruptedException localInterruptedException) {
			this.handler.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", localInterruptedException);
		} finally {
			// Also covers exceptions thrown by dispatch, so the flag never stays set after the
			// loop ends.
			this.running = false;
		}
	}
}
