package unnamed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.databinding.DialogBackupLodingBinding
import com.mx.peldetra.base.MXBaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the local records up to the server while it is open. On success its button leads to the
 * backup details; on failure it closes and the failure dialog offers a retry.
 */
class BackupDialog(val activity: BaseActivity) : MXBaseDialog(activity) {

    val binding by lazy { DialogBackupLodingBinding.inflate(layoutInflater)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        binding.cancelBtn.setOnClickListener(BackupDialogClickListener(this, 0))
        binding.okBtn.isEnabled = false
        binding.message.text = "正在备份数据..."
        activity.lifecycleScope.launch { backup() }
    }

    private suspend fun backup() {
        val result = withContext(Dispatchers.IO) { BackupManager.upload() }
        if (result.success) {
            binding.okBtn.isEnabled = true
            binding.okBtn.text = "查看备份详情"
            binding.message.text = "已经将您的数据备份到服务器"
            binding.okBtn.setOnClickListener(BackupDialogClickListener(this, 1))
            return
        }
        // The dialog is closed before the failure is shown.
        dismiss()
        CloudBackupManager.showBackupFailedDialog(activity, result) { BackupDialog(activity).show() }
    }
}
