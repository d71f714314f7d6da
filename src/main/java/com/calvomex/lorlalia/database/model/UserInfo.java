/*
 * Holds a user's nickname, picture link, sex and location names, readable only through the
 * nickname and picture getters.
 */
package com.calvomex.lorlalia.database.model;

public class UserInfo {
	private String nickName;
	public static enum Sex {
		unknown, male, female
	};

	private Sex sex = Sex.unknown;
	private String country;
	private String province;
	private String city;
	private String figureUrl;

	/**
	 * Fills the other fields with defaults: sex unknown and empty strings for country, province
	 * and city.
	 */
	public UserInfo(String nickName, String figureUrl) {
		this.nickName = nickName;
		this.figureUrl = figureUrl;
		this.sex = Sex.unknown;
		this.country = "";
		this.province = "";
		this.city = "";
	}

	/**
	 * Stores every argument as given, including nulls.
	 */
	public UserInfo(String nickName, String figureUrl, Sex sex, String country, String province, String city) {
		super();
		this.nickName = nickName;
		this.figureUrl = figureUrl;
		this.sex = sex;
		this.country = country;
		this.province = province;
		this.city = city;
	}

	/**
	 * @return the figureUrl
	 */
	public String getFigureUrl() {
		return figureUrl;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

}
