/*
 * Jackson deserializer that reads a timestamp as a tree node and turns second-based values into
 * milliseconds.
 */
package com.calvomex.lorlalia.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

/**
 * 读取时间戳，小于10000000000的值视为秒并转换为毫秒，无效值返回0
 */
class LongTimeDeSerialize : JsonDeserializer<Long?>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Long? {
        var timeStamp = p?.readValueAsTree<JsonNode>()?.asLong(0) ?: 0L
        // Zero, negative and unreadable values all return 0 without scaling.
        if (timeStamp <= 0) return 0
        // Example: 1700000000 seconds becomes 1700000000000 ms, while larger values pass through
        // unchanged.
        if (timeStamp < 9999999999) {
            timeStamp *= 1000
        }
        return timeStamp
    }
}
