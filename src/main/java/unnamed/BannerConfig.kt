package unnamed

import com.calvomex.lorlalia.R

/**
 * What the top banner (MessageDispatcher.showBanner) shows: icon, title, optional subtitle, the
 * action text and its handler, the action and card colours (skin colour resources) and how long
 * the countdown line runs before the banner leaves (0 or less: no countdown). The tree names no
 * defaults for the colours and duration: the app's main colour, the white card and five seconds.
 */
class BannerConfig @JvmOverloads constructor(
    @JvmField val iconRes: Int,
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence? = null,
    @JvmField val actionText: String = "",
    @JvmField val onAction: (() -> Any?)? = null,
    @JvmField val actionColorRes: Int = R.color.color_main,
    @JvmField val backgroundRes: Int = R.color.color_white,
    @JvmField val duration: Long = 5000L,
)
