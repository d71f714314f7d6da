/*
 * Jackson deserializer that reads the current value as a tree and returns it as an Int, defaulting
 * to -1.
 */
package com.calvomex.lorlalia.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

class ToIntDeserializer : JsonDeserializer<Any>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Any? {
        // Numeric text such as "7" gives 7, while unparseable values and a null parser give -1
        // instead of 0.
        return p?.readValueAsTree<JsonNode>()?.asInt(-1) ?: -1
    }
}
