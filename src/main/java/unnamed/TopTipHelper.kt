package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding

/** What a top banner shows: icon, title, a second line, and an action with what it does. */
class TipData(
    @JvmField val iconRes: Int,
    @JvmField val title: String,
    @JvmField val subTitle: String,
    @JvmField val actionText: String,
    @JvmField val onAction: () -> Unit,
)

/** A banner over the top of the current screen that goes away by itself after a few seconds. */
object TopTipHelper {
    private const val SHOW_MILLIS = 4000L

    @JvmStatic
    fun show(activity: Activity, data: TipData) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val binding = LayoutTopBannerBinding.inflate(LayoutInflater.from(activity), content, false)
        binding.iconImg.setImageResource(data.iconRes)
        binding.titleTxv.text = data.title
        binding.subTxv.text = data.subTitle
        binding.actionTxv.text = data.actionText
        val root: View = binding.root
        binding.actionTxv.setOnClickListener {
            content.removeView(root)
            data.onAction()
        }
        val params = FrameLayout.LayoutParams(-1, -2, Gravity.TOP)
        content.addView(root, params)
        root.postDelayed({ content.removeView(root) }, SHOW_MILLIS)
    }
}
