/*
 * Runs one of three activity jobs as a suspending function, picked by mode. Mode 0 shows progress
 * on a UserInfoActivity, runs SuspendBlock on the IO dispatcher and reports the outcome. Mode 1
 * waits on a VipActivity's payResult. Any other mode parses a JSON string into fields of a
 * WebActivity and then runs SuspendBlock on the main dispatcher. What _context and _message hold
 * depends on mode, and each branch casts them, so a mismatched pair throws ClassCastException.
 */
package unnamed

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

internal class BackgroundTask(
        private val _context: Any?,
        private val _message: Any?,
        private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds the mode 1 task: the VipActivity goes in _message and _context stays null.
     */
    constructor(activity: VipActivity) : this(null, activity, 1)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                _context as UserInfoActivity
                _context.showProgress("正在提交修改...")
                val baseModel =
                    withContext(Dispatchers.IO,
                        SuspendBlock(_message, null, 12)) as BRBaseModel?
                if (baseModel != null && baseModel.success()) {
                    _context.showToast("修改成功！")
                    _context.dismissProgress()
                    _context.reloadInfo()
                } else {
                    MXDialog.error(_context, baseModel?.message ?: "修改失败！")
                    _context.dismissProgress()
                }
            }
            1.toByte() -> {
                val it = _message as VipActivity
                // Poll once a second until a pay result arrives or the scope is cancelled
                while (true) {
                    // The loop ends once payResult is above zero or the scope stops being active;
                    // either way invoke returns Unit, so the outcome is left only in payResult.
                    if (scope.isActive && it.payResult.get() <= 0) {
                        delay(1000)
                        continue
                    } else {
                        break
                    }
                }
            }
            else -> {
                _message as WebActivity
                try {
                    val objectMapper = jacksonObjectMapper()
                    objectMapper.registerModule(
                        KotlinModule.Builder().withReflectionCacheSize(512).build())
                    objectMapper.configure(
                        com.fasterxml.jackson.databind.DeserializationFeature
                            .ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                    objectMapper.configure(
                        com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false)
                    objectMapper.configure(
                        com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES,
                        false)
                    // readTree takes _context as the JSON text. A missing key makes root[...] null
                    // and its asText call throws, which the catch below handles like a parse
                    // error; fields assigned before that stay set and SuspendBlock is not run.
                    val root = objectMapper.readTree(_context as String)
                    _message.shareTitle = root["title"].asText(null)
                    _message.shareUrl = root["link"].asText(null)
                    _message.title = root["thumb"].asText(null)
                    _message.url = root["content"].asText(null)
                    withContext(Dispatchers.Main, SuspendBlock(_message, null, 16))
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
