/*
 * Jackson serializer that writes a String field as a JSON number instead of text.
 */
package com.calvomex.lorlalia.utils

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

class StringToLongSerialize : JsonSerializer<String>() {

    override fun serialize(
        s: String?, jsonGenerator: JsonGenerator?, serializerProvider: SerializerProvider?
    ) {
        // "42" writes 42, while null or non-numeric text writes 0.
        jsonGenerator?.writeNumber(s?.toLongOrNull() ?: 0L)
    }
}
