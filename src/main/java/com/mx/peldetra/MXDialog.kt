package com.mx.peldetra

import android.content.Context
import com.mx.peldetra.list.MXListDialog
import com.mx.peldetra.tip.MXTipDialog
import com.mx.peldetra.tip.MXType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's standard dialogs. The callback forms return at once and report the user's answer
 * later; the Sync forms suspend until the dialog closes and return the answer.
 */
object MXDialog {

    /** A message with one button; nothing is reported back. */
    @JvmStatic
    @JvmOverloads
    fun tip(
        context: Context,
        message: CharSequence,
        title: CharSequence? = null,
        actionButtonText: CharSequence? = null,
        type: MXType? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val dialog = MXTipDialog(context)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setCancelable(true)
        dialog.setCancelBtn(visible = false)
        dialog.setActionBtn(actionButtonText)
        dialog.setTipType(type)
        if (onDismiss != null) dialog.setOnDismissListener { onDismiss() }
        dialog.show()
    }

    /** tip, suspending until the dialog is closed. */
    suspend fun tipSync(
        context: Context,
        message: CharSequence,
        title: CharSequence? = null,
        actionButtonText: CharSequence? = null,
        type: MXType? = null
    ) {
        suspendCancellableCoroutine<Unit> { cont ->
            tip(context, message, title, actionButtonText, type) { if (cont.isActive) cont.resume(Unit) }
        }
    }

    /** A tip with the error icon. */
    @JvmStatic
    @JvmOverloads
    fun error(context: Context, message: CharSequence, title: CharSequence? = null) =
        tip(context, message, title, type = MXType.ERROR)

    /** A tip with the warning icon. */
    @JvmStatic
    @JvmOverloads
    fun warn(context: Context, message: CharSequence, title: CharSequence? = null) =
        tip(context, message, title, type = MXType.WARN)

    /**
     * Asks to confirm: onActionClick gets true for the action button, false for the cancel
     * button or when the dialog is cancelled. Not cancelable means back and outside taps don't
     * close it; both buttons stay.
     */
    @JvmStatic
    @JvmOverloads
    fun confirm(
        context: Context,
        message: CharSequence,
        title: CharSequence? = null,
        actionButtonText: CharSequence? = null,
        cancelButtonText: CharSequence? = null,
        cancelable: Boolean = true,
        onActionClick: ((confirm: Boolean) -> Any?)? = null
    ) {
        val dialog = MXTipDialog(context)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setCancelable(cancelable)
        dialog.setActionBtn(actionButtonText) { a(onActionClick) }
        dialog.setCancelBtn(cancelButtonText) { b(onActionClick) }
        if (cancelable) {
            dialog.setOnCancelListener { d(onActionClick) }
        }
        dialog.setTipType(MXType.WARN)
        dialog.show()
    }

    /** confirm, suspending until answered: true for the action button. */
    suspend fun confirmSync(
        context: Context,
        message: CharSequence,
        title: CharSequence? = null,
        actionButtonText: CharSequence? = null,
        cancelButtonText: CharSequence? = null,
        cancelable: Boolean = true
    ): Boolean = suspendCancellableCoroutine { cont ->
        confirm(context, message, title, actionButtonText, cancelButtonText, cancelable) {
            if (cont.isActive) cont.resume(it)
        }
    }

    /** A list to pick one from; onSelect gets the index picked (nothing when cancelled). */
    @JvmStatic
    @JvmOverloads
    fun select(
        context: Context,
        list: List<CharSequence>,
        selectIndex: Int? = null,
        title: CharSequence? = null,
        cancelable: Boolean = true,
        onSelect: ((index: Int) -> Any?)
    ) {
        val dialog = MXListDialog(context)
        dialog.setTitle(title)
        dialog.setCancelable(cancelable)
        dialog.setItems(list, selectIndex = selectIndex, onSelect = onSelect)
        dialog.show()
    }

    /** select, suspending until closed: the index picked, or null when cancelled. */
    suspend fun selectSync(
        context: Context,
        list: List<CharSequence>,
        selectIndex: Int? = null,
        title: CharSequence? = null,
        cancelable: Boolean = true
    ): Int? = suspendCancellableCoroutine { cont ->
        var picked: Int? = null
        val dialog = MXListDialog(context)
        dialog.setTitle(title)
        dialog.setCancelable(cancelable)
        dialog.setItems(list, selectIndex = selectIndex) { picked = it }
        dialog.setOnDismissListener { if (cont.isActive) cont.resume(picked) }
        dialog.show()
    }

    /** The action button of confirm: reports true. */
    @JvmStatic
    fun a(callback: ((Boolean) -> Any?)?): Any {
        callback?.invoke(true)
        return Unit
    }

    /** The cancel button of confirm: reports false. */
    @JvmStatic
    fun b(callback: ((Boolean) -> Any?)?): Any {
        callback?.invoke(false)
        return Unit
    }

    /** Cancelling confirm (back, outside tap): reports false. */
    @JvmStatic
    fun d(callback: ((Boolean) -> Any?)?): Any {
        callback?.invoke(false)
        return Unit
    }
}
