package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.calvomex.lorlalia.databinding.AdaptBrAdAdaptBinding
import com.calvomex.lorlalia.databinding.AdaptCityItemBinding
import com.calvomex.lorlalia.databinding.AdaptCityItemGroupBinding
import com.calvomex.lorlalia.model.BRCityItem
import com.calvomex.lorlalia.model.BRZytgAdItem
import com.mx.solravel.MXBaseSimpleAdapt

/**
 * The city list (kind 1): a letter (String) starts each group, followed by its cities
 * ([BRCityItem]) with their number of active users. Kind 0: the pages of the fuel tab's ad card
 * (FuelBRAdView), one banner image per [BRZytgAdItem].
 */
class CityAdapter(private val kind: Int) : MXBaseSimpleAdapt<Any>() {

    override fun getItemViewType(position: Int): Int =
        if (kind == 0) 2 else if (list.getOrNull(position) is String) 0 else 1

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding =
        if (viewType == 2) AdaptBrAdAdaptBinding.inflate(inflater, parent, false)
        else if (viewType == 0) AdaptCityItemGroupBinding.inflate(inflater, parent, false)
        else AdaptCityItemBinding.inflate(inflater, parent, false)

    override fun bindView(position: Int, binding: ViewBinding, record: Any) {
        if (binding is AdaptBrAdAdaptBinding && record is BRZytgAdItem) {
            Glide.with(binding.img).load(record.bar_img_url).into(binding.img)
        } else if (binding is AdaptCityItemGroupBinding) {
            binding.groupTxv.text = record.toString()
        } else if (binding is AdaptCityItemBinding && record is BRCityItem) {
            binding.cityNameTxv.text = record.city_name
            binding.cySizeTxv.text = if (record.active_user_num > 0) "${record.active_user_num}位车主" else ""
        }
    }
}
