/*
 * Runs as a two-argument suspend lambda that reads the car's model id and hands a CarInfoLookup to
 * CommonUtils.withContext on Dispatchers.IO. It returns that lookup's result or the suspension
 * marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
package unnamed

import com.calvomex.lorlalia.model.BRCar
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CarModelLoadLambda(
    @JvmField val car: BRCar,
    completion: Continuation<*>?,
    @JvmField val variant: Byte,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Variants outside the known range fall back to the last one
        val kind: Byte = if (variant in 0..5) variant else 6
        return CarModelLoadLambda(car, completion, kind)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invocation builds a fresh instance through create, so the started flag is never
        // carried over, then resumes it with Unit.
        return (create(scope as CoroutineScope, completion as Continuation<*>) as CarModelLoadLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // The lookup has finished at this point, so getOrThrow returns its value or rethrows its
        // failure.
        if (started) {
            return `$result`.getOrThrow()
        }
        `$result`.getOrThrow()

        val modelId: Long = car.CAR_MODEL_ID
        // If this were set after the call, a resume after suspending would start a second lookup.
        started = true

        return CommonUtils.withContext(Dispatchers.IO, CarInfoLookup(modelId, null, 1), this as Continuation<Any?>)
    }
}
