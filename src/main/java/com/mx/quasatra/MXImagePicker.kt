package com.mx.quasatra

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.mx.quasatra.models.MXDirItem
import com.mx.quasatra.models.MXItem
import com.mx.quasatra.models.MXPickerType
import java.io.File
import java.util.concurrent.Executors

/**
 * The picture picker: the app registers how the picker screen is styled and how a picture is
 * loaded into a view; preScan reads the device's pictures ahead so the picker opens quickly.
 */
object MXImagePicker {
    private var appContext: Context? = null
    private var debug = false
    private var activityCallback: ((AppCompatActivity) -> Any?)? = null
    private var imageLoader: ((MXItem, ImageView) -> Any?)? = null
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var scanCache: List<MXItem>? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    internal fun log(msg: String) {
        if (debug) Log.v("MXImagePicker", msg)
    }

    /** Called with each picker screen when it is created (status bar, colors). */
    @JvmStatic
    fun registerActivityCallback(call: (AppCompatActivity) -> Any?) {
        activityCallback = call
    }

    /** Loads an item's picture into an image view. */
    @JvmStatic
    fun registerImageLoader(loader: (MXItem, ImageView) -> Any?) {
        imageLoader = loader
    }

    internal fun onActivityCreated(activity: AppCompatActivity) {
        activityCallback?.invoke(activity)
    }

    internal fun loadImage(item: MXItem, view: ImageView) {
        val loader = imageLoader
        if (loader != null) loader.invoke(item, view) else view.setImageURI(android.net.Uri.fromFile(File(item.path)))
    }

    /** Reads the pictures on the device in the background, for the next picker. */
    @JvmStatic
    fun preScan(context: Context) {
        val ctx = context.applicationContext ?: context
        executor.execute {
            try {
                scanCache = scan(ctx, MXPickerType.Image, Int.MAX_VALUE)
                log("preScan: ${scanCache?.size}")
            } catch (e: Exception) {
                log("preScan failed: $e")
            }
        }
    }

    /** The pictures (or videos) on the device, newest first, at most maxSize. */
    @JvmStatic
    fun scan(context: Context, type: MXPickerType, maxSize: Int): List<MXItem> {
        val result = ArrayList<MXItem>()
        if (type != MXPickerType.Video) result += query(context, MXPickerType.Image, maxSize)
        if (type != MXPickerType.Image) result += query(context, MXPickerType.Video, maxSize)
        result.sortByDescending { it.time }
        val list = if (result.size > maxSize) result.subList(0, maxSize).toList() else result
        if (type == MXPickerType.Image) scanCache = list
        return list
    }

    /** The last scan of pictures, if any. */
    @JvmStatic
    fun cachedScan(): List<MXItem>? = scanCache

    private fun query(context: Context, type: MXPickerType, maxSize: Int): List<MXItem> {
        val uri = if (type == MXPickerType.Video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        @Suppress("DEPRECATION")
        val columns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DURATION)
        val list = ArrayList<MXItem>()
        val cursor = try {
            context.contentResolver.query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")
        } catch (e: Exception) {
            null
        } ?: return list
        cursor.use { c ->
            while (c.moveToNext() && list.size < maxSize) {
                val path = c.getString(0) ?: continue
                if (!File(path).exists()) continue
                val time = c.getLong(1) * 1000L
                val duration = if (type == MXPickerType.Video) (c.getLong(2) / 1000L).toInt() else 0
                list.add(MXItem(path, time, type, duration))
            }
        }
        return list
    }

    /** The items grouped by folder, with an "all" folder first. */
    @JvmStatic
    fun groupByDir(items: List<MXItem>): List<MXDirItem> {
        val dirs = ArrayList<MXDirItem>()
        dirs.add(MXDirItem("全部", null, items))
        items.groupBy { File(it.path).parent ?: "" }.forEach { (dir, list) ->
            dirs.add(MXDirItem(File(dir).name, dir, list))
        }
        return dirs
    }
}
