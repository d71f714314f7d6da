/*
 * Order record that Jackson deserializes from snake_case keys, with every field a nullable string,
 * including the times and the pay amount. Getters expose the after-sales status, order id, product
 * image, product name and total pay amount. The author account, the confirm, pay and refund times,
 * the product id and the shop name are filled but have no getter.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokOrderItem {
    @JsonProperty("after_sales_status")
    private var after_sales_status: String?=null
    @JsonProperty("author_account")
    private var author_account: String?=null
    @JsonProperty("confirm_time")
    private var confirm_time: String?=null
    @JsonProperty("order_id")
    private var order_id: String?=null
    @JsonProperty("pay_success_time")
    private var pay_success_time: String?=null
    @JsonProperty("product_id")
    private var product_id: String?=null
    @JsonProperty("product_img")
    private var product_img: String?=null
    @JsonProperty("product_name")
    private var product_name: String?=null
    @JsonProperty("refund_time")
    private var refund_time: String?=null
    @JsonProperty("shop_name")
    private var shop_name: String?=null
    /**
     * Kept as a string, so any numeric formatting or arithmetic needs the caller to parse it
     * first.
     */
    @JsonProperty("total_pay_amount")
    private var total_pay_amount: String?=null

    fun getAfterSalesStatus(): String? {
        return this.after_sales_status
    }

    fun getOrderId(): String? {
        return this.order_id
    }

    fun getProductImg(): String? {
        return this.product_img
    }

    fun getProductName(): String? {
        return this.product_name
    }

    fun getTotalPayAmount(): String? {
        return this.total_pay_amount
    }


}
