package com.calvomex.lorlalia.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.calvomex.lorlalia.model.Station

/**
 * The rows of the older station lists (StationListActivity, SelectStationActivity): name and
 * address, and in the nearby list also the distance. The list is shared with the screen.
 */
class StationAdapter(private val list: List<Station?>) : BaseAdapter() {
    private var near = false

    /** Rows of saved stations: name and address. */
    fun showFav() {
        near = false
    }

    /** Rows of nearby stations: the distance follows the address. */
    fun showNear() {
        near = true
    }

    override fun getCount() = list.size
    override fun getItem(position: Int): Any? = list.getOrNull(position)
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        val station = list[position]
        view.findViewById<TextView>(android.R.id.text1).text = station?.NAME ?: ""
        val address = station?.ADDRESS ?: ""
        view.findViewById<TextView>(android.R.id.text2).text =
            if (near && station != null) "$address  ${station.getDISTANCE()}m" else address
        return view
    }
}
