/*
 * Shared job that is always active and never cancels. Start reports no change and cancel has no
 * effect. Completion handlers and children are not registered; they get the shared
 * NonDisposableHandle instead.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * 描述:表示了一个永不取消的作业
 */
public final class NonCancellableJob extends ContextElement implements ScopeRef {

    public static final NonCancellableJob INSTANCE = new NonCancellableJob(Comparators.JOB_KEY);

  public NonCancellableJob(ContextKey key) {
        super(key);

    }

    @Override
    public  final boolean isActive() {
      return true;
    }

    @Override
    public final Disposable invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionCallback handler) {
      return (Disposable)NonDisposableHandle.INSTANCE;
    }

    @Override
    public final boolean start() {
      // Returns false because this call never newly starts the job.
      return false;
   }

    @Override
    public final ExceptionHandler attachChild(CancelHandle child) {
      return (ExceptionHandler)NonDisposableHandle.INSTANCE;
    }

    
    @Override
    public final CancellationException getCancellationException() {
        // A job that never cancels has no cause to report, so asking for one throws.
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final void cancel(CancellationException cause) {
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }
}
