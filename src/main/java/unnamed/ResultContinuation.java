package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final CloudBackupManager host;

    public ResultContinuation(CloudBackupManager cloudBackupManager, Continuation continuation) {
        super(continuation);
        this.host = cloudBackupManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.label;
        this.result = obj;
        // Setting the sign bit marks this as a resume. upload then continues from its
        // saved label instead of starting over.
        this.label = i2 | Integer.MIN_VALUE;
        return this.host.upload(false, this);
    }
}
