/*
 * Runs a task's work inside its continuation's thread context and resumes that continuation with
 * the outcome. A CompletedFailure state becomes a failure result. In resume modes 1 and 2 the
 * context's work handle is checked first, so an inactive job resumes with its cancellation cause
 * instead. The thread context is restored on normal and exceptional exit, and any other escaping
 * throwable is reported as fatal.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class ResumableTask extends TimedTask {
    /**
     * Only values 1 and 2 make run consult the work handle.
     */
    public int resumeMode;

    public ResumableTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public final void handleFatalException(Throwable exception) {
        FatalTaskError cause = new FatalTaskError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CoordinateConverter.handleUncaught(getContinuation().getContext(), cause);
    }

    /**
     * Called just before resuming with a cancellation; the default does nothing.
     */
    public void onCancelled(CancellationException cause) {
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw (DispatchException) null;
            }
            TaskContinuation taskContinuation = (TaskContinuation) getContinuation();
            Resumable continuation = taskContinuation.delegate;
            Object threadState = taskContinuation.threadState;
            TaskContext context = continuation.getContext();
            Object oldValue = SharedUtils.updateThreadContext(context, threadState);
            ContextMarker noThreadElements = SharedUtils.noThreadElements;
            WorkHandle job = null;
            UndispatchedCompletion completion;
            // A completion record is needed only when updateThreadContext changed the thread's
            // elements.
            if (oldValue != noThreadElements) {
                completion = CommonUtils.undispatchedCompletion(continuation, context, oldValue);
            } else {
                completion = null;
            }
            try {
                TaskContext resumeContext = continuation.getContext();
                Object state = performTask();
                Throwable exception = extractException(state);
                if (exception == null) {
                    int mode = this.resumeMode;
                    // Cancellation is checked only when performTask did not fail.
                    if (mode == 1 || mode == 2) {
                        job = (WorkHandle) resumeContext.get(ContextKeys.workHandle);
                    }
                }
                // For example, mode 1 with an inactive job resumes with the job's cancellation
                // cause even though performTask produced a value.
                if (job != null && !job.isActive()) {
                    CancellationException cancellation = job.getCancellationCause();
                    onCancelled(cancellation);
                    continuation.resumeWith(new FailureResult(cancellation));
                } else if (exception != null) {
                    continuation.resumeWith(new FailureResult(exception));
                } else {
                    continuation.resumeWith(extractResult(state));
                }
            } catch (Throwable e) {
                // The context is restored before rethrowing, unless the completion's
                // clearThreadContext returns false.
                if (completion == null || completion.clearThreadContext()) {
                    SharedUtils.restoreThreadContext(context, oldValue);
                }
                throw e;
            }
            if (completion == null || completion.clearThreadContext()) {
                SharedUtils.restoreThreadContext(context, oldValue);
            }
        } catch (DispatchException e) {
            CoordinateConverter.handleUncaught(getContinuation().getContext(), e.originalCause);
        } catch (Throwable th) {
            handleFatalException(th);
        }
    }

    public abstract Resumable getContinuation();

    public abstract Object performTask();

    /**
     * Returns null for any state that is not a CompletedFailure, including null.
     */
    public Throwable extractException(Object obj) {
        CompletedFailure failure = (CompletedFailure) (obj instanceof CompletedFailure ? obj : null);
        if (failure != null) {
            return failure.cause;
        }
        return null;
    }

    public Object extractResult(Object obj) {
        return obj;
    }
}
