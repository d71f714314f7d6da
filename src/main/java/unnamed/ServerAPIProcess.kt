package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRMessage
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * The app server's message and account-setting requests used by the home loader and the message
 * list. The message endpoint's path follows the server's api/<name>.php pattern (the tree names no
 * other one).
 */
object ServerAPIProcess {
    private const val MESSAGE_URL = "https://www.fuelapp.example/api/message.php"

    /** The signed-in user's settings (stored locally on success). */
    @JvmStatic
    fun loadAccountSetting(): AccountSettingBean? = AccountSettingsApi.fetch()

    /** The server's current messages for this user, or null when the request or parsing fails. */
    @JvmStatic
    fun getMessageList(): ArrayList<BRMessage>? {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        val params = hashMapOf<Any, Any>("a" to "fetch", "auth_token" to if (TextUtils.isEmpty(token)) "" else token!!)
        val response = HttpClientUtil.postForm(MESSAGE_URL, params, null) ?: return null
        return try {
            val mapper = jacksonObjectMapper().apply {
                configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            }
            val tree = mapper.readTree(response)
            if (tree.get("status")?.asInt(-1) != 0) return null
            val data = tree.get("data") ?: return ArrayList()
            ArrayList(mapper.treeToValue(data, Array<BRMessage>::class.java).asList())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
