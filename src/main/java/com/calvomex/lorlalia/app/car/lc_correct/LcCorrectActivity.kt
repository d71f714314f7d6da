/*
 * Lets the user edit an odometer correction value and hands it back to the calling activity. The
 * current value arrives in the odometer extra, or 0 if absent, and is shown for editing. Save
 * writes the value into the same intent under the same key and returns it with RESULT_OK; cancel
 * just finishes. Two explanatory messages are built as HTML with key phrases colored in the skin's
 * main color, and a tip dialog appears each time the screen is created.
 */
package com.calvomex.lorlalia.app.car.lc_correct

import android.app.Activity
import android.os.Bundle
import android.text.Html
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityLcCorrectBinding
import com.mx.vellevio.resource.MXSkinResource
import unnamed.BaseActivity
import unnamed.CommonUtils2
import unnamed.LcCorrectTipDialog

class LcCorrectActivity : BaseActivity(true) {

    override val binding by lazy { ActivityLcCorrectBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener { finish() }
        val odometer = intent.getIntExtra("odometer", 0)
        binding.odometerCorrectionTxv.setText(odometer.toString())
        binding.saveBtn.setOnClickListener {
            // Reuses the incoming intent as the result and overwrites its odometer extra. Text
            // that isn't a valid Int, such as an empty field or 12.5, is saved as 0.
            intent.putExtra(
                "odometer",
                binding.odometerCorrectionTxv.text.toString().toIntOrNull() ?: 0
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Taken from the skin resources, so the highlighted phrases follow the current skin's main
        // color.
        val mainColor = MXSkinResource.getColor(this, R.color.color_main)
        // The text is parsed with Html.fromHtml, so each <br><br> becomes a blank line between
        // paragraphs.
        binding.message1.text =
            Html.fromHtml("里程表纠正功能是" + CommonUtils2.colorText(
                mainColor,
                "为有特殊情况的车辆设置的，并不是开始使用小熊油耗时的总里程。"
            )
                    + "<br><br>如果您使用小熊油耗记录油耗若干次后，"
                    + CommonUtils2.colorText(mainColor, "因为修车或者别的原因，车辆的总里程表读数被修车师傅人为地设置为0")
                    + "，重新开始累计，那就可以在这里设置里程表纠正值。一般来说，需要输入总里程表被重置之前的读数。")
        binding.message2.text =
            Html.fromHtml("设定了里程表纠正值以后，" + CommonUtils2.colorText(
                mainColor,
                "每次新增油耗记录，软件会自动在您输入的总里程数上，加上您设置的这个纠正值"
            )
                    + "，得到实际行驶总里程后再保存，以保证油耗计算的准确性。<br><br>如果您的车辆的总里程表，在你开始使用小熊油耗后，从未被重置为0，请不要使用这个功能。")
        // Shown on every onCreate, including when the activity is recreated after a configuration
        // change such as rotation.
        LcCorrectTipDialog(this).show()
    }

}
