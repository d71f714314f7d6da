/*
 * Jackson deserializer that turns a JSON number or numeric text into milliseconds, scaling values
 * it treats as seconds.
 */
package com.calvomex.lorlalia.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class ToMillisDeserialize : JsonDeserializer<Any>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Any {
        // Unreadable values become 0 through asLong(0), and a null parser also yields 0L.
        return p?.readValueAsTree<JsonNode>()
            ?.asLong(0)
            ?.let {
                // Zero and negative inputs return 0L, while 1700000000 becomes 1700000000000 and
                // 1700000000000 stays unchanged.
                if (it <= 0) {
                    0L
                } else {
                    // values below this bound are taken as seconds
                    if (it < 9999999999L) it * 1000 else it
                }
            } ?: 0L
    }
}
