/*
 * Models a reminder that falls due on a date or at an odometer reading, once or repeating, and
 * computes the days left until it fires. `getDiff` picks one of four paths from `LOOP_MOD` and
 * `NOTIFY_TYPE`. The mileage paths convert distance to time by dividing by `curMonthMile`, used as
 * distance per day, and count forward from `endOfMonthTime` after subtracting `lastORM` from the
 * target mileage. The companion helpers find the next repeat by rounding elapsed time up to whole
 * periods, and `getDiff` then realigns that repeat against `CONFIRM_DATE`. Every result depends on
 * the system clock at the moment of the call.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.Logger
import io.objectbox.annotation.Entity
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.roundToLong

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
class NotifyBean : Serializable {
    @JvmField
    @JsonIgnore
    var box_id: Long = 0

    @JvmField
    @JsonProperty("addTime")
    var ADD_TIME: Long = 0

    /**
     * Holds a start time in milliseconds for date loops and a starting mileage for mileage loops,
     * because `getDiff` passes it as `dateStart` or `loopValue`.
     */
    @JvmField
    @JsonProperty("loopStart")
    var LOOP_START = 0.toLong()

    /**
     * Holds a period in days for date loops, multiplied by a day's milliseconds, and a distance
     * for mileage loops, divided by `curMonthMile`.
     */
    @JvmField
    @JsonProperty("loopDiff")
    var LOOP_DIFF: Long = 0

    @JvmField
    @JsonProperty("loopMod")
    var LOOP_MOD = false

    /**
     * 0 selects the date paths and 1 the mileage paths in `getDiff`; any other value makes
     * `getDiff` return 0.
     */
    @JvmField
    @JsonProperty("notifyType")
    var NOTIFY_TYPE = 0

    @JvmField
    @JsonProperty("currentMileage")
    var CURRENT_MILEAGE: Int = 0

    @JvmField
    @JsonProperty("notifyDate")
    var NOTIFY_DATE: Long = 0

    @JvmField
    @JsonProperty("notifyMileage")
    var NOTIFY_MILEAGE: Int = 0

    @JvmField
    @JsonProperty("confirmDate")
    var CONFIRM_DATE: Long = 0 // 强制设定日期

    @JvmField
    @JsonProperty("iconIndex")
    var ICON_INDEX: Int = 0

    @JvmField
    @JsonProperty("hasNotify")
    var HAS_NOTIFY: Int = 0

    @JvmField
    @JsonProperty("carId")
    var CAR_ID: Long = 0

    @JvmField
    @JsonProperty("projectName")
    var PROJECT_NAME: String? = null

    @JvmField
    @JsonProperty("message")
    var MESSAGE: String? = null

    /**
     * Returns fractional days: positive means the reminder is still ahead, negative means it is
     * overdue.
     */
    fun getDiff(
        curMonthMile: Float, lastORM: Int, endOfMonthTime: Long
    ): Float {
        if (!LOOP_MOD && NOTIFY_TYPE == 0) {
            // 普通日期
            val diff = (NOTIFY_DATE - System.currentTimeMillis()).toFloat()
            return diff / (1000 * 60 * 60 * 24)
        } else if (!LOOP_MOD && NOTIFY_TYPE == 1) {
            // 普通公里
            // 计算两次保养的预期时间
            val endTime = getEndTime(curMonthMile, lastORM, endOfMonthTime)
            val diff = (endTime - System.currentTimeMillis()).toFloat()
            return diff / (1000 * 60 * 60 * 24)
        } else if (LOOP_MOD && NOTIFY_TYPE == 0) {
            // 日期循环

            var recentDay =
                getRecentDateLoopByTime(LOOP_START, LOOP_DIFF)
            // One loop period in milliseconds. When it is zero or negative, the confirm-date
            // realignment below is skipped.
            val diffDay = LOOP_DIFF * 24 * 60 * 60 * 1000
            val lastConfirmDay = CONFIRM_DATE
            val currentDay = System.currentTimeMillis()

            Logger.Log(this, "recentDay = ${Logger.date(recentDay)}")

            // This step shows that a repeat is overdue after a confirmation. Example: start at day
            // 0, period 30, confirmed at day 45, now day 100. The helper returns day 120, so the
            // loop does not move it, and 120-45=75 exceeds 30. recentDay then becomes 45-15+30=60,
            // and the result is -(100-60) = -40 days.
            if (lastConfirmDay > 0 && diffDay > 0) {
                // 计算循环

                while (recentDay < lastConfirmDay) {
                    recentDay += diffDay
                }

                Logger.Log(
                    this, "CONFIRM_DATE = ${Logger.date(lastConfirmDay)}" +
                            "  LOOP_DIFF=" + LOOP_DIFF
                )

                if (recentDay - lastConfirmDay > diffDay) {
                    recentDay = lastConfirmDay - (lastConfirmDay - LOOP_START) % diffDay + diffDay
                    return (-1 * abs(
                        currentDay - recentDay
                    )).toFloat() / (1000 * 60 * 60 * 24)
                }
            }

            return (recentDay - currentDay).toFloat() / (1000 * 60 * 60 * 24)
        } else if (LOOP_MOD && NOTIFY_TYPE == 1) {
            // 里程循环
            val firstDay =
                getFirstDateLoopByLC(curMonthMile, lastORM, endOfMonthTime, LOOP_START, LOOP_DIFF)
            var recentDay =
                getRecentDateLoopByLC(curMonthMile, lastORM, endOfMonthTime, LOOP_START, LOOP_DIFF)
            val lastConfirmDay = CONFIRM_DATE
            val currentDay = System.currentTimeMillis()
            // `LOOP_DIFF` divided by daily distance gives days per loop; `diffTime` is the same
            // period in milliseconds, as a float.
            val diffDay = LOOP_DIFF / curMonthMile
            val diffTime = diffDay * 24 * 60 * 60 * 1000

            Logger.Log(this, "recentDay = ${Logger.date(recentDay)}")

            // Realignment runs only when a confirmation exists and the first repeat, which needs
            // positive loop and mileage inputs, already lies in the past.
            if (lastConfirmDay > 0 && firstDay != null && firstDay < currentDay) {
                // 计算循环

                while (recentDay < lastConfirmDay) {
                    recentDay += diffTime.toLong()
                }

                Logger.Log(
                    this, "CONFIRM_DATE = ${Logger.date(lastConfirmDay)}" +
                            "  diffDay=" + diffDay
                )

                val loopValue = (recentDay - lastConfirmDay).toFloat()
                // More than one period between the confirmation and the next repeat counts as
                // overdue. The days are measured from the confirmation plus the leftover part of a
                // period.
                if (loopValue > diffTime) {
                    return -1 * abs(
                        currentDay - (lastConfirmDay + loopValue % diffTime)
                    ) / (1000 * 60 * 60 * 24)
                }
            }

            return (recentDay - currentDay).toFloat() / (1000 * 60 * 60 * 24)
        }
        // Reached only when `NOTIFY_TYPE` is neither 0 nor 1.
        return 0f
    }

    /**
     * Example: `NOTIFY_MILEAGE` 15000, `lastORM` 14000 and 20 per day give 50 days after
     * `endOfMonthTime`. When `curMonthMile` is 0 or less, the result is `endOfMonthTime` itself.
     */
    fun getEndTime(
        curMonthMile: Float, lastORM: Int, endOfMonthTime: Long
    ): Long {
        // 计算两次保养的预期时间
        val dayOfMile =
            if (curMonthMile > 0) (NOTIFY_MILEAGE - lastORM) / curMonthMile else 0f
        return (endOfMonthTime + dayOfMile * 24 * 60 * 60 * 1000).toLong()
    }

    companion object {

        /**
         * Returns 0 for a non-positive period. Example with a 30-day period, now 45 days after the
         * start: the remainder rounds 1 loop up to 2, giving start plus 60 days.
         */
        fun getRecentDateLoopByTime(dateStart: Long, loopDiff: Long): Long {
            if (loopDiff <= 0)
                return 0

            // 判断是否要某一次提醒
            val interval = System.currentTimeMillis() - dateStart
            val dayOfLast =
                (interval / (1000 * 60 * 60 * 24)).toInt()
            // 计算个循环周期的数目
            val loopTimeMilliScalar = loopDiff * 24 * 60 * 60 * 1000
            // Also covers less than one full day elapsed, because the integer division truncates
            // it to 0; the answer is then the first repeat.
            return if (dayOfLast <= 0) {
                dateStart + loopTimeMilliScalar
            } else {
                val countLoop =
                    interval / loopTimeMilliScalar + (if (interval % loopTimeMilliScalar > 0) 1 else 0)
                dateStart + loopTimeMilliScalar * countLoop
            }
        }

        /**
         * Time of the first mileage target plus one loop duration. It returns null when the period
         * or the daily distance is not positive.
         */
        fun getFirstDateLoopByLC(
            curMonthMile: Float, lastORM: Int, endOfMonthTime: Long, loopValue: Long, loopDiff: Long
        ): Long? {
            if (loopDiff <= 0 || curMonthMile <= 0)
                return null

            val dayOfLast: Float = ((loopValue - lastORM) / curMonthMile).toFloat()
            val timeOfNext = (endOfMonthTime + dayOfLast * 24 * 60 * 60 * 1000).roundToLong()

            return timeOfNext + (loopDiff.toFloat() / curMonthMile * 24 * 60 * 60 * 1000).toLong()
        }

        fun getRecentDateLoopByLC(
            curMonthMile: Float, lastORM: Int, endOfMonthTime: Long, loopValue: Long, loopDiff: Long
        ): Long {
            val result =
                getRecentNotifyLoopByLC(curMonthMile, lastORM, endOfMonthTime, loopValue, loopDiff)

            // A null helper result becomes 0.
            return result?.time ?: 0
        }

        /**
         * Example: `loopDiff` 5000 at 50 per day is 100 days per loop. With `loopValue` 10000 and
         * `lastORM` 8000, the first target lies 40 days after `endOfMonthTime`. Now being 150 days
         * past it gives 2 loops, mileage 20000 and time first plus 200 days.
         */
        fun getRecentNotifyLoopByLC(
            curMonthMile: Float, lastORM: Int, endOfMonthTime: Long, loopValue: Long, loopDiff: Long
        ): OdoLoopResult? {
            if (loopDiff <= 0 || curMonthMile <= 0)
                return null

            // 判断是否要某一次提醒
            // 计算循环里程
            val dayOfLoopOneTime:Long = (loopDiff / curMonthMile * 24 * 60 * 60 * 1000).toLong()
            val dayOfLast: Float = ((loopValue - lastORM) / curMonthMile)
            val timeOfNext = (endOfMonthTime + dayOfLast * 24 * 60 * 60 * 1000).roundToLong()
            val interval = System.currentTimeMillis() - timeOfNext

            // Before the first target, the mileage stays `loopValue` while the time is already
            // pushed one loop ahead, with count 1.
            if (interval <= 0) {
                // 当前时间尚未超过首次提醒时间
                return OdoLoopResult(
                    loopValue,
                    timeOfNext + dayOfLoopOneTime,
                    1
                )
            } else {
                // 计算个循环周期的数目
                var countLoop = (interval / dayOfLoopOneTime).toInt()
                countLoop += if (interval % dayOfLoopOneTime > 0) 1 else 0

                val valueResult = loopValue + loopDiff * countLoop
                val timeResult = timeOfNext + dayOfLoopOneTime * countLoop
                Logger.Log(
                    this,
                    "下一次提醒里程：${valueResult}" + "   下一次提醒日期=${Logger.date(timeResult)}" +
                            "  index=$countLoop"
                )

                return OdoLoopResult(
                    valueResult,
                    timeResult,
                    countLoop
                )
            }
        }
    }
}
