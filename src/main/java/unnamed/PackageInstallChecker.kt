package unnamed

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Opens `sm://` links: `sm://<mini program id>[/<path>]` starts that WeChat mini program.
 */
object PackageInstallChecker {
    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    /** Whether [link] is an `sm://` link and WeChat, which opens it, is installed. */
    @JvmStatic
    fun isInstalled(context: Context, link: String?): Boolean {
        if (link == null || !link.startsWith("sm://")) return false
        return WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false).isWXAppInstalled
    }

    /**
     * Starts the mini program named by [link]. Returns false when the link is no `sm://` link,
     * WeChat is not installed or the request could not be sent, so the caller can fall back.
     */
    @JvmStatic
    fun open(context: Context, link: String?): Boolean {
        if (!isInstalled(context, link)) return false
        val target = link!!.removePrefix("sm://")
        val slash = target.indexOf('/')
        val req = WXLaunchMiniProgram.Req()
        req.userName = if (slash < 0) target else target.substring(0, slash)
        if (slash >= 0) req.path = target.substring(slash + 1)
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        return WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false).sendReq(req)
    }
}
