package unnamed

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.calvomex.lorlalia.app.WebActivity

/** "phoneInterface" of the web page: lets a page on the screen's own host put a number into the dialer. */
class WebPhoneBridge(private val activity: WebActivity) {
    @JavascriptInterface
    fun callPhone(phone: String?) {
        if (phone.isNullOrEmpty()) return
        activity.runOnUiThread {
            if (activity.showsOwnPage()) activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
