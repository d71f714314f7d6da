/*
 * A coroutine continuation for MileageCheckPresenter.resolveInput. When resumed, it stores the
 * value it was resumed with and calls resolveInput again with itself, so that the call continues.
 * The other public fields are not touched here.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class CoroutineState extends Continuation2 {
    public int countState;
    public RecordItem element;
    public Function1 callback;
    public Serializable serialized;
    public int indexState;
    public int offsetState;
    public int sizeState;
    public Object result;
    public int labelBits;
    public final MileageCheckPresenter presenter;

    public CoroutineState(MileageCheckPresenter mileageCheckPresenter, Continuation2 completion) {
        super(completion);
        this.presenter = mileageCheckPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is kept in result so that resolveInput can read it when it is
        // re-entered.
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.presenter.resolveInput(0, null, this);
    }
}
