package unnamed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.databinding.DialogBackupLodingBinding
import com.mx.peldetra.base.MXBaseDialog
import kotlinx.coroutines.launch

/**
 * Restores backup [backupId] into the local records while it is open (CoroutineDispatchTask kind
 * 19). On success its button closes it; on failure the button tries again.
 */
class RestoreDialog(val activity: BaseActivity, val backupId: Int) : MXBaseDialog(activity) {

    val binding by lazy { DialogBackupLodingBinding.inflate(layoutInflater)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        binding.cancelBtn.setOnClickListener(RestoreDialogClickListener(this, 0))
        restore()
    }

    fun restore() {
        binding.okBtn.isEnabled = false
        binding.message.text = "正在恢复数据..."
        activity.lifecycleScope.launch { CoroutineDispatchTask(this@RestoreDialog, 19).invoke(this) }
    }
}
