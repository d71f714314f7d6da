/*
 * Holds one car reminder mapped from JSON, where each JSON key fills an upper-case field and a
 * missing key keeps that field's zero, false or null default. Its companion deletes a reminder
 * through the repository DAO and closes the calling screen.
 */
package com.calvomex.lorlalia.model

import unnamed.CarRepository
import android.app.Activity
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.calvomex.lorlalia.utils.ToMillisDeserialize
import java.io.Serializable

/**
 * Getter auto-detection is off, and unknown JSON keys are skipped instead of making
 * deserialization fail.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRRemind : Serializable {

    @JsonProperty("addTime")
    var ADD_TIME: Long = 0L

    @JsonProperty("carId")
    var CAR_ID: Long = 0L

    /**
     * Parsed by ToMillisDeserialize instead of Jackson's default Long handling, as NOTIFY_DATE is
     * below.
     */
    @JsonProperty("confirmDate")
    @JsonDeserialize(using = ToMillisDeserialize::class)
    var CONFIRM_DATE: Long = 0L

    @JsonProperty("currentMileage")
    var CURRENT_MILEAGE: Int = 0

    /**
     * Excluded from JSON, so it stays 0 after deserialization unless code sets it.
     */
    @JsonIgnore
    var HAS_NOTIFY: Int = 0

    @JsonProperty("iconIndex")
    var ICON_INDEX: Int = 0

    @JsonProperty("loopDiff")
    var LOOP_DIFF: Long = 0L

    @JsonProperty("loopMod")
    var LOOP_MOD: Boolean = false

    @JsonProperty("loopStart")
    var LOOP_START: Long = 0L

    @JsonProperty("message")
    var MESSAGE: String? = null

    @JsonProperty("notifyDate")
    @JsonDeserialize(using = ToMillisDeserialize::class)
    var NOTIFY_DATE: Long = 0L

    @JsonProperty("notifyMileage")
    var NOTIFY_MILEAGE: Int = 0

    @JsonProperty("notifyType")
    var NOTIFY_TYPE: Int = 0

    @JsonProperty("projectName")
    var PROJECT_NAME: String? = null

    @JsonIgnore
    var box_id: Long = 0L

    companion object {
        /** Deletes the reminder and closes its screen with RESULT_OK. */
        fun deleteTransaction(activity: Activity, remind: BRRemind) {
            // The delete runs before setResult and finish, so if it throws, the screen stays open
            // and no RESULT_OK is sent.
            CarRepository.getReminderDao().delete(remind)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
