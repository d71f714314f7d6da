/*
 * Maps a JSON ad response and derives ad sources from it. ADList picks the ad items, the flag and
 * weight getters read the sdkad string map, and sdkList combines both into a new array on each
 * access.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRADGroup : Serializable {
    @field:JsonProperty(value = "status")
    var status: Int = 0
    @field:JsonProperty(value = "message")
    var message: String? = null
    @field:JsonProperty(value = "ads")
    var ads: List<BRAdItem>? = null
    @field:JsonProperty(value = "ad")
    var ad: BRAdItem? = null
    @field:JsonProperty(value = "sdkad")
    var sdkad: Map<String, String>? = null

    /**
     * A non-null ad wins and ads is then ignored; with neither set, the list is empty.
     */
    val ADList: List<BRAdItem>
        get() {
            ad?.let {
                return listOf(it)
            }
            ads?.let {
                return it
            }
            return emptyList()
        }

    val isShowCSJ: Boolean
        get() = sdkad?.let {
            // toBoolean accepts only "true" in any letter case, so " TRUE " gives true while "1"
            // gives false.
            it["csj"]?.trim()?.toBoolean()
        } ?: false

    val CSJWeight: Int
        get() = sdkad?.let {
            it["csj_weight"]?.trim()?.toIntOrNull()
        } ?: 0


    val isShowGDT: Boolean
        get() = sdkad?.let {
            it["gdt"]?.trim()?.toBoolean()
        } ?: false

    // Falls back to the generic "weight" entry when "gdt_weight" is missing or not a number
    val GDTWeight: Int
        get() = sdkad?.let {
            // Example: with gdt_weight absent and weight " 7 ", this gives 7; with both missing,
            // it gives 0.
            it["gdt_weight"]?.trim()?.toIntOrNull() ?: it["weight"]?.trim()?.toIntOrNull()
        } ?: 0

    data class AdSdkItem(val name: String, val active: Boolean, val weight: Int, val adItem: BRAdItem? = null)

    val sdkList: Array<AdSdkItem>
        get() {
            /**
             * Order is gdt then csj; when ADList has an item, an always-active xxyh entry with
             * that item and its weight goes first.
             */
            var array = arrayOf(AdSdkItem("gdt", isShowGDT, GDTWeight), AdSdkItem("csj", isShowCSJ, CSJWeight))
            ADList.firstOrNull()?.let {
                array = arrayOf(AdSdkItem("xxyh", true, it.weight, it)).plus(array)
            }
            return array
        }
}
