package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * - 说明: 页底广告的数据bean
 *
 * @property footerList List<ADMod>?
 */
data class FooterADBean(
    @JsonProperty("footerList")
    val footerList: List<ADMod>? = null
)
