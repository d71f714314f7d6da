/*
 * Custom Jackson deserializer that reads a `RemarkImage` list from either a comma-separated string
 * or a JSON array. A text value becomes one `RemarkImage` per piece, with each piece stored as its
 * name. Array elements are mapped to `RemarkImage` one at a time. Any other node type, a null
 * parser or an exception yields null.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

class String2ArraySerialize : JsonDeserializer<ArrayList<RemarkImage>>() {
    override fun deserialize(
        parser: JsonParser?,
        context: DeserializationContext?
    ): ArrayList<RemarkImage>? {
        parser?.let {
            try {
                val nodeJSON = it.readValueAsTree<JsonNode>()
                nodeJSON?.let {
                    when {
                        it.isTextual -> {
                            val values = nodeJSON.asText()
                            values?.let {
                                val imgList = ArrayList<RemarkImage>()
                                // "a.png,b.png" gives two images; an empty string still yields one
                                // image with an empty name, since `split` returns a single empty
                                // piece.
                                values.split(",").forEach { u ->
                                    val img = RemarkImage()
                                    img.name = u
                                    imgList.add(img)
                                }
                                return imgList
                            }
                        }
                        it.isArray -> {
                            // A fresh mapper is built on every array call, so none of the calling
                            // mapper's settings apply to the elements.
                            val mapper = ObjectMapper()
                            val images = ArrayList<RemarkImage>()
                            for (node in nodeJSON) {
                                val img = mapper.treeToValue(node, RemarkImage::class.java)
                                images.add(img)
                            }
                            return images
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is only printed, and control falls through to return null.
                e.printStackTrace()
            }
        }

        return null
    }
}
