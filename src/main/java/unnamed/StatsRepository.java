/*
 * ProfileManager subclass that keeps its activity and loads statistics through an ActionCoroutine.
 */
package unnamed;

public final class StatsRepository extends ProfileManager {
    public final BaseActivity activity;

    public StatsRepository(BaseActivity activity, String str) {
        super(activity, str);
        this.activity = activity;
    }

    public final Object loadStats(String first, String second, SuspendBlock continuation) {
        WorkDispatcher dispatcher = WorkDispatchers.DISPATCHER;
        // withContext runs the coroutine on Defaults.DEFAULT and resumes the caller with its
        // result; both strings pass to ActionCoroutine unchanged.
        return CoroutineCalls.withContext(Defaults.DEFAULT, new ActionCoroutine(this, first, second, null, (byte) 0), continuation);
    }
}
