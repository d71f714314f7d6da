/*
 * Jackson model of a user's profile: six string fields mapped to JSON keys of the same names, with
 * unknown keys ignored when reading.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户信息类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserInfo {
  @JsonProperty("nickName")
  public String nickName;
  @JsonProperty("figureUrl")
  public String figureUrl;
  @JsonProperty("sex")
  public String sex;
  @JsonProperty("country")
  public String country;
  @JsonProperty("province")
  public String province;
  @JsonProperty("city")
  public String city;

  /**
   * Lists all six fields and prints null for any field that is not set.
   */
  @Override
  public String toString() {
    return "UserInfo(nickName=" + this.nickName + ", figureUrl=" + this.figureUrl + ", sex=" + this.sex + ", country=" + this.country + ", province=" + this.province + ", city=" + this.city + ")";
  }
}
