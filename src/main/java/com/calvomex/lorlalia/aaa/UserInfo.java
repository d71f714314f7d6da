/*
 * Carries a user's public profile: nickname, picture URL, sex and location fields, each marked
 * @Expose for Gson. Only the nickname and the picture URL have getters.
 */
package com.calvomex.lorlalia.aaa;

import com.google.gson.annotations.Expose;

public class UserInfo{
    @Expose
    private String nickName;
    @Expose
    private String figureUrl;

    @Expose
    private Sex sex = Sex.unknown;

    @Expose
    private String country;
    @Expose
    private String province;
    @Expose
    private String city;

    public UserInfo(String nickName,String figureUrl){
        this.nickName = nickName;
        this.figureUrl = figureUrl;
        // The short constructor sets sex to unknown and the location fields to empty strings
        // rather than null.
        sex = Sex.unknown;
        country = "";
        province = "";
        city = "";
    }
    public UserInfo(String nickName, String figureUrl, Sex sex, String country, String province, String city){
        this.nickName = nickName;
        this.figureUrl = figureUrl;
        this.sex = sex;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public String getNickName(){
        return nickName;
    }
}
