/*
 * Groups price packages with an agreement URL string; Jackson fills the list with ADPriceBean
 * items, and the list stays null when its key is absent.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ADPriceGroupBean implements Serializable {
    @JsonProperty("agreement_url")
    public String agreement_url;
    @JsonProperty("price_packages")
    public List<ADPriceBean> price_packages;
}
