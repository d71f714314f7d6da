package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * Loads pictures (web addresses or local files) into image views with Glide, showing
 * placeholder (0 for none) until the picture arrives and when there is none.
 */
object ImageLoader {

    @JvmStatic
    @JvmOverloads
    fun load(url: String?, view: ImageView, placeholder: Int = 0) {
        if (url.isNullOrEmpty()) {
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        val request = Glide.with(view).load(source(url))
        (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(view)
    }

    /** url with its corners rounded by radiusDp. */
    @JvmStatic
    fun load(url: String?, view: ImageView, placeholder: Int, radiusDp: Int) {
        if (url.isNullOrEmpty()) {
            if (placeholder != 0) view.setImageResource(placeholder)
            return
        }
        Glide.with(view).load(source(url)).placeholder(placeholder)
            .transform(RoundedCorners(ViewUtils.dp(radiusDp).coerceAtLeast(1))).into(view)
    }

    /** The small picture first, then the big one in its place (placeholder null or 0 for none). */
    @JvmStatic
    fun load(small: String?, big: String?, view: ImageView, placeholder: Int?) {
        if (big.isNullOrEmpty()) {
            load(small, view, placeholder ?: 0)
            return
        }
        var request = Glide.with(view).load(source(big))
        if (!small.isNullOrEmpty()) request = request.thumbnail(Glide.with(view).load(source(small)))
        if (placeholder != null && placeholder != 0) request = request.placeholder(placeholder)
        request.into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, view: ImageView, placeholder: Int = 0) = load(url, view, placeholder)

    @JvmStatic
    fun loadImage(small: String?, big: String?, view: ImageView, placeholder: Int?) = load(small, big, view, placeholder)

    private fun source(url: String): Any = File(url).takeIf { !url.startsWith("http") && it.exists() } ?: url
}
