package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.BRBaseModel
import com.calvomex.weixin.PrePayWXBean
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

// Requests of the VIP screen and of the account-binding rows.

private const val VIP_URL = "https://www.service.example/api/vip/index.php"

private fun userToken(): String {
    val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
    return if (TextUtils.isEmpty(token)) "" else token!!
}

private fun lenientMapper(): ObjectMapper = jacksonObjectMapper().apply {
    configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
}

private fun <T> post(url: String, params: HashMap<Any, Any>, type: Class<T>): T? {
    val response = HttpClientUtil.postForm(url, params, null) ?: return null
    return try {
        val mapper = lenientMapper()
        mapper.treeToValue(mapper.readTree(response), type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** Places a WeChat-paid order for VIP plan [planId]. */
fun createPrepay(planId: String): PrePayWXBean? = post(
    VIP_URL,
    hashMapOf("auth_token" to userToken(), "a" to "place_fee_order", "plan_id" to planId, "pay_type" to "wechat", "os_name" to "android"),
    PrePayWXBean::class.java
)

/** Whether the order of [prepayId] has been paid (success means paid). */
fun checkPayState(prepayId: String): BRBaseModel? = post(
    VIP_URL,
    hashMapOf("auth_token" to userToken(), "a" to "query_pay_result", "prepay_id" to prepayId, "os_name" to "android"),
    BRBaseModel::class.java
)

/** Marks free task [taskId] done, which adds its VIP days. */
fun accomplishFreeTask(taskId: String): BRBaseModel? = post(
    VIP_URL,
    hashMapOf("auth_token" to userToken(), "a" to "accomplish_free_task", "task_id" to taskId, "os_name" to "android"),
    BRBaseModel::class.java
)

/** Removes the third-party account [authUid] from account [accountId]. */
fun unbindRequest(accountId: Int, authUid: String?): BRBaseModel? = post(
    "https://www.app.example/api/bind_child_account.php",
    hashMapOf("a" to "unbind", "authToken" to userToken(), "accountId" to accountId.toString(), "authUid" to (authUid ?: "")),
    BRBaseModel::class.java
)
