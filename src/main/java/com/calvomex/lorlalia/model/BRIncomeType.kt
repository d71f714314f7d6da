/*
 * Describes an income category stored through CarRepository and read by Jackson, where TYPE_COLOR
 * holds the raw colour and getColor or color return it after ViewUtils.adjustColor. The companion
 * asks the user to confirm, deletes the type off the main thread, then reports the outcome through
 * a callback. It also supplies one shared "未定义" type and a default list of three types that is
 * rebuilt on every read.
 */
package com.calvomex.lorlalia.model

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.CarRepository
import android.app.Activity
import android.graphics.Color
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.calvomex.lorlalia.utils.ToColorDeserializer
import unnamed.ViewUtils
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRIncomeType :Serializable{

    @JsonIgnore
    var box_id: Long = 0
    @JsonProperty("_id")
    var _ID: Long = 0
    @JsonProperty("name")
    var TYPE_NAME: String? = null
    @JsonProperty("description")
    var TYPE_DESC: String? = null
    @JsonProperty("color")
    @JsonDeserialize(using = ToColorDeserializer::class)
    var TYPE_COLOR: Int = 0
    /**
     * sortId passes through the same ToColorDeserializer as the colour, so it is parsed the same
     * way.
     */
    @JsonProperty("sortId")
    @JsonDeserialize(using = ToColorDeserializer::class)
    var sortId: Int = 0

    fun getColor(): Int {
        return ViewUtils.adjustColor(TYPE_COLOR)
    }

    /** The same display colour as a property, as BRExpenseType has it. */
    val color: Int
        /**
         * The JvmName stops this property's JVM getter from clashing with the explicit getColor()
         * method.
         */
        @JvmName("colorValue") get() = getColor()

    companion object {

        /** Deletes the income type, then reports success to callback. */
        suspend fun deleteTransaction(activity: Activity, type: BRIncomeType, callback: (Boolean) -> Unit) {
            // Asked first, as for an expense type (DeleteTypeLambda); cancelling deletes nothing.
            if (!com.mx.peldetra.MXDialog.confirmSync(activity, "确定要删除吗？", "删除提醒", "删除")) return callback(false)
            // The DAO delete runs on the IO dispatcher, and callback(true) runs after withContext
            // returns. If the delete throws, the exception propagates and the callback is not
            // called.
            withContext(Dispatchers.IO) {
                CarRepository.getIncomeTypeDao().delete(type)
            }
            callback(true)
        }
        // Created once with the companion and shared, so field changes made by one caller are seen
        // by all. Its _ID 99998 lies outside the 100000+ ids of defList.
        val undefineType: BRIncomeType = run {
                val type = BRIncomeType()
                type.box_id = 0
                type._ID = 99998
                type.TYPE_NAME = "未定义"
                type.TYPE_COLOR = Color.parseColor("#999999")
                type
            }
        // Each read builds new objects: ids 100000, 100001 and 100002 paired with sortId 0, 1 and
        // 2, because both are taken from the same index.
        val defList: ArrayList<BRIncomeType>
            get() {
                var index = 0
                val list = ArrayList<BRIncomeType>()
                val type1 = BRIncomeType()
                type1.box_id = 0
                type1._ID = 100000 + index.toLong()
                type1.TYPE_NAME = "载客收入"
                type1.TYPE_DESC = "网约车、顺风车、专车等搭载乘客获得的收入"
                type1.TYPE_COLOR = Color.parseColor("#03A9F4")
                type1.sortId = index
                list.add(type1)
                index += 1

                val type2 = BRIncomeType()
                type2.box_id = 0
                type2._ID = 100000 + index.toLong()
                type2.TYPE_NAME = "运货收入"
                type2.TYPE_DESC = "载运货物获得的收入"
                type2.TYPE_COLOR = Color.parseColor("#F65A46")
                type2.sortId = index
                list.add(type2)
                index += 1

                val type3 = BRIncomeType()
                type3.box_id = 0
                type3._ID = 100000 + index.toLong()
                type3.TYPE_NAME = "其他收入"
                type3.TYPE_DESC = ""
                type3.TYPE_COLOR = Color.parseColor("#CCCCCC")
                type3.sortId = index
                list.add(type3)
                return list
            }
    }
}
