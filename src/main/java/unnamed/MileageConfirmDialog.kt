/*
 * Shows a non-cancelable dialog built from a TipModel and suspends the caller until one of up to
 * three buttons is tapped, then returns that button's index. The body joins every part's text and
 * bolds the parts flagged bold. The optional keep note is revealed only when present. Labels map
 * by position to the primary, secondary and text buttons, and a null or missing label hides its
 * button.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.calvomex.lorlalia.databinding.DialogMileageConfirmBinding
import com.mx.peldetra.base.MXBaseDialog
import kotlinx.coroutines.CompletableDeferred

class MileageConfirmDialog(
    activity: BaseActivity,
    val data: TipModel,
    val buttons: List<String?>
) : MXBaseDialog(activity) {

    val binding by lazy { DialogMileageConfirmBinding.inflate(layoutInflater) }
    val mutex = CompletableDeferred<Unit>()
    /**
     * Stays -1 until a click sets it to 0, 1 or 2.
     */
    var selectedIndex: Int = -1

    suspend fun awaitChoice(): Int {
        show()
        mutex.await()
        return selectedIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back presses and outside taps cannot close the dialog, because a dismissal that skips
        // the deferred would leave awaitChoice suspended forever.
        setCancelable(false)

        binding.titleTxv.text = data.title
        binding.bodyTxv.text = SpannableStringBuilder().apply {
            data.parts.forEach { line ->
                val start = length
                // The span runs from the length before the append to the length after it, so it
                // covers only this part; parts "ab" then bold "cd" give a bold span over 2..4.
                append(line.text)
                if (line.bold) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        data.keepNote?.let {
            binding.noteTxv.text = it
            binding.noteTxv.visibility = View.VISIBLE
        }

        val buttonViews = listOf(binding.primaryBtn, binding.secondaryBtn, binding.textBtn)
        buttonViews.forEachIndexed { index, btn ->
            val label = buttons.getOrNull(index)
            if (label == null) {
                btn.visibility = View.GONE
            } else {
                btn.text = label
                btn.visibility = View.VISIBLE
                btn.setOnClickListener {
                    // the tapped button's index is the answer
                    selectedIndex = index
                    dismiss()
                    // The deferred completes after selectedIndex is set, so awaitChoice returns
                    // the tapped index.
                    mutex.complete(Unit)
                }
            }
        }
    }
}
