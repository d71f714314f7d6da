/*
 * Binds an order list to RecyclerView rows of item_tic_tok_order. The screen mutates the list
 * returned by getList and then calls a notify method. Each bind loads the product image with Glide
 * and sets four texts from the order item.
 */
package com.calvomex.lorlalia.app.tictok

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvomex.lorlalia.R

/**
 * The order rows of TicTokMyOrderActivity: product image and name, order id, amount paid and
 * after-sales status. The screen fills getList() and redraws.
 */
class TicTokOrderAdapter : RecyclerView.Adapter<TicTokOrderAdapter.Holder>() {
    /**
     * This is the only storage. getList hands out this same instance, not a copy.
     */
    private val list = ArrayList<TicTokOrderItem>()

    /**
     * Edits through the returned list change what getItemCount and onBindViewHolder read, but rows
     * redraw only after a notify call.
     */
    fun getList(): MutableList<TicTokOrderItem> = list

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if the inflated layout lacks any of these five ids.
         */
        val productImg: ImageView = view.findViewById<ImageView>(R.id.productImg)!!
        val productName: TextView = view.findViewById<TextView>(R.id.productName)!!
        val orderId: TextView = view.findViewById<TextView>(R.id.orderId)!!
        val totalPayAmount: TextView = view.findViewById<TextView>(R.id.totalPayAmount)!!
        val afterSalesStatus: TextView = view.findViewById<TextView>(R.id.afterSalesStatus)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_tic_tok_order, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // Glide.with(view) ties the request to that view, and into() on a recycled ImageView
        // replaces its earlier request.
        Glide.with(holder.productImg).load(item.getProductImg()).into(holder.productImg)
        // Null fields become empty text, so a recycled row never keeps the previous order's text.
        holder.productName.text = item.getProductName() ?: ""
        holder.orderId.text = item.getOrderId() ?: ""
        holder.totalPayAmount.text = item.getTotalPayAmount() ?: ""
        holder.afterSalesStatus.text = item.getAfterSalesStatus() ?: ""
    }
}
