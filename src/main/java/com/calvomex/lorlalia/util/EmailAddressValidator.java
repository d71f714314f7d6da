package com.calvomex.lorlalia.util;

import android.util.Patterns;

/** Checks that a backup name is an e-mail address. */
public class EmailAddressValidator {
    public static boolean validate(String address) {
        return address != null && Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }
}
