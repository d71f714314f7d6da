/*
 * Holds the rank fields that Jackson maps from JSON keys of the same names: one int level and five
 * strings. Unknown keys are ignored instead of raising an error.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class OilLevelMod extends BaseBean {
    @JsonProperty("rank_level")
    public int rank_level;
    @JsonProperty("rank_title")
    public String rank_title;
    @JsonProperty("rank_bk_color")
    public String rank_bk_color;
    @JsonProperty("rank_medal_url")
    public String rank_medal_url;
    @JsonProperty("rank_report_url")
    public String rank_report_url;
    @JsonProperty("rank_evaluation")
    public String rank_evaluation;
}
