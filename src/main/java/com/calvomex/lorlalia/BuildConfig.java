package com.calvomex.lorlalia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
