/*
 * Renders a single header row with visit and comment counts, the signed-in account's avatar, a
 * comment input and an optional attached picture. Owning code pushes state through the setters and
 * callbacks, and bindView reads that state each time the row is bound. The setters only store
 * values, so they show on the next bind, while clearing the picture rebinds at once. Typed text is
 * copied back into comment by the watcher so a rebind restores the draft.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import unnamed.AccountStore as InfoHelp
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.AdaptStationCommentHeadBinding
import com.mx.solravel.anytype.MXSingleLineAdapt
import unnamed.ViewUtils
import unnamed.ImageLoader

/** Called with the comment text and the picked picture's path (null without one). */
typealias SubmitCallback = (String, String?) -> Unit
/** Called when the picture slot is tapped. */
typealias ImageClickCallback = () -> Unit

class CommentHeadAdapt : MXSingleLineAdapt() {
    private var submitCallback: SubmitCallback? = null
    private var imageCallback: ImageClickCallback? = null
    private var commentCount: Int = 0
    private var visitCount: Int = 0
    private var imagePath: String? = null
    private var comment: String? = null

    /**
     * Dropping the path and rebinding makes bindView hide the picture area.
     */
    private fun clearImage(view: View) {
        imagePath = null
        notifyDataSetChanged()
    }

    /**
     * Whitespace-only input such as "  " trims to empty and returns before the keyboard is hidden
     * or the callback runs; imagePath is passed as-is, possibly null.
     */
    private fun submitComment(binding: ViewBinding, view: View) {
        val content = (binding as AdaptStationCommentHeadBinding).commentEdt.text.toString().trim()
        if (content.isEmpty()) {
            return
        }
        ViewUtils.hideKeyboard(binding.root.context)
        submitCallback?.invoke(content, imagePath)
    }

    private fun onImageClick(view: View) {
        imageCallback?.invoke()
    }

    /**
     * Clears the draft and picture in memory only; the row shows this on its next bind.
     */
    fun reset() {
        imagePath = null
        comment = null
    }

    fun setCommentCount(count: Int) {
        this.commentCount = count
    }

    fun setComment(text: String?) {
        this.comment = text
    }

    fun setSubmitCallback(callback: SubmitCallback?) {
        this.submitCallback = callback
    }

    fun setImageCallback(callback: ImageClickCallback?) {
        this.imageCallback = callback
    }

    fun setImagePath(path: String?) {
        this.imagePath = path
    }

    fun setVisitCount(count: Int) {
        this.visitCount = count
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationCommentHeadBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewBinding) {
        val b = binding as AdaptStationCommentHeadBinding
        b.visitSizeTxv.text = "$visitCount"
        b.commentSizeTxv.text = "$commentCount"
        // With no account or setting, null is passed as the URL alongside the default drawable.
        val accountInfo = InfoHelp.getAccountInfo()
        ImageLoader.loadImage(
            accountInfo?.accountSetting?.avatar_img_url,
            b.headImg,
            R.drawable.icon_default_image
        )
        // The picture area is visible only while a path is set.
        if (imagePath != null) {
            ViewUtils.show(b.commentImgLay)
            ImageLoader.loadImage(imagePath, b.commentImg, R.drawable.icon_default_image)
        } else {
            ViewUtils.hide(b.commentImgLay)
        }
        // tapping the attached image removes it
        b.commentImgLay.setOnClickListener { view -> clearImage(view) }
        // Detaching before setText keeps the restore from firing afterTextChanged and writing
        // comment back to itself.
        b.commentEdt.removeTextChangedListener(textWatcher)
        b.commentEdt.setText(comment)
        b.commentEdt.addTextChangedListener(textWatcher)
        b.commentBtn.setOnClickListener { view -> submitComment(binding, view) }
        b.imgBtn.setOnClickListener { view -> onImageClick(view) }
    }

    /**
     * One shared instance, so removeTextChangedListener in bindView finds the exact watcher added
     * on the previous bind.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            setComment(s?.toString())
        }
    }
}
