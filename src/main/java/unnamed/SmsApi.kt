/*
 * Both calls build their form with signed(), post it through HttpClientUtil.postForm and parse the
 * reply with a new lenient Jackson mapper. A missing reply or any parse error gives null, and the
 * stack trace is printed. requestPuzzle has to run first, because sendCode takes the puzzle it
 * returned and adds that puzzle's id and offset to the same signed form.
 */
package unnamed

import com.calvomex.lorlalia.app.user.login.SmsPuzzleInfo
import com.calvomex.lorlalia.model.BRBaseModel
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.security.MessageDigest

/**
 * The SMS code endpoint: first a slide puzzle for the phone number ("reqpuzzle"), then, with the
 * solved puzzle, the code is texted ("sendsms"). Each request is signed with the secret, the
 * action, the phone number and the time.
 */
object SmsApi {
    private const val URL = "https://www.service.example/api/duan.php"
    private const val SECRET = "SIGNING_SECRET_PLACEHOLDER"

    /**
     * Empty strings read as null objects, and unknown or ignored fields are skipped, so extra
     * fields in a server reply do not make parsing fail.
     */
    private fun mapper(): ObjectMapper = jacksonObjectMapper().apply {
        configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
    }

    /**
     * Lowercase hex of the MD5 of the text's bytes in the platform default charset, always 32
     * characters.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * reqcode hashes secret, action, phone and time joined with no separator, e.g. SECRET +
     * "sendsms" + phone + uts. uts is the current time in milliseconds as text. The map is mutable
     * so that sendCode can add its own fields.
     */
    private fun signed(action: String, phone: String): HashMap<Any, Any> {
        val timestamp = System.currentTimeMillis().toString()
        return hashMapOf(
            "a" to action,
            "phone_number" to phone,
            "uts" to timestamp,
            "reqcode" to md5(SECRET + action + phone + timestamp),
        )
    }

    @JvmStatic
    fun requestPuzzle(phone: String): SmsPuzzleInfo? {
        val response = HttpClientUtil.postForm(URL, signed("reqpuzzle", phone), null) ?: return null
        return try {
            val mapper = mapper()
            // A reply that parses but does not report success is treated like a failure and gives
            // null.
            mapper.treeToValue(mapper.readTree(response), SmsPuzzleInfo::class.java)?.takeIf { it.success() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun sendCode(phone: String, puzzle: SmsPuzzleInfo): BRBaseModel? {
        val params = signed("sendsms", phone)
        // A puzzle without an id sends an empty puzzle_id, and offsetX is sent as its decimal
        // text.
        params["puzzle_id"] = puzzle.puzzleId ?: ""
        params["offset_x"] = puzzle.offsetX.toString()
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val mapper = mapper()
            // Unlike requestPuzzle, this reply is returned without a success check, so the caller
            // must inspect it.
            mapper.treeToValue(mapper.readTree(response), BRBaseModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
