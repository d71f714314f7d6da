package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.databinding.DialogStationCustomizeBinding
import com.calvomex.lorlalia.model.BRFuelStation

/**
 * The station form (name, address, phone) used to create a station at the map centre or edit one
 * the user made. [okText] replaces the OK button's text when given. OK writes the fields into
 * [station], closes the dialog and hands the station to [onSaved] (the caller stores it).
 */
class CustomizeHost(
    context: Context,
    private val station: BRFuelStation,
    private val okText: String?,
    private val onSaved: (BRFuelStation) -> Any?,
) : BaseDialog(context) {

    override val binding: DialogStationCustomizeBinding by lazy { DialogStationCustomizeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.adGroupLay.visibility = View.GONE
        binding.stationNameTxv.setText(station.NAME)
        binding.stationAddressTxv.setText(station.ADDRESS)
        binding.stationPhoneTxv.setText(station.PHONE_NUM)
        okText?.let { binding.okBtn.text = it }
        binding.stationPhoneTxv.setOnEditorActionListener(EditorActionHandler(this, 2))
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.okBtn.setOnClickListener {
            station.NAME = binding.stationNameTxv.text?.toString()?.trim()
            station.ADDRESS = binding.stationAddressTxv.text?.toString()?.trim()
            station.PHONE_NUM = binding.stationPhoneTxv.text?.toString()?.trim()
            station.TIME_STAMP = System.currentTimeMillis()
            dismiss()
            onSaved(station)
        }
    }
}
