package payadapt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptVipPayRecordBinding
import com.calvomex.lorlalia.model.BRAdPayRecord
import com.mx.solravel.anytype.MXBaseTypeAdapt
import unnamed.ViewUtils

/** The user's past ad-free payments: end date, amount, days bought and time paid. */
class PayRecordAdapt : MXBaseTypeAdapt<BRAdPayRecord>() {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptVipPayRecordBinding.inflate(inflater, parent, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: BRAdPayRecord) {
        binding as AdaptVipPayRecordBinding
        binding.info1Txv.text = "广告关闭到" + (record.end_date ?: "")
        // The amount is in fen.
        binding.info2Txv.text = ViewUtils.formatNumber(record.amount_fee / 100f, 2, 2)
        binding.info3Txv.text = "+${record.quota_days}天"
        // time_in_ut is a unix time in seconds.
        binding.info4Txv.text = ViewUtils.formatDate(record.time_in_ut * 1000, "yyyy-MM-dd HH:mm")
    }
}
