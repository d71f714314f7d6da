package com.mx.quasatra.builder

import android.content.Context
import android.content.Intent
import com.mx.quasatra.app.MXImgPickerActivity
import com.mx.quasatra.models.MXCompressType
import com.mx.quasatra.models.MXPickerType
import java.io.Serializable

/** The settings of one pick: what to show, how many to take, whether to compress. */
class MXPickerBuilder : Serializable {
    var type: MXPickerType = MXPickerType.Image
        private set
    var compressType: MXCompressType = MXCompressType.OFF
        private set
    /** Target size of a compressed picture in KB. */
    var targetFileSize: Int = 200
        private set
    /** How many pictures the list shows at most. */
    var maxListSize: Int = 1000
        private set
    /** How many may be selected. */
    var maxSize: Int = 1
        private set
    var cameraEnable: Boolean = false
        private set
    var cameraPermission: String? = null
        private set

    fun setType(type: MXPickerType) = apply { this.type = type }
    fun setCompressType(type: MXCompressType) = apply { this.compressType = type }
    fun setTargetFileSize(kb: Int) = apply { this.targetFileSize = kb }
    fun setMaxListSize(size: Int) = apply { this.maxListSize = size }
    fun setMaxSize(size: Int) = apply { this.maxSize = maxOf(1, size) }

    /** Offers taking a photo; permission is the permission the camera needs (if any). */
    @JvmOverloads
    fun setCameraEnable(enable: Boolean, permission: String? = null) = apply {
        this.cameraEnable = enable
        this.cameraPermission = permission
    }

    /** The intent that opens the picker; its result carries the picked paths. */
    fun createIntent(context: Context): Intent =
        Intent(context, MXImgPickerActivity::class.java).putExtra(KEY_BUILDER, this)

    companion object {
        const val KEY_BUILDER = "mx_picker_builder"
        const val KEY_RESULT = "mx_picker_result"

        /** The paths a picker result carries (empty when none). */
        @JvmStatic
        fun getPickerResult(data: Intent?): ArrayList<String> =
            data?.getStringArrayListExtra(KEY_RESULT) ?: ArrayList()
    }
}
