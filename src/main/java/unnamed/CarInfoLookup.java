package unnamed;

import com.calvomex.lorlalia.model.BRCarInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two lookups sharing one class: variant 0 tells whether the car is missing,
 * variant 1 returns the car info itself.
 */
public final class CarInfoLookup extends SuspendLambda implements Function2 {
    public final byte variant;
    public final Long carUuid;

    public CarInfoLookup(final Long carUuid, final Continuation continuation, final byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.carUuid = carUuid;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Any variant other than 0 is rebuilt as variant 1.
        byte variant = this.variant;
        Long carUuid = this.carUuid;
        switch (variant) {
            case 0:
                return new CarInfoLookup(carUuid, continuation, (byte) 0);
            default:
                return new CarInfoLookup(carUuid, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        // Each call runs on a fresh copy with the same variant and id.
        switch (variant) {
            case 0:
                return ((CarInfoLookup) this.create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((CarInfoLookup) this.create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        byte variant = this.variant;
        Object result = null;
        Long carUuid = this.carUuid;
        switch (variant) {
            case 0:
                ResultKt.throwOnFailure(o);
                if (carUuid > 0L) {
                    CarQueryResult query = CarInfoService.queryCarInfo(carUuid);
                    // FALSE when the car was found, TRUE when the query succeeded without one
                    if ((BRCarInfo) query.data != null) {
                        result = Boolean.FALSE;
                    } else if (query.success) {
                        result = Boolean.TRUE;
                    }
                }
                // Null when the id is not positive or the query failed, so there are three
                // outcomes.
                return result;
            default:
                ResultKt.throwOnFailure(o);
                // A null or non-positive id gives null without a query; otherwise the result is
                // the found car, which may itself be null.
                return carUuid != null && carUuid.longValue() > 0L ? (BRCarInfo) CarInfoService.queryCarInfo(carUuid.longValue()).data : result;
        }
    }
}
