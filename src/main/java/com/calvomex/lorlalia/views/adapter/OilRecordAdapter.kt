package com.calvomex.lorlalia.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.asString
import com.calvomex.lorlalia.model.date

/**
 * The rows of the older fill-up list (newest first, the list the screen holds): date, odometer,
 * amount paid, litres (kWh for an electric car) and the record's consumption; unfolded rows also
 * show price, distance since the fill-up before and the remark. A click hands the row's record on.
 */
class OilRecordAdapter(private val records: List<OilRecord>) : RecyclerView.Adapter<OilRecordAdapter.Holder>() {
    var itemClick: ((Int, OilRecord) -> Unit)? = null
    var electricMod = false
    private var showAll = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val dateTxv: TextView = view.findViewById(R.id.dateTxv)
        val odometerTxv: TextView = view.findViewById(R.id.odometerTxv)
        val yuanTxv: TextView = view.findViewById(R.id.yuanTxv)
        val oilSumTxv: TextView = view.findViewById(R.id.oilSumTxv)
        val consumptionTxv: TextView = view.findViewById(R.id.consumptionTxv)
        val detailLay: View = view.findViewById(R.id.detailLay)
        val priceTxv: TextView = view.findViewById(R.id.priceTxv)
        val distanceTxv: TextView = view.findViewById(R.id.distanceTxv)
        val remarkTxv: TextView = view.findViewById(R.id.remarkTxv)
    }

    /** Redraws every row, unfolded when showAll. */
    fun reload(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.oil_record_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val r = records[position]
        val unit = if (electricMod) "度" else "升"
        holder.dateTxv.text = date(r.DATE, "yyyy-MM-dd HH:mm")
        holder.odometerTxv.text = "${r.ODOMETER}公里"
        holder.yuanTxv.text = "${r.payYuan.asString(2)}元"
        holder.oilSumTxv.text = if (r.PRICE > 0f) "${(r.YUAN / r.PRICE).asString(2)}$unit" else "--"
        // 0 is a fill-up whose consumption can't be worked out (not full, or no full one before it)
        holder.consumptionTxv.text = if (r.CONSUMPTION > 0f) "${r.CONSUMPTION.asString(2)}$unit/百公里" else "--"
        holder.detailLay.visibility = if (showAll) View.VISIBLE else View.GONE
        holder.priceTxv.text = "${r.PRICE.asString(2)}元/$unit"
        // the list is newest first, so the fill-up before is the next row
        holder.distanceTxv.text = records.getOrNull(position + 1)?.let { "${r.ODOMETER - it.ODOMETER}公里" } ?: "--"
        holder.remarkTxv.text = r.REMARK ?: ""
        holder.itemView.setOnClickListener { itemClick?.invoke(holder.adapterPosition, r) }
    }
}
