package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 页面数据：橱窗广告与横幅广告
 */
data class HDPageBean(
    @JsonProperty("showcaseList") val showcaseAD: ADGroupBean? = null,
    @JsonProperty("bannerList") val bannerAD: ADGroupBean? = null
)
