/*
 * Runs each task on the UI thread through Glide's postOnUiThread when mode is 0, and directly on
 * the calling thread for any other mode.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
	public final byte mode;

	public DispatchExecutor(byte mode) {
		this.mode = mode;
	}

	@Override
	public final void execute(Runnable task) {
		switch (mode) {
			case 0:
				com.bumptech.glide.util.Util.postOnUiThread(task);
				break;
			default:
				task.run();
				break;
		}
	}
}
