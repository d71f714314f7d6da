package unnamed

import android.os.Bundle
import android.widget.ImageView
import com.calvomex.lorlalia.databinding.DialogOdometerTipBinding
import com.mx.peldetra.base.MXBaseDialog
import kotlinx.coroutines.CompletableDeferred

class OdometerTipDialog(val activity: BaseActivity, val icon: ImageView, val inputKm: Int, val fix: Int) : MXBaseDialog(activity) {
    private val binding by lazy { DialogOdometerTipBinding.inflate(layoutInflater) }
    val gate = CompletableDeferred<Unit>()
    var result = 0

    // shows the dialog and suspends until a button releases the gate; negative results mean no value
    suspend fun awaitResult(): Int? {
        show()
        gate.await()
        return result.takeIf { it >= 0 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back and outside taps are disabled, so only the three buttons end the dialog and release
        // awaitResult.
        setCancelable(false)
        // The message shows fix, the entered value and their sum, e.g. fix 1200 with input 350
        // reads as saved to 1550.
        val msg = "由于您设置了里程表纠正值为 $fix 公里，因此您输入的 $inputKm 公里将保存为 ${fix + inputKm} 公里"
        binding.infoTxv.text = msg
        // confirm keeps the correction, reset saves the entered value as it is, cancel abandons
        // the save
        binding.confirmBtn.setOnClickListener { finish(fix) }
        binding.resetBtn.setOnClickListener { finish(0) }
        binding.cancelBtn.setOnClickListener { finish(-1) }
    }

    private fun finish(value: Int) {
        result = value
        dismiss()
        gate.complete(Unit)
    }
}
