package unnamed

import com.calvomex.lorlalia.model.BRCar

class CarModelLoadLambda(
    @JvmField val car: BRCar,
    completion: js?,
    @JvmField val variant: Byte,
) : k82(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var started = false

    override fun create(value: Any?, completion: js): js {
        // Variants outside the known range fall back to the last one
        val kind: Byte = if (variant in 0..5) variant else 6
        return CarModelLoadLambda(car, completion, kind)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as bt, completion as js) as CarModelLoadLambda).invokeSuspend(ch2.a)
    }

    public override fun invokeSuspend(`$result`: Any?): Any? {
        // Once started, this is a resume after withContext suspended, so the result it carries is
        // passed straight back and no new lookup starts.
        if (started) {
            ys2.r(`$result`)
            return `$result`
        }
        ys2.r(`$result`)

        val modelId: Long = car.getCAR_MODEL_ID()
        // Set before the call so that a later resume takes the early return above.
        started = true

        return CommonUtils.withContext(my.a, CarInfoLookup(modelId, null, 1), this)
    }
}
