package unnamed

import com.calvomex.lorlalia.model.BRZytgMyEntries
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A request to the promotion endpoint (zytg.php), run as a suspend block given the scope (callers run
 * it on the IO dispatcher). Kind 4 reads the user tab's promo entries (shop, coupons) for login
 * token [first] and car [second], null when they can't be read; kind 5 tells the server that the
 * user with login token [first] opened the entry [second]. The continuation argument is not used.
 */
class PayUrlRequest(
    private val first: String,
    private val second: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind.toInt() == 4) {
            val params = hashMapOf<Any, Any>("a" to "my_entries", "auth_token" to first, "uuid" to second)
            val response = HttpClientUtil.postForm(URL, params, null) ?: return null
            return try {
                val mapper = jacksonObjectMapper()
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                val tree = mapper.readTree(response)
                mapper.treeToValue(tree.get("my_entries") ?: tree, BRZytgMyEntries::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val params = hashMapOf<Any, Any>("a" to "entry_click", "auth_token" to first, "entry" to second)
        HttpClientUtil.postForm(URL, params, null)
        return Unit
    }

    private companion object {
        const val URL = "https://www.service.example/api/zytg.php"
    }
}
