/*
 * Runs as a two-argument suspend lambda bound to a FuelRecordFormController. On its first entry it
 * calls j41.w with a RecordFlagLambdaInner built over that controller. When that call finishes, it
 * sets the controller's hasRecord flag from recordState. The create method makes a fresh instance
 * for each invoke, so the started flag is never shared between calls.
 */
package unnamed

import kotlin.jvm.functions.Function2

class RecordFlagLambda(holder: FuelRecordFormController, continuation: js?) :
    k82(2, continuation), Function2<bt?, js?, Any?> {
    val holder: FuelRecordFormController = holder
    /**
     * False on first entry. It is set true before the inner call, so if invokeSuspend is called
     * again with the result after a suspension, it skips to the flag update.
     */
    var started: Boolean = false
    public override fun create(value: Any?, completion: js?): js {
        return RecordFlagLambda(this.holder, completion)
    }

    public override operator fun invoke(p1: bt?, p2: js?): Any? {
        return (create(p1, p2) as RecordFlagLambda).invokeSuspend(ch2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val a = this.started
        val a1 = ch2.a
        val b = this.holder
        if (a) {
            if (!a) {
                ey0.i("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ys2.r(result)
        } else {
            ys2.r(result)
            this.started = true
            val o1 = j41.w(
                m51.a,
                RecordFlagLambdaInner(b, null, 17.toByte()),
                this
            )
            // If the inner call suspends, this marker is returned at once and the hasRecord update
            // waits for the resumed run.
            val ct1 = ct.COROUTINE_SUSPENDED
            if (o1 == ct1) {
                return ct1
            }
        }
        // hasRecord is true exactly when recordState holds a non-null value, read only after the
        // inner call completes.
        b.hasRecord = (b.recordState.value == null).not()
        return a1
    }
}
