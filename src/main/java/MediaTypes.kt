/*
 * Picks the charset for a CharsetRequestBody from its media type, falling back to UTF-8 when the
 * type is null or names no charset.
 */
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypes {
	fun createRequestBody(type: MediaType?): CharsetRequestBody {
		var mediaType = type
		var charset = Charsets.UTF_8
		if (mediaType != null) {
			val c = mediaType.charset()
			if (c == null) {
				charset = Charsets.UTF_8
				// For example text/plain becomes text/plain; charset=utf-8, so the type and
				// charset agree.
				mediaType = "$mediaType; charset=utf-8".toMediaType()
			} else
				charset = c
		}
		return CharsetRequestBody(charset, mediaType)
	}
}
