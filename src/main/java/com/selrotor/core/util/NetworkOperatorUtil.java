package com.selrotor.core.util;

import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import com.selrotor.core.log.Logger;

import text.cipher.core.CharCipher;

/**
 * network operator related utility class
 */
public class NetworkOperatorUtil {

    /**
     * keys handed to the pair cipher when decoding strings
     */
    private static char keyFirst;
    private static char keyFourth;
    private static char keySecond;
    private static char keyThird;

    /**
     * counters mixed into the control flow; their parity selects the branches below
     */
    private static int branchSeed = 1;
    private static int branchState;

    static {
        initKeys();
        new Logger();
        int step = branchSeed + 87;
        branchState = step % 128;
        if (step % 2 != 0) {
            ((NetworkOperatorUtil) null).baseHashCode();
        }
    }

    /**
     * return the phone operator details
     * @param context source of the ContextWrapper
     * @return NetworkOperatorDetails, or null if they cannot be read
     */
    public static NetworkOperatorDetails getPhoneOperatorDetails(IContext context) {
        ContextWrapper contextWrapper;
        String serviceName;
        try {
            contextWrapper = context.getContext();
            serviceName = decode("").intern();
        } catch (final Throwable exc) {
            decode("").intern();
            return null;
        }
        branchSeed = (branchState + 97) % 128;
        Object object;
        try {
            object = Class.forName(decode("").intern())
                    .getMethod(decode("").intern(), String.class)
                    .invoke(contextWrapper, new Object[]{serviceName});
        } catch (final Throwable exc) {
            try {
                Throwable cause = exc.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exc;
            } catch (final Throwable unwrapped) {
                decode("").intern();
                return null;
            }
        }
        NetworkOperatorDetails operatorDetails;
        try {
            TelephonyManager telephonyManager;
            telephonyManager = (TelephonyManager) object;
            if (telephonyManager == null) {
                decode("").intern();
                return null;
            }
            String networkOperator = telephonyManager.getNetworkOperator();
            String simOperator = telephonyManager.getSimOperator();
            boolean isNetworkRoaming = telephonyManager.isNetworkRoaming();
            operatorDetails =
                    new NetworkOperatorDetails(
                            networkOperator, simOperator, isNetworkRoaming);
        } catch (final Throwable exc) {
            decode("").intern();
            return null;
        }

        int step = branchState + 101;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            ((NetworkOperatorUtil) null).baseHashCode();
        }

        return operatorDetails;
    }

    /**
     * Decodes the string two characters at a time; the first decoded
     * character holds the length of the result.
     */
    private static String decode(final String encoded) {
        char[] source = null;
        int step = branchState + 51;
        branchSeed = step % 128;
        if (encoded != null) {
            branchSeed = (branchState + 83) % 128;
            source = encoded.toCharArray();
        }
        final char[] decoded = new char[source.length];
        final char[] block = new char[2];
        for (int index = 0; index < source.length; index += 2) {
            block[0] = source[index];
            block[1] = source[index + 1];
            CharCipher.decodeBlock(block, keyFirst, keySecond,
                    keyThird, keyFourth);
            decoded[index] = block[0];
            decoded[index + 1] = block[1];
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    static void initKeys() {
        keyThird = '\ud2f6';
        keyFourth = '\ue5be';
        keySecond = '\ue953';
        keyFirst = '\udb5e';
    }

    public static final class NetworkOperatorDetails {
        /**
         * MCC+MNC (mobile country code + mobile network code)
         * of the current registered operator.
         */
        public String phoneOperatorDetails;

        /**
         * MCC+MNC (mobile country code + mobile network code) of the provider
         * of the SIM.
         */
        public String simOperatorDetails;

        /**
         * Boolean that indicates whether a device is on a roaming network.
         */
        public boolean isRoaming;

        /**
         * create an object with the network operator details
         * @param phoneOperatorDetails phoneOperatorDetails
         * @param simOperatorDetails simOperatorDetails
         * @param isRoaming isRoaming
         */
        NetworkOperatorDetails(final String phoneOperatorDetails,
                               final String simOperatorDetails, final boolean isRoaming) {
            this.phoneOperatorDetails = phoneOperatorDetails;
            this.simOperatorDetails = simOperatorDetails;
            this.isRoaming = isRoaming;
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
