package unnamed

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object RequestBodies {
    // Falls back to UTF-8 and appends it to a content type that names no charset
    @JvmStatic
    fun createBody(contentType: MediaType?): Pair<Charset, MediaType?> {
        var charset: Charset = Charsets.UTF_8
        var finalContentType: MediaType? = contentType
        // A null content type stays null, with UTF-8 as the charset.
        if (contentType != null) {
            val resolvedCharset = contentType.charset()
            if (resolvedCharset == null) {
                // For example, "text/plain" becomes "text/plain; charset=utf-8".
                finalContentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
            } else {
                charset = resolvedCharset
            }
        }
        return charset to finalContentType
    }
}
