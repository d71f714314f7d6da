package unnamed

import android.app.Activity
import android.os.Bundle
import com.calvomex.lorlalia.databinding.DialogShareLayoutBinding
import com.mx.peldetra.base.MXBaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks where to share a screen (ActivityLaunchBlock.loadAboutInfo and loadCostTypes, which then
 * share it through shareToWeChat): the share dialog's buttons (ShareOptionClickListener) pick the
 * WeChat moments (toPyqBtn) or a WeChat friend (toQunBtn). load() shows it and, through
 * DialogWaiter, returns the pick once it closes, null when it is cancelled.
 */
class MenuLoader(activity: Activity) : MXBaseDialog(activity) {

    private val binding by lazy { DialogShareLayoutBinding.inflate(layoutInflater) }
    @JvmField
    var shareTarget: ShareTarget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.cancelBtn.setOnClickListener(ShareOptionClickListener(this, 0))
        binding.toPyqBtn.setOnClickListener(ShareOptionClickListener(this, 1))
        binding.toQunBtn.setOnClickListener(ShareOptionClickListener(this, 2))
    }

    suspend fun load(): ShareTarget? = withContext(Dispatchers.Main) { DialogWaiter(1, this@MenuLoader).run() }
}
