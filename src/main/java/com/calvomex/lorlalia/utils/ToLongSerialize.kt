/*
 * Writes a String property as a JSON number, so "42" becomes 42.
 */
package com.calvomex.lorlalia.utils

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.io.IOException

class ToLongSerialize : JsonSerializer<Any>() {

    @Throws(IOException::class)
    override fun serialize(paramT: Any?, paramJsonGenerator: JsonGenerator?, paramSerializerProvider: SerializerProvider?) {
        // Non-String values fail this cast; null or non-integer text such as "12a" writes 0.
        val value = paramT as String?
        paramJsonGenerator?.writeNumber(value?.toLongOrNull() ?: 0L)
    }
}
