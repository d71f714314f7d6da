package com.mx.quasatra.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The picker's file provider (authority "<package>.mxFileProvider"): gives other apps (camera,
 * installer) access to the app's files.
 */
class MXImagePickerProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun getAuthority(context: Context): String = context.packageName + ".mxFileProvider"

        @JvmStatic
        fun createUri(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, getAuthority(context), file)
    }
}
