package unnamed

import java.util.Collections
import okhttp3.Challenge
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Response
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object HeaderParser {
    /**
     * Returns true if the response has a body.
     */
    @JvmStatic
    fun hasBody(response: Response): Boolean {
        // HEAD responses never carry a body, whatever the status or headers say.
        if (response.request.method == "HEAD") {
            return false
        }

        val responseCode = response.code
        // Any status outside 1xx that is not 204 or 304 is taken to have a body without checking
        // headers.
        if ((responseCode < 100 || responseCode >= 200) &&
                responseCode != 204 &&
                responseCode != 304) {
            return true
        }

        // Informational, 204 and 304 responses have a body only if the headers announce one.
        if (ResponseUtils.contentLength(response) != -1L ||
                "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)) {
            return true
        }

        return false
    }

    /**
     * Parses the authentication challenges in [buffer] and adds them to [result].
     */
    @JvmStatic
    fun parseChallenges(
            buffer: Buffer, result: MutableList<Challenge>) {
        // Malformed input returns early. Challenges already added to result stay there.
        while (true) {
            var schemeName: String? = null
            while (true) {
                // Read a scheme name for this challenge.
                if (schemeName == null) {
                    skipCommaWhitespace(buffer)
                    // When no scheme name is left to read, the header is done.
                    schemeName = readToken(buffer) ?: return
                }

                // Read a token68, a sequence of key=value parameters, or no auth parameters.
                val commaPrefixed = skipCommaWhitespace(buffer)
                var parameterName: String? = readToken(buffer)
                // A bare scheme with no parameters counts only at the end of the header. Any other
                // non-token ends parsing.
                if (parameterName == null) {
                    if (buffer.exhausted()) {
                        result.add(Challenge(schemeName, emptyMap()))
                    }
                    return
                }
                // Trailing '=' are counted so token68 padding survives, e.g. "abc==" gives 2.
                val equalsCount = BufferUtils.skipEquals(buffer)
                val commaSuffixed = skipCommaWhitespace(buffer)

                // The next thing is a scheme name, or the end of the header. Commit the token68 here.
                if (!commaPrefixed && (commaSuffixed || buffer.exhausted())) {
                    result.add(Challenge(schemeName,
                            Collections.singletonMap<String?, String>(
                                null, parameterName + "=".repeat(equalsCount))))
                    break // Read the next challenge.
                }

                val parameters = mutableMapOf<String?, String>()
                // Adds any '=' that follow whitespace after the first run, so "realm =x" still
                // counts one '='.
                var parameterEquals = BufferUtils.skipEquals(buffer) + equalsCount
                while (true) {
                    if (parameterName == null) {
                        parameterName = readToken(buffer)
                        // A comma here means the token was the next scheme name.
                        if (skipCommaWhitespace(buffer)) break
                        parameterEquals = BufferUtils.skipEquals(buffer)
                    }

                    // No '=' means the token was the next scheme name.
                    if (parameterEquals == 0) break
                    // Exactly one '=' and no comma may follow a parameter name.
                    if (parameterEquals > 1 || skipCommaWhitespace(buffer)) return

                    // Parse a token or quoted string value. Note that ',' may be embedded in a quoted value!
                    val parameterValue: String? = when {
                        // Peeks without consuming, so a non-quote byte is left for readToken.
                        !buffer.exhausted() && buffer[0L] == '"'.code.toByte() -> {
                            require(buffer.readByte() == '"'.code.toByte()) // Consume '"' open quote.
                            readQuotedString(buffer)
                        }
                        else -> readToken(buffer)
                    }

                    // We expect a value, no repeated name, then a comma or the end of the header.
                    if (parameterValue == null ||
                            parameters.put(parameterName, parameterValue) != null ||
                            !skipCommaWhitespace(buffer) && !buffer.exhausted()) {
                        return
                    }

                    parameterName = null // Expect another parameter.
                }
                result.add(Challenge(schemeName, parameters))
                // A token read without '=' is carried over as the next scheme, so the scheme read
                // is skipped.
                schemeName = parameterName
            }
        }
    }

    /**
     * Reads the rest of a quoted string, after its opening quote.
     */
    private fun readQuotedString(buffer: Buffer): String? {
        val result = Buffer()
        while (true) {
            // Each pass copies up to the next quote or backslash, e.g. a\"b" yields a"b.
            val i = buffer.indexOfElement(QUOTED_DELIMITERS)
            if (i == -1L) return null // Unterminated quote.

            if (buffer[i] == '"'.code.toByte()) {
                result.write(buffer, i)
                buffer.readByte() // Consume '"'.
                return result.readUtf8()
            }

            // Escaping writes the next byte that is preceded by a backslash.
            if (buffer.size == i + 1L) {
                return null // Dangling escape.
            }

            result.write(buffer, i)
            buffer.readByte() // Consume backslash.
            // The escaped byte is copied verbatim, even if it is a quote or backslash.
            result.write(buffer, 1L) // The escaped byte.
        }
    }

    /**
     * Read a token from this reader.
     */
    @JvmStatic
    fun readToken(buffer: Buffer): String? {
        // Reads up to the first tab, space, comma or '=', or to the end, e.g. "realm=x" gives
        // "realm".
        var tokenSize = buffer.indexOfElement(TOKEN_DELIMITERS)
        if (tokenSize == -1L) tokenSize = buffer.size

        // An empty token returns null and consumes nothing.
        return if (tokenSize != 0L) {
            buffer.readUtf8(tokenSize)
        } else {
            null
        }
    }

    /**
     * Returns true if any commas were skipped.
     */
    @JvmStatic
    fun skipCommaWhitespace(buffer: Buffer): Boolean {
        var commaFound = false

        // Only spaces and tabs count as whitespace here. Other bytes stop the skip.
        while (!buffer.exhausted()) {
            val b = buffer[0L]
            if (b == ','.code.toByte()) {
                buffer.readByte() // Consume ','.
                commaFound = true
            } else if (b == ' '.code.toByte() || b == '\t'.code.toByte()) {
                buffer.readByte() // Consume space or tab.
            } else {
                break
            }
        }

        return commaFound
    }

    @JvmStatic
    fun receiveCookies(cookieJar: CookieJar, url: HttpUrl, headers: Headers) {
        // Identity check skips header parsing entirely for the no-op jar.
        if (cookieJar === CookieJar.NO_COOKIES) return
        val cookies = Cookie.parseAll(url, headers)
        // The jar is only called when at least one cookie parsed.
        if (cookies.isNotEmpty()) {
            cookieJar.saveFromResponse(url, cookies)
        }
    }

    /**
     * Characters that terminate a token.
     */
    @JvmField
    val TOKEN_DELIMITERS: ByteString = "\t ,=".encodeUtf8()

    /**
     * Characters that end a quoted string or start an escape in it.
     */
    @JvmField
    val QUOTED_DELIMITERS: ByteString = "\"\\".encodeUtf8()
}
