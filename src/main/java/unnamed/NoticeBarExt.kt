package unnamed

import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding

/**
 * Fills this notice bar: title, description (null or blank: no description row), action label
 * (null: none), icon, the tap action and the dismiss action (see TypeCodec.bindNoticeBar).
 */
fun LayoutHomeNoticeBarBinding.resetNoticeBar(
    title: String,
    content: String?,
    btnName: String?,
    icon: Int,
    onClick: (() -> Any?)?,
    onDismiss: (() -> Any?)?,
) = TypeCodec.bindNoticeBar(this, title, content, btnName, icon, onClick, onDismiss)
