package com.mx.quasatra.app.picker.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.adapts.FolderAdapt
import com.mx.quasatra.adapts.ImgGridAdapt
import com.mx.quasatra.builder.MXPickerBuilder
import com.mx.quasatra.compress.MXImageCompress
import com.mx.quasatra.models.MXCompressType
import com.mx.quasatra.models.MXItem
import com.mx.quasatra.models.MXPickerType
import com.mx.quasatra.utils.MXImagePickerProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PickerResultCallback

/**
 * The picker page: the pictures of the chosen folder in a grid, a folder list behind the title,
 * the selection count on the done button. Done returns the picked paths (compressed when the
 * builder asks for it) as the activity's result.
 */
class MXPickerFragment : Fragment() {
    lateinit var builder: MXPickerBuilder
    val list = ArrayList<MXItem>()
    private var allItems: List<MXItem> = emptyList()
    val selectList = ArrayList<MXItem>()
    /** The number of selected pictures, for the pages that show it. */
    val selectCount = MutableLiveData(0)
    private lateinit var adapt: ImgGridAdapt
    private lateinit var titleTxv: TextView
    private lateinit var okBtn: TextView
    private lateinit var folderList: RecyclerView
    private var cameraFile: File? = null

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { PickerResultCallback(this, 0).onActivityResult(it) }
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { PickerResultCallback(this, 1).onActivityResult(it) }
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { PickerResultCallback(this, 2).onActivityResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        builder = (requireActivity().intent.getSerializableExtra(MXPickerBuilder.KEY_BUILDER) as? MXPickerBuilder)
            ?: MXPickerBuilder()
        val context = requireContext()
        val dp = resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#222222"))

        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        val back = TextView(context).apply {
            text = "返回"; setTextColor(Color.WHITE); textSize = 15f
            setOnClickListener { requireActivity().finish() }
        }
        bar.addView(back)
        titleTxv = TextView(context).apply {
            setTextColor(Color.WHITE); textSize = 16f; gravity = Gravity.CENTER
            setOnClickListener { folderList.visibility = if (folderList.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
        bar.addView(titleTxv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        okBtn = TextView(context).apply {
            setTextColor(Color.WHITE); textSize = 15f
            setOnClickListener { onSelectFinish() }
        }
        bar.addView(okBtn)
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * dp).toInt()))

        folderList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setBackgroundColor(Color.WHITE)
            visibility = View.GONE
        }
        root.addView(folderList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        adapt = ImgGridAdapt(list, selectList, builder.maxSize, builder.cameraEnable)
        adapt.onSelectChange = { refreshCount() }
        adapt.onSelectOverSize = {
            Toast.makeText(context, "最多只能选择${builder.maxSize}张", Toast.LENGTH_SHORT).show()
        }
        adapt.onTakePicture = { takePicture() }
        adapt.onItemClick = { item -> showFullScreen(item) }
        val grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = adapt
        }
        root.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        refreshCount()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val permission = if (Build.VERSION.SDK_INT >= 33) {
            if (builder.type == MXPickerType.Video) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_IMAGES
        } else Manifest.permission.READ_EXTERNAL_STORAGE
        permissionLauncher.launch(arrayOf(permission))
    }

    internal fun adaptForFullScreen(): ImgGridAdapt = adapt

    private fun refreshCount() {
        okBtn.text = "完成(${selectList.size}/${builder.maxSize})"
        selectCount.value = selectList.size
    }

    private fun loadList() {
        lifecycleScope.launch {
            allItems = withContext(Dispatchers.IO) {
                MXImagePicker.scan(requireContext(), builder.type, builder.maxListSize)
            }
            val dirs = MXImagePicker.groupByDir(allItems)
            val folderAdapt = FolderAdapt(dirs)
            folderAdapt.onSelect = { dir ->
                folderList.visibility = View.GONE
                showItems(dir.name, dir.items)
            }
            folderList.adapter = folderAdapt
            showItems(dirs.first().name, allItems)
        }
    }

    private fun showItems(name: String, items: List<MXItem>) {
        titleTxv.text = name
        list.clear()
        list.addAll(items)
        adapt.notifyDataSetChanged()
    }

    private fun takePicture() {
        val context = requireContext()
        val permission = builder.cameraPermission
        if (permission != null && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(arrayOf(permission))
            return
        }
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "Pictures").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, MXImagePickerProvider.createUri(context, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            cameraLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "无法打开相机", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showFullScreen(item: MXItem) {
        val fragment = MXFullScreenFragment.create(this, list.indexOf(item))
        parentFragmentManager.beginTransaction()
            .add(id, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** Ends the pick: the selected paths, compressed when asked, become the activity's result. */
    fun onSelectFinish() {
        val activity = requireActivity()
        lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) {
                selectList.map { item ->
                    if (builder.compressType == MXCompressType.ON && item.type == MXPickerType.Image) {
                        MXImageCompress.from(activity).setTargetFileSize(builder.targetFileSize)
                            .compress(item.path)?.absolutePath ?: item.path
                    } else item.path
                }
            }
            activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(MXPickerBuilder.KEY_RESULT, ArrayList(paths)))
            activity.finish()
        }
    }

    companion object {
        /** The answer to the storage permission: lists the pictures, or closes without it. */
        @JvmStatic
        fun f(fragment: MXPickerFragment, result: Map<*, *>) {
            if (result.values.all { it == true }) {
                fragment.loadList()
            } else {
                Toast.makeText(fragment.requireContext(), "需要读取相册的权限", Toast.LENGTH_SHORT).show()
                fragment.requireActivity().finish()
            }
        }

        /** The answer to the camera permission: takes the picture, or tells that it is needed. */
        @JvmStatic
        fun m(fragment: MXPickerFragment, result: Map<*, *>) {
            if (result.values.all { it == true }) {
                fragment.takePicture()
            } else {
                Toast.makeText(fragment.requireContext(), "需要相机权限", Toast.LENGTH_SHORT).show()
            }
        }

        /** The camera's answer: a taken picture is put first and selected. */
        @JvmStatic
        fun l(fragment: MXPickerFragment, result: ActivityResult) {
            val file = fragment.cameraFile ?: return
            fragment.cameraFile = null
            if (result.resultCode != Activity.RESULT_OK || !file.exists()) return
            val item = MXItem(file.absolutePath, System.currentTimeMillis(), MXPickerType.Image)
            fragment.list.add(0, item)
            if (fragment.selectList.size < fragment.builder.maxSize) fragment.selectList.add(item)
            fragment.adapt.notifyDataSetChanged()
            fragment.refreshCount()
        }
    }
}
