package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRBaseModel
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** The account settings endpoint: read the signed-in user's settings, or change some of them. */
object AccountSettingsApi {
    private const val URL = "https://www.fuelapp.example/api/account_settings.php"

    /** The keys the endpoint accepts in an update. */
    private val UPDATE_KEYS = arrayOf(
        "province", "city", "sex", "email", "phone_number_get_token", "phone_number",
        "sms_verification_code", "nick_alias", "avatar_img_url"
    )

    private fun token(): String {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        return if (TextUtils.isEmpty(token)) "" else token!!
    }

    private fun mapper(): ObjectMapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
    }

    /** Fetches the settings; on success they are also stored under ACCOUNT_SETTING_KEY. */
    @JvmStatic
    fun fetch(): AccountSettingBean? {
        val params = hashMapOf<Any, Any>("a" to "fetch", "auth_token" to token())
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            val tree = mapper.readTree(response)
            if (tree.get("status")?.asInt(-1) != 0) return null
            mapper.treeToValue(tree.get("data"), AccountSettingBean::class.java)?.also {
                AccountStore.saveAccountSetting(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Sends the accepted keys of [fields] (null values as ""); other keys are dropped. */
    @JvmStatic
    fun update(fields: Map<String, String?>): BRBaseModel? {
        val params = hashMapOf<Any, Any>("a" to "update", "auth_token" to token())
        for ((key, value) in fields) {
            if (key in UPDATE_KEYS) params[key] = value ?: ""
        }
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            mapper.treeToValue(mapper.readTree(response), BRBaseModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the account (info, child accounts, backups) for [authToken]. On success the account
     * info is stored under ACCOUNT_INFO_KEY and kept in [AccountStore.accountRoot].
     */
    @JvmStatic
    fun syncAccount(authToken: String): com.calvomex.lorlalia.model.BRAccountRoot? {
        val params = hashMapOf<Any, Any>(
            "authToken" to authToken,
            "appVersion" to DeviceInfoHelper.getVersionCode().toString(),
        )
        val response = HttpClientUtil.postForm(SYNC_URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            val tree = mapper.readTree(response)
            if (tree.get("status")?.asInt(-1) != 0) return null
            mapper.treeToValue(tree, com.calvomex.lorlalia.model.BRAccountRoot::class.java)?.also { root ->
                AccountStore.accountRoot = root
                root.accountInfo?.let { KeyValueUtils.writeKeyValue("ACCOUNT_INFO_KEY", mapper.writeValueAsString(it)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private const val SYNC_URL = "https://www.service.example/api/account_sync.php"

    /** Uploads [file] as the avatar; returns the image's URL, or null on failure. */
    @JvmStatic
    fun uploadAvatar(file: java.io.File): String? {
        val params = hashMapOf<Any, Any>("a" to "uploadavatarimg", "auth_token" to token(), "img_file_avatar" to file)
        val response = HttpClientUtil.postMultipart(URL, params) ?: return null
        return try {
            val tree = mapper().readTree(response)
            if (tree.get("status")?.asInt(-1) == 0) tree.get("data")?.asText(null) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Deletes the signed-in account on the server. */
    @JvmStatic
    fun unregister(): BRBaseModel? {
        // This endpoint names the token field authToken.
        val params = hashMapOf<Any, Any>("authToken" to token())
        val response = HttpClientUtil.postForm(UNREGISTER_URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            mapper.treeToValue(mapper.readTree(response), BRBaseModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private const val UNREGISTER_URL = "https://www.fuelapp.example/api/unregister_account.php"
}
