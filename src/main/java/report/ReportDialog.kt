/*
 * Dialog that reports a station. The user picks a report type from a drop-down popup and may write
 * details, and submit sends both with the station id through FprApi. The dialog closes only when
 * an answer comes back.
 */
package report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import api.FprApi
import com.calvomex.lorlalia.databinding.DialogStationReportBinding
import com.calvomex.lorlalia.databinding.DialogStationReportTypeBinding
import com.fasterxml.jackson.databind.JsonNode
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reports a wrong price or wrong details of station [stationId] to the server. */
class ReportDialog(context: Context, private val stationId: String) : Dialog(context) {
    private val binding = DialogStationReportBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until a type is chosen and never reset afterwards, which is why submit can use type!!
     * after its check.
     */
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.typeTxv.setOnClickListener { chooseType() }
        binding.submitTxv.setOnClickListener { submit() }
    }

    private fun chooseType() {
        val typeBinding = DialogStationReportTypeBinding.inflate(LayoutInflater.from(context))
        val pop = PopupWindow(typeBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The tapped button's label becomes the type sent to the server, so renaming a button
        // changes the value reported.
        typeBinding.priceBtn.setOnClickListener { setType(typeBinding.priceBtn.text.toString()); pop.dismiss() }
        typeBinding.errorBtn.setOnClickListener { setType(typeBinding.errorBtn.text.toString()); pop.dismiss() }
        typeBinding.cancelBtn.setOnClickListener { pop.dismiss() }
        pop.showAsDropDown(binding.typeTxv)
    }

    private fun setType(text: String) {
        type = text
        binding.typeTxv.text = text
    }

    private fun submit() {
        val content = binding.contentEdt.text.toString().trim()
        // Only the type is required; empty details are sent as an empty string.
        if (type == null) {
            MXDialog.tip(context, "请选择纠错类型")
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val res = FprApi.request(
                "reportstation",
                mapOf("rid" to stationId, "type" to type!!, "content" to content),
                JsonNode::class.java
            )
            // A null answer counts as failure, and the dialog stays open so the user can submit
            // again.
            MXDialog.tip(context, if (res != null) "提交成功，感谢您的反馈！" else "提交失败！")
            if (res != null) dismiss()
        }
    }
}
