package com.calvomex.lorlalia.app.user.login

import com.calvomex.lorlalia.model.BRBaseModel
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The slide puzzle the server sends before it texts a login code: a background with a gap and the
 * block that fills it (images as base64 PNG, sizes as width and height in pixels, the block's top
 * in background pixels). [offsetX] is where the user slid the block to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SmsPuzzleInfo : BRBaseModel() {
    @JsonProperty("puzzle_id")
    var puzzleId: String? = null

    @JsonProperty("bg_img")
    var backgroundImage: String = ""

    @JvmField
    @JsonProperty("bg_size")
    var backgroundSize: IntArray = IntArray(2)

    @JsonProperty("block_img")
    var blockImage: String = ""

    @JvmField
    @JsonProperty("block_size")
    var blockSize: IntArray = IntArray(2)

    @JsonProperty("block_y")
    var blockY: Float = 0f

    @JvmField
    @JsonIgnore
    var offsetX: Int = 0
}
