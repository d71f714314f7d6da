/*
 * Wraps one of four deferred actions as a no-argument function: an action dialog on a backup or
 * main screen, a status bar color change, or removing an id from a backup host's pending ids.
 */
package unnamed

import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.backup.BackUpActivity

class ActionRunnable private constructor(
    private val mode: Int,
    private val target: Any,
    private val position: Int
) : () -> Unit {
    constructor(host: BackupHost, position: Int, ignored: Ignored) : this(2, host, position)

    /**
     * The mode picks the branch in invoke and must match the target's real type, since each branch
     * casts it: 0 needs BackUpActivity, 1 any BaseActivity, other values MainActivity.
     */
    constructor(activity: BaseActivity, position: Int, mode: Int) : this(mode, activity, position)

    override fun invoke() {
        when (mode) {
            0 -> {
                val activity = target as BackUpActivity
                ActionDialog(activity, position).show()
            }

            1 -> {
                (target as BaseActivity).setStatusBarColor(position)
            }

            2 -> {
                val host = target as BackupHost
                // Locks on the host so removal can't interleave with other code synchronized on
                // it.
                synchronized(host) {
                    host.pendingIds.remove(position)
                }
            }

            else -> {
                val activity = target as MainActivity
                ActionDialog(activity, position).show()
            }
        }
    }
}
