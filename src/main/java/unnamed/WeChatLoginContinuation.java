/*
 * Coroutine body that passes a finished login to the helper's callback. create copies all nine
 * strings into a fresh instance for each run, and invoke builds one and runs its body at once.
 * invokeSuspend calls logReport with platform "WX" and the uid, token and union id when a callback
 * is set, and always returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class WeChatLoginContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final WeChatLoginHelper helper;
    public final String uid;
    public final String token;
    public final String unionId;
    public final String fifthValue;
    public final String sixthValue;
    public final String seventhValue;
    public final String eighthValue;
    public final String ninthValue;

    public WeChatLoginContinuation(WeChatLoginHelper helper, String uid, String token, String unionId, String fifthValue, String sixthValue, String seventhValue, String eighthValue, String ninthValue, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: the body takes a scope and a continuation.
        super(2, continuation);
        this.helper = helper;
        this.uid = uid;
        this.token = token;
        this.unionId = unionId;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new WeChatLoginContinuation(this.helper, this.uid, this.token, this.unionId, this.fifthValue, this.sixthValue, this.seventhValue, this.eighthValue, this.ninthValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WeChatLoginContinuation task = (WeChatLoginContinuation) create(scope, (kotlin.coroutines.Continuation) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        // invokeSuspend returns UnitValue.INSTANCE on every path, so its result can be ignored and
        // Unit returned directly.
        task.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TeenageModeManager.checkResult(result);
        CommonUtils callback = this.helper.callback;
        // With no callback set, the login result is dropped without any report.
        if(callback != null) {
            callback.logReport("WX", this.uid, this.token, this.unionId);
        }

        return UnitValue.INSTANCE;
    }
}
