/*
 * Binds reminder beans to list rows. The host passes the car's average mileage, last odometer
 * reading and its time through setAvgMil, since each row's day count comes from getDiff with those
 * three values; click handlers are optional and set separately.
 */
package com.calvomex.lorlalia.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.ADMod
import com.calvomex.lorlalia.model.NotifyBean
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Rows of the older reminder list (app/NotifyListActivity): icon, project, message and the days
 * left (from NotifyBean.getDiff with the car's daily mileage, last odometer and its time); a due
 * repeating reminder shows a button that starts its next round.
 */
class NotifyAdapter(private val context: Context, private val list: List<NotifyBean>) :
    RecyclerView.Adapter<NotifyAdapter.Holder>() {
    private var ads: List<ADMod> = emptyList()
    private var avgMil = 0f
    private var lastOdometer = 0
    private var lastTime = 0L
    private var confirmClick: ((NotifyBean, Int) -> Unit)? = null
    private var itemClick: ((Int, NotifyBean) -> Unit)? = null

    /**
     * Indexed by the bean's ICON_INDEX; an index outside these ten leaves the recycled row's
     * previous icon in place.
     */
    private val iconResIds = arrayOf(
        R.drawable.icon_xby_black, R.drawable.icon_dby_black, R.drawable.icon_cxxb_black,
        R.drawable.icon_jszns_black, R.drawable.icon_clns_black, R.drawable.icon_lc_a_black,
        R.drawable.icon_lc_b_black, R.drawable.icon_rq_b_black, R.drawable.icon_rq_black,
        R.drawable.icon_rq_c_black
    )

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.iconImg)!!
        val name: TextView = v.findViewById(R.id.nameTxv)!!
        val msg: TextView = v.findViewById(R.id.msgTxv)!!
        val diff: TextView = v.findViewById(R.id.diffTxv)!!
        val confirm: TextView = v.findViewById(R.id.confirmBtn)!!
    }

    fun setADList(list: List<ADMod>?) {
        ads = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old day counts until they are
     * bound again.
     */
    fun setAvgMil(avgMil: Float, lastOdometer: Int, lastTime: Long) {
        this.avgMil = avgMil
        this.lastOdometer = lastOdometer
        this.lastTime = lastTime
    }

    fun setConfirmClick(click: (NotifyBean, Int) -> Unit) {
        confirmClick = click
    }

    fun setItemClick(click: (Int, NotifyBean) -> Unit) {
        itemClick = click
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.notify_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        iconResIds.getOrNull(bean.ICON_INDEX)?.let { holder.icon.setImageResource(it) }
        holder.name.text = bean.PROJECT_NAME ?: ""
        holder.msg.text = bean.MESSAGE ?: ""
        // Rounded to the nearest whole day: 2.5 becomes 3 and -0.4 becomes 0, which still reads as
        // days left.
        val days = bean.getDiff(avgMil, lastOdometer, lastTime).roundToInt()
        // Negative counts show their absolute value in the overdue text, so -3 shows 3.
        holder.diff.text = if (days >= 0) "还有${days}天" else "已过期${abs(days)}天"
        // The button appears only for repeating reminders that are due or overdue.
        holder.confirm.visibility = if (bean.LOOP_MOD && days <= 0) View.VISIBLE else View.GONE
        // Both listeners read bindingAdapterPosition at click time, so the position stays current
        // after rows move; it may be RecyclerView.NO_POSITION while the row is being removed.
        holder.confirm.setOnClickListener { confirmClick?.invoke(bean, holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { itemClick?.invoke(holder.bindingAdapterPosition, bean) }
    }
}
