package payadapt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.LayoutVipPayItemBinding
import com.calvomex.lorlalia.model.BRADPayPriceGroup
import com.calvomex.lorlalia.model.BRAdPricePackage
import com.mx.solravel.anytype.MXBaseTypeAdapt
import unnamed.hide
import unnamed.invisible

/** The ad-free packages on sale, one row each; a click on a row pays for its package. */
class PackageAdapt : MXBaseTypeAdapt<BRAdPricePackage>() {

    /** Shows the group's packages (none when it has no list). */
    fun setPriceGroup(group: BRADPayPriceGroup) {
        list.clear()
        group.price_packages?.let { list.addAll(it) }
    }

    fun setOnPackageClick(call: (BRAdPricePackage) -> Unit) {
        setItemClick { _, record -> call(record) }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return LayoutVipPayItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: BRAdPricePackage) {
        binding as LayoutVipPayItemBinding
        binding.nameTxv.text = "关闭+${record.quota_days}天"
        // The fee is in fen, e.g. 600 shows as "¥6.0".
        binding.price1Txv.text = "¥" + record.price_fee / 100.0f
        binding.price2Txv.invisible()
        binding.vipActionBtn.hide()
    }
}
