package unnamed

import android.app.Activity
import android.os.Bundle
import com.calvomex.lorlalia.databinding.DialogShareLayoutBinding
import com.mx.peldetra.base.MXBaseDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Asks where to share a screen (ActivityLaunchBlock.loadAboutInfo and loadCostTypes, which then
 * share it through shareToWeChat): the share dialog's buttons pick the WeChat moments (toPyqBtn) or
 * a WeChat friend (toQunBtn). load() shows it and returns the pick once it closes, null when it is
 * cancelled.
 */
class MenuLoader(activity: Activity) : MXBaseDialog(activity) {

    private val binding by lazy { DialogShareLayoutBinding.inflate(layoutInflater) }
    private var result: ShareTarget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.toPyqBtn.setOnClickListener {
            result = ShareTarget.ToPyq
            dismiss()
        }
        binding.toQunBtn.setOnClickListener {
            result = ShareTarget.ToFnd
            dismiss()
        }
    }

    suspend fun load(): ShareTarget? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            setOnDismissListener { if (cont.isActive) cont.resume(result) }
            show()
        }
    }
}
