package com.calvomex.lorlalia.app.vip

import com.calvomex.lorlalia.model.BRBaseModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** One VIP plan on sale; prices in fen. */
@JsonIgnoreProperties(ignoreUnknown = true)
class Vip_fee_plans : Serializable {
    var id: String? = null
    var name: String? = null
    /** 1 shows [discount_label] and the struck-through original price. */
    var discount_state = 0
    var discount_label: String? = null
    var price_current = 0
    var price_original = 0
}

/** A task that earns free VIP days (watch an ad, bind the phone, share); status 1 = claimed. */
@JsonIgnoreProperties(ignoreUnknown = true)
class Vip_free_tasks : Serializable {
    var id: String? = null
    var name: String? = null
    var subName: String? = null
    var type = 0
    var status = 0
}

/**
 * The signed-in user's VIP state. The request succeeds with code 1000; status then says 1 not a
 * member, 2 member, anything else expired.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VipMembershipBean : BRBaseModel() {
    /** "yyyy年MM月dd日" */
    var expireDate: String? = null
    var remainDays: String? = null
    var plans: List<Vip_fee_plans>? = null
    var freeTasks: List<Vip_free_tasks>? = null
}

/** One past VIP purchase; price in fen as text. */
@JsonIgnoreProperties(ignoreUnknown = true)
class Order_list : Serializable {
    var name: String? = null
    var price: String? = null
    var days = 0
    var time: String? = null
}
