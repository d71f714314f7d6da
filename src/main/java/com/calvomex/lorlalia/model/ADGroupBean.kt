/*
 * Holds an ad response decoded by Jackson, skipping unknown JSON keys. The getters turn the
 * loosely typed string map `sdkad` into numbers and flags, so missing or malformed entries fall
 * back to 0 or false instead of failing.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class ADGroupBean : Serializable {
    @JvmField
    @JsonProperty("status")
    var status: Int = 0

    @JvmField
    @JsonProperty("message")
    var message: String? = null

    @JvmField
    @JsonProperty("ad")
    var ad: ADMod? = null

    @JvmField
    @JsonProperty("ads")
    var ads: List<ADMod>? = null

    @JvmField
    @JsonProperty("sdkad")
    var sdkad: Map<String, String>? = null

    /**
     * A single `ad` wins over the `ads` list. When both are null the result is an empty list,
     * never null.
     */
    fun getADList(): List<ADMod> {
        if (ad != null) {
            return listOf(ad!!)
        }
        return ads ?: emptyList()
    }

    fun getCSJWeight(): Int {
        // The value is trimmed before parsing, so " 30 " gives 30; a missing key or non-numeric
        // text gives 0.
        return sdkad?.get("csj_weight")?.trim()?.toIntOrNull() ?: 0
    }

    fun getGDTWeight(): Int {
        // Falls back to the generic "weight" key only when "gdt_weight" is missing or unparseable.
        return sdkad?.get("gdt_weight")?.trim()?.toIntOrNull() ?: (sdkad?.get("weight")?.trim()?.toIntOrNull() ?: 0)
    }


    fun getKYWeight(): Int {
        return sdkad?.get("ky_weight")?.trim()?.toIntOrNull() ?: 0
    }


    fun isShowCSJ(): Boolean {
        // `toBoolean` is true only for "true" in any letter case, so "1" or "yes" count as false.
        return sdkad?.get("csj")?.trim()?.toBoolean() ?: false
    }

    fun isShowGDT(): Boolean {
        return sdkad?.get("gdt")?.trim()?.toBoolean() ?: false
    }

    fun isShowKY(): Boolean {
        return sdkad?.get("ky")?.trim()?.toBoolean() ?: false
    }
}
