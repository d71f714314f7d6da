/*
 * Models an expense category that Jackson maps to and from JSON. Only annotated members are
 * mapped, because getter auto-detection is off, and unknown JSON keys are ignored. The companion
 * defines the spend-mode constants that SPEND_TYPE holds, three shared built-in categories with
 * fixed ids, and a factory that builds the default category list. deleteTransaction removes a
 * category through the settings DAO on the IO dispatcher, then runs the callback in the caller's
 * context. The display color is derived from the stored TYPE_COLOR through ViewUtils.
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

import java.io.Serializable
import java.util.ArrayList

import unnamed.ViewUtils

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRExpenseType : Serializable {

    /**
     * Excluded from JSON, so it never round-trips; every built-in and default entry sets it to 0.
     */
    @JsonIgnore
    var box_id = 0L

    /**
     * Built-ins use ids 99997 to 99999 and the defaults use 100000 to 100003, so no two predefined
     * entries share an id.
     */
    @JsonProperty("_id")
    var _ID = 0L

    @JsonProperty("name")
    var TYPE_NAME: String? = null

    @JsonProperty("description")
    var TYPE_DESC: String? = null

    @JsonProperty("sortId")
    var sortId: Int = 0

    /**
     * Holds NORMAL_TYPE (1, the default) or YEAR_TYPE (2).
     */
    @JsonProperty("spendType")
    var SPEND_TYPE: Int = 1

    @JsonProperty("color")
    @JsonDeserialize(using = ToColorDeserializer::class)
    var TYPE_COLOR: Int = 0

    /**
     * Recomputed from TYPE_COLOR on every access rather than stored.
     */
    val color: Int get() = ViewUtils.adjustColor(TYPE_COLOR)

    companion object {

        /** Deletes the expense type, then reports success to callback. */
        suspend fun deleteTransaction(activity: Activity, type: BRExpenseType, callback: (Boolean) -> Unit) {
            // withContext suspends until the delete finishes, so the callback runs only afterwards
            // and back on the caller's dispatcher; if delete throws, the exception propagates and
            // the callback is skipped.
            withContext(Dispatchers.IO) {
                CarRepository.getSettingsDao().delete(type)
            }
            // The callback always receives true when it is reached.
            callback(true)
        }

        const val NORMAL_TYPE = 1
        const val YEAR_TYPE = 2

        // The hints explain the two modes: normal costs are apportioned only within the statistics
        // period, while yearly costs are spread per day over one year before being counted.
        const val NORMAL_TYPE_HINT = "普通费用在统计时，只在统计周期内分摊。"
        const val YEAR_TYPE_HINT = "年度花费会以一年为期，按日分摊，然后再参加统计。"

        // Shared built-in types, created once
        val oilType: BRExpenseType = run {
            val be = BRExpenseType()
            be.box_id = 0
            be._ID = 99999
            be.TYPE_NAME = "油费"
            be.SPEND_TYPE = 1
            be.TYPE_COLOR = Color.parseColor("#179DF1")
            be
        }

        val electricType: BRExpenseType = run {
            val be = BRExpenseType()
            be.box_id = 0
            be._ID = 99998
            be.TYPE_NAME = "电费"
            be.SPEND_TYPE = 1
            be.TYPE_COLOR = Color.parseColor("#26D787")
            be
        }

        val undefineType: BRExpenseType = run {
            val be = BRExpenseType()
            be.box_id = 0
            be._ID = 99997
            be.TYPE_NAME = "未定义"
            be.SPEND_TYPE = 1
            be.TYPE_COLOR = Color.parseColor("#18D4A7")
            be
        }

        // Builds four new instances on each call, so callers may modify them freely; only the
        // insurance and fees entry uses YEAR_TYPE.
        fun getDefList(): ArrayList<BRExpenseType> {
            val list = ArrayList<BRExpenseType>()

            val be = BRExpenseType()
            be.box_id = 0
            be._ID = 100000
            be.TYPE_NAME = "行车费"
            be.SPEND_TYPE = 1
            be.TYPE_DESC = "高速费，过桥费，轮渡费和停车费等"
            be.TYPE_COLOR = Color.parseColor("#FF4C48")
            list.add(be)

            val be1 = BRExpenseType()
            be1.box_id = 0
            be1._ID = 100001
            be1.TYPE_NAME = "维修保养"
            be1.SPEND_TYPE = 1
            be1.TYPE_DESC = "保养，修车，拖车，洗车和美容等费用"
            be1.TYPE_COLOR = Color.parseColor("#FFCB00")
            list.add(be1)

            val be2 = BRExpenseType()
            be2.box_id = 0
            be2._ID = 100002
            be2.TYPE_NAME = "保险和交通规费"
            be2.SPEND_TYPE = 2
            be2.TYPE_DESC = "车险，车船税，牌照和审验等费用"
            be2.TYPE_COLOR = Color.parseColor("#E53196")
            list.add(be2)

            val be3 = BRExpenseType()
            be3.box_id = 0
            be3._ID = 100003
            be3.TYPE_NAME = "其他"
            be3.SPEND_TYPE = 1
            be3.TYPE_DESC = ""
            be3.TYPE_COLOR = Color.parseColor("#D6D6D6")
            list.add(be3)

            return list
        }

    }
}
