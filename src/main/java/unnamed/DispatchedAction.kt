/*
 * Builds a no-argument callback whose case byte, fixed at construction, picks one of four actions
 * on invoke: a restore dialog from the backup screen, a status bar color, removal of a stream id
 * from a connection's pending set under that connection's lock, or a restore dialog from the main
 * screen.
 */
package unnamed

import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.backup.BackUpActivity

class DispatchedAction private constructor(val secondCase: Byte, val requester: Any, val value: Int) : () -> Unit {

    /**
     * The error code is not stored; this constructor always selects case 2, so value holds the
     * stream id.
     */
    constructor(connection: StreamConnection, streamId: Int, errorCode: ErrorCode) : this(2.toByte(), connection, streamId)

    constructor(activity: BaseActivity, value: Int, secondCase: Byte) : this(secondCase, activity, value)

    override fun invoke() {
        when (secondCase.toInt()) {
            0 -> {
                val activity = requester as BackUpActivity
                val line = value
                RestoreDialog(activity, line).show()
            }

            1 -> (requester as BaseActivity).setStatusBarColor(value)

            2 -> {
                val x = requester as StreamConnection
                synchronized(x) { x.pendingStreams.remove(value) }
            }

            else -> {
                val activity = requester as MainActivity
                val line = value
                RestoreDialog(activity, line).show()
            }
        }
    }
}
