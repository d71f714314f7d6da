/*
 * Binds station comment rows with author, time, text, optional image, like and dislike counts, up
 * to five replies and an inline reply box. Vote taps start coroutines on the given scope, and when
 * a call returns they change the record's counts and flags in place and refresh the whole list.
 * Which comment is being replied to, and its draft text and image, live in the companion object,
 * so they survive rebinds and are shared by every instance. The host fills in the image draft
 * through the setters and receives the text to send through the reply listener; until the
 * listeners are set, the send and image buttons do nothing.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import api.VoteApi
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.AdaptStationCommentItemBinding
import com.calvomex.lorlalia.databinding.AdaptStationCommentReplyItemBinding
import com.calvomex.lorlalia.model.CommentItem
import com.mx.solravel.anytype.MXBaseTypeAdapt
import com.mx.vellevio.resource.MXSkinResource
import unnamed.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ViewUtils

class CommentItemAdapt(
    private val scope: CoroutineScope,
    context: Context
) : MXBaseTypeAdapt<CommentItem>() {
    /**
     * Colour for an active vote; dislikeColor below is used for an inactive one.
     */
    private val likeColor: Int by lazy {
        MXSkinResource.getColor(context, R.color.txvSelColor)
    }
    private val dislikeColor: Int by lazy {
        MXSkinResource.getColor(context, R.color.adaptComDuttyColor)
    }
    /**
     * One job for all rows, so a vote on any row cancels a pending vote on another row, and the
     * cancelled vote's success block never runs.
     */
    private var sendJob: Job? = null
    /**
     * Receives the comment id as a string, the trimmed reply text and the draft image, which may
     * be null.
     */
    private var replyListener: ((String, String, String?) -> Unit)? = null
    private var imageClickListener: (() -> Unit)? = null
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationCommentItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: CommentItem) {
        binding as AdaptStationCommentItemBinding
        ImageLoader.load(
            record.user?.avatar,
            binding.headImg,
            R.drawable.default_head
        )
        binding.nickNameTxv.text = record.user?.nick_name
        binding.infoTxv.text = record.user_alias
        binding.timeTxv.text = record.updated_at
        binding.contentTxv.text = record.contentStr
        binding.upTxv.text = record.likes.toString()
        binding.downTxv.text = record.unlikes.toString()
        binding.upImg.setColorFilter(if (record.is_like) likeColor else dislikeColor)
        binding.upTxv.setTextColor(if (record.is_like) likeColor else dislikeColor)
        binding.downImg.setColorFilter(if (record.is_unlike) likeColor else dislikeColor)
        binding.downTxv.setTextColor(if (record.is_unlike) likeColor else dislikeColor)
        // also returns its non-null receiver, so the hide branch runs only when imageStr is null.
        record.imageStr?.also {
            ViewUtils.show(binding.commentImg)
            ImageLoader.load(
                it,
                binding.commentImg,
                R.drawable.ic_add_image
            )
        } ?: ViewUtils.hide(binding.commentImg)
        // If the request throws, the success block is skipped and the counts stay unchanged.
        binding.upLay.setOnClickListener {
            // Like and dislike exclude each other: while a dislike is set, a like tap is ignored
            // until the dislike is cancelled.
            if (record.is_unlike) return@setOnClickListener
            if (record.is_like) cancelVote(record, like = true) {
                record.likes -= 1
                record.is_like = false
                notifyDataSetChanged()
            } else submitVote(record, like = true) {
                record.likes += 1
                record.is_like = true
                notifyDataSetChanged()
            }
        }
        binding.downLay.setOnClickListener {
            if (record.is_like) return@setOnClickListener
            if (record.is_unlike) cancelVote(record, like = false) {
                record.unlikes -= 1
                record.is_unlike = false
                notifyDataSetChanged()
            } else submitVote(record, like = false) {
                record.unlikes += 1
                record.is_unlike = true
                notifyDataSetChanged()
            }
        }
        // Only the row whose id matches the shared replyId shows the reply box after a rebind.
        val needShow = record.id == replyId
        setReplyVisible(binding, needShow, record)
        binding.replyTxv.text = if (needShow) "取消回复" else "回复"
        binding.replyTxv.setOnClickListener {
            binding.replyTxv.text = if (needShow) "回复" else "取消回复"
            // Toggling either way discards the draft, so a newly opened box starts empty.
            draftText = null
            draftImage = null
            val isReplying = record.id == replyId
            setReplyVisible(binding, !isReplying, record)
            // Closing needs no refresh because this row was hidden above; opening refreshes so
            // that any other open row rebinds and hides its box.
            if (isReplying) {
                replyId = null
            } else {
                replyId = record.id
                notifyDataSetChanged()
            }
        }
        // Row views are reused, so earlier reply rows must be removed or they would pile up across
        // binds.
        binding.replyItemsLay.removeAllViews()
        if ((record.reply_trail?.size ?: 0) > 0) {
            ViewUtils.show(binding.replyItemsLay)
            // Shows at most five replies even when the trail is longer.
            record.reply_trail?.take(5)?.forEach {
                val replyBinding = AdaptStationCommentReplyItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.replyItemsLay,
                    false
                )
                binding.replyItemsLay.addView(replyBinding.root)
                replyBinding.replyNameTxv.text = it.user?.nick_name
                replyBinding.replyInfoTxv.text = it.user_alias
                replyBinding.replyContentTxv.text = it.contentStr
                it.imageStr?.also {
                    ViewUtils.show(replyBinding.replyImg)
                    ImageLoader.load(
                        it,
                        replyBinding.replyImg,
                        R.drawable.ic_add_image
                    )
                } ?: ViewUtils.hide(replyBinding.replyImg)
            }
        } else {
            ViewUtils.hide(binding.replyItemsLay)
        }
    }

    private fun cancelVote(
        record: CommentItem,
        like: Boolean,
        success: () -> Unit
    ) {
        // Cancels any earlier vote request before starting this one.
        sendJob?.cancel()
        sendJob = scope.launch {
            VoteApi.cancelVote(record.id.toString(), like = like)
            success.invoke()
        }
    }

    private fun submitVote(
        record: CommentItem,
        like: Boolean,
        success: () -> Unit
    ) {
        sendJob?.cancel()
        sendJob = scope.launch {
            VoteApi.submitVote(record.id.toString(), like = like)
            success.invoke()
        }
    }

    private fun setReplyVisible(
        binding: AdaptStationCommentItemBinding,
        needShow: Boolean,
        record: CommentItem
    ) {
        if (needShow) {
            ViewUtils.show(binding.replyLay)
            // The shared watcher is removed before setText so that restoring the draft does not
            // pass back through it, and it is never added twice to the same field.
            binding.commentEdt.removeTextChangedListener(draftWatcher)
            binding.commentEdt.setText(draftText)
            binding.commentEdt.addTextChangedListener(draftWatcher)
            binding.imgBtn.setOnClickListener {
                imageClickListener?.invoke()
            }
            binding.commentBtn.setOnClickListener {
                val content = binding.commentEdt.text.toString().trim()
                // Text that is empty after trimming is not sent.
                if (content.isEmpty()) return@setOnClickListener
                replyListener?.invoke(record.id.toString(), content, draftImage)
            }
            // A draft image set through setImageDraft appears only in the open row, and only when
            // that row is next bound.
            if (draftImage != null) {
                ViewUtils.show(binding.commentImgLay)
                ImageLoader.load(draftImage, binding.commentAddImg, R.drawable.ic_add_image)
            } else {
                ViewUtils.hide(binding.commentImgLay)
            }
        } else {
            ViewUtils.hide(binding.replyLay)
            binding.commentEdt.removeTextChangedListener(draftWatcher)
            // Only the image button's listener is cleared; the send button keeps its listener
            // while hidden.
            binding.imgBtn.setOnClickListener(null)
        }
    }

    companion object {
        // Reply state shared by all items: the comment being replied to and its draft text and image
        private var replyId: String? = null
        private var draftText: String? = null
        private var draftImage: String? = null

        fun setReplyId(id: String?) {
            replyId = id
        }

        fun setImageDraft(image: String?) {
            draftImage = image
        }

        fun setTextDraft(text: String?) {
            draftText = text
        }

        /**
         * A single watcher for every row that copies each edit into draftText, so the draft
         * outlives the row view.
         */
        private val draftWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setTextDraft(s?.toString())
            }
        }
    }

    fun setReplyListener(listener: (String, String, String?) -> Unit) {
        replyListener = listener
    }

    fun setImageClickListener(listener: () -> Unit) {
        imageClickListener = listener
    }
}
