/*
 * Plain public-field holder for a detected position, its coordinates and address parts, with no
 * behavior.
 */
package com.calvomex.lorlalia.database.model;

public class UserLocation {
	public double latitude;
	public double longitude;
	public String coordinateType;
	public int carrier;
	public int locationType;
	public long detectedTime;
	public String province;
	public String city;
	public String streetName;
	public String country;
	public String district;
	public String streetNumber;
	public String address;
}
