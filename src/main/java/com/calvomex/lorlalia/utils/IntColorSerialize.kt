/*
 * Jackson deserializer that reads the current JSON value as a tree and converts it to an Int
 * color.
 */
package com.calvomex.lorlalia.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * 将JSON值读取为int颜色值，无法读取时返回0
 */
class IntColorSerialize : JsonDeserializer<Int>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Int {
        // A null parser also yields 0.
        return p?.readValueAsTree<JsonNode>()?.asInt(0) ?: 0
    }
}
