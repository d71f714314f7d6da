/*
 * Runs one of three coroutine jobs, chosen by variant. Variant 0 submits user-info changes on the
 * IO dispatcher and reports the outcome on a UserInfoActivity. Variant 1 polls a VipActivity until
 * its pay result turns positive. Any other variant parses a JSON string into a WebActivity's
 * fields and loads its page on the main dispatcher. input and arg carry the data for each variant
 * and are cast without checks, so a mismatched pair throws ClassCastException once invoked.
 */
package unnamed

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.model.BRBaseModel
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BackgroundJob(private val input: Any?, private val arg: Any?, private val variant: Int) {

    /**
     * Builds the polling job: the activity goes in arg, where variant 1 reads it, and input stays
     * null.
     */
    constructor(activity: VipActivity) : this(null, activity, 1)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val activity = input as UserInfoActivity
                val params = arg as Map<String, String>
                activity.showProgress("正在提交修改...")
                // Only the network call moves to the IO dispatcher; the UI calls before and after
                // it run on whatever context invoke was called from.
                val model = withContext(Dispatchers.IO) {
                    RetrofitUtils.updateUserInfo(params)
                } as BRBaseModel?
                if (model != null && model.success()) {
                    activity.showToast("修改成功！")
                    activity.dismissProgress()
                    activity.fetchAccountInfo()
                } else {
                    // A null model, or one with no message, falls back to the fixed failure text.
                    val msg = model?.getMessage() ?: "修改失败！"
                    MXDialog.error(activity, msg)
                    activity.dismissProgress()
                }
            }
            1 -> {
                val activity = arg as VipActivity
                // Checks once per second and returns as soon as the result is above zero, or
                // earlier once the scope is no longer active; a result that is already positive
                // returns at once.
                while (activity.payResult.get() <= 0) {
                    if (!scope.isActive) return
                    delay(1000)
                }
            }
            else -> {
                val activity = arg as WebActivity
                val str = input as String
                try {
                    val jsonNodeTree = jacksonObjectMapper().apply {
                        registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                    }.readTree(str)
                    // A missing key makes get return null, so asText throws. That error, like
                    // malformed JSON, lands in the catch, which only prints the trace and leaves
                    // any fields set before it in place.
                    activity.webTitle = jsonNodeTree.get("title").asText(null)
                    activity.pendingUrl = jsonNodeTree.get("link").asText(null)
                    activity.referrer = jsonNodeTree.get("thumb").asText(null)
                    activity.url = jsonNodeTree.get("content").asText(null)
                    withContext(Dispatchers.Main) {
                        activity.loadWebUrl()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
