package com.appupdate.core.model;

/** A released version of the app as the upgrade server describes it. */
public class AppVersionInfo {
    public int versionCode;
    public String versionName;
    public String releaseNote;
    /** Where the installation package is downloaded from. */
    public String downloadUrl;
}
