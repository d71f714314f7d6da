package com.calvomex.lorlalia.ad;

/** The ad server's reply: status 0 with the ad, or an error message. */
public class AdResponseModel {
    public int status = -1;
    public String message;
    public AdModel ad;
}
