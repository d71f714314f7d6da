/*
 * Shows a station's visitor totals and a list of recent visitors, filtered by the fuel type chosen
 * in a radio group. The caller sets station and visitors, and bindView does nothing while station
 * is null. oilType remembers the last chosen type across rebinds, so the same radio child is
 * selected again. Selection changes go through onFuelTypeChanged back into fillVisitors, which
 * rebuilds the list.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.LayoutStationPeopleChartBinding
import com.calvomex.lorlalia.databinding.LayoutStationPeopleChartItemBinding
import com.calvomex.lorlalia.model.FuelStationItem
import com.calvomex.lorlalia.model.FuelStationRecentVisitorItem
import com.mx.solravel.anytype.MXSingleLineAdapt
import unnamed.ViewUtils
import utils.HtmlUtils

class StationPeopleAdapt : MXSingleLineAdapt() {

    var station: FuelStationItem? = null
    var visitors: List<FuelStationRecentVisitorItem>? = null
    private var oilType: Int = 92

    override fun createItem(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return LayoutStationPeopleChartBinding.inflate(inflater, parent, false)
    }

    private fun onFuelTypeChanged(
        adapt: StationPeopleAdapt,
        binding: ViewBinding,
        group: RadioGroup,
        i: Int
    ) {
        // fillVisitors reads the selection from the group again rather than using the checked id
        // passed in here.
        adapt.fillVisitors(binding as LayoutStationPeopleChartBinding)
    }

    private fun fillVisitors(itemView: LayoutStationPeopleChartBinding) {
        itemView.visitorItemsLay.removeAllViews()
        val id = itemView.fuelTypeRG.findViewById<RadioButton>(itemView.fuelTypeRG.checkedRadioButtonId)
        // Each radio button's tag holds its fuel type as text, so tag "95" gives 95. With nothing
        // checked or a non-numeric tag this is null: oilType falls back to 92, and the filter
        // below keeps no visitors.
        val fuelType = id?.tag?.toString()?.toIntOrNull()
        oilType = fuelType ?: 92
        val visitors = visitors ?: return
        val filtered = visitors.filter {
            fuelType != null && it.similarOilType() == fuelType
        }
        filtered.forEachIndexed { index, visitor ->
            val binding = LayoutStationPeopleChartItemBinding.inflate(
                LayoutInflater.from(itemView.root.context),
                itemView.visitorItemsLay,
                false
            )
            binding.idTxv.text = visitor.user_id.toString()
            binding.timeTxv.text = visitor.when_added
            binding.typeTxv.text = fuelType.toString()
            binding.priceTxv.text = ViewUtils.formatPrice(visitor.price, 2)
            itemView.visitorItemsLay.addView(binding.root)
        }
        if (filtered.isEmpty()) {
            ViewUtils.show(itemView.emptyTxv)
        } else {
            ViewUtils.gone(itemView.emptyTxv)
        }
    }

    override fun bindView(binding: ViewBinding) {
        binding as LayoutStationPeopleChartBinding
        val station = station ?: return
        binding.fuelTypeRG.setOnCheckedChangeListener { group, i ->
            onFuelTypeChanged(this, binding, group, i)
        }
        // The listener is set first, so this click refills the list. Clicking a button that is
        // already checked changes nothing, which is why fillVisitors also runs at the end.
        if (oilType == 92) {
            binding.fuelTypeRG.getChildAt(0)?.performClick()
        } else {
            binding.fuelTypeRG.getChildAt(1)?.performClick()
        }
        // The average is refuels per car and is 0 when car_num is 0; for example, 30 refuels over
        // 12 cars gives 2.5.
        binding.peopleChatInfoTxv.text =
            Html.fromHtml(
                "据车友报告，本站自示例应用有记录以来，一共有 ${
                    HtmlUtils.colorText(
                        station.car_num.toString(),
                        "#00C157"
                    )
                }辆车光临本站，总计加油${
                    HtmlUtils.colorText(
                        "${station.buy_times}",
                        "#00C157"
                    )
                }次，平均每辆车加油${
                    HtmlUtils.colorText(
                        ViewUtils.formatDecimal(
                            if (station.car_num > 0) station.buy_times.toFloat() / station.car_num else 0f,
                            2
                        ),
                        "#00C157"
                    )
                }次。"
            )
        fillVisitors(binding)
    }
}
