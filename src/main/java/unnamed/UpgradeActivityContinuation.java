/*
 * Coroutine block holding an activity, an upgrade state and a progress value. invoke clones the
 * block for the given continuation and runs invokeSuspend at once, which first rethrows a failed
 * incoming result. The block has no suspension points, so it finishes in that single step.
 */
package unnamed;

import com.calvomex.lorlalia.app.upgrade.UpgradeActivity;

import kotlin.jvm.functions.Function2;

/**
 * 协程代码块：把升级状态和进度写回 UpgradeActivity 并刷新界面
 */
public final class UpgradeActivityContinuation extends SuspendBlock implements Function2 {
    public final UpgradeActivity activity;

    public final BasicUpgradeState state;

    public final int progress;

    public UpgradeActivityContinuation(UpgradeActivity activity, BasicUpgradeState basicUpgradeState, int i, ContinuationRef continuation) {
        super(2, continuation);
        this.activity = activity;
        this.state = basicUpgradeState;
        this.progress = i;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new UpgradeActivityContinuation(this.activity, this.state, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpgradeActivityContinuation) create((CoroutineScopeRef) coroutineScope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        BasicUpgradeState basicUpgradeState = this.state;
        UpgradeActivity activity = this.activity;
        // Both fields are assigned before refreshUpgradeUi so that the refresh reads the new state
        // and progress.
        activity.state = basicUpgradeState;
        activity.downloadProgress = this.progress;
        activity.refreshUpgradeUi();
        return UnitValue.INSTANCE;
    }
}
