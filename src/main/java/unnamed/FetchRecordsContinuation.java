/*
 * Holds the suspended state of TypeCodec.fetchRecords: the result it resumes with and its saved
 * label. Resuming calls fetchRecords again with this object, so it continues where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchRecordsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TypeCodec host;

    public FetchRecordsContinuation(TypeCodec typeCodec, Continuation continuation) {
        super(continuation);
        this.host = typeCodec;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.label;
        this.result = obj;
        // Sign bit marks a resume, so fetchRecords continues from its saved label.
        this.label = i2 | Integer.MIN_VALUE;
        return this.host.fetchRecords(null, this);
    }
}
