package unnamed

import android.os.Bundle
import android.widget.ImageView
import com.calvomex.lorlalia.databinding.DialogOdometerTipBinding
import com.mx.peldetra.base.MXBaseDialog

class OdometerTipDialog(val activity: BaseActivity, val icon: ImageView, val fix: Int, val inputKm: Int) : MXBaseDialog(activity) {
    private val binding by lazy { DialogOdometerTipBinding.inflate(layoutInflater) }
    val gate = CompletionCallback()
    var result = 0

    // shows the dialog and suspends until a button releases the gate; negative results mean no value
    suspend fun awaitResult(): Int? {
        show()
        gate.awaitCompletion(0)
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
        val msg = ObjectMapperUtil.appendParts(inputKm, fix, "由于您设置了里程表纠正值为 ", " 公里，因此您输入的 ", " 公里将保存为 ").append(fix + inputKm).append(" 公里").toString()
        binding.infoTxv.text = msg
        binding.confirmBtn.setOnClickListener(OdometerTipClickListener(this, 0))
        binding.resetBtn.setOnClickListener(OdometerTipClickListener(this, 1))
        binding.cancelBtn.setOnClickListener(OdometerTipClickListener(this, 2))
    }
}
