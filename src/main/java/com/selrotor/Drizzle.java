/*
 * Static entry points that forward to DrizzleController with DrizzleReceiver as the receiver
 * class, converting UserOptInState to OptInConstants codes for start and opt-in updates.
 */
package com.selrotor;

import android.content.Context;

public class Drizzle {
    /**
     * Any state other than the two named ones maps to NO_CHOICE; a null state throws
     * NullPointerException at the enum switch.
     */
    private static int toOptInCode(UserOptInState userOptInState) {
        switch (userOptInState) {
            case UserOptedIn:
                return OptInConstants.OPTED_IN;
            case UserOptedOut:
                return OptInConstants.OPTED_OUT;
            default:
                return OptInConstants.NO_CHOICE;
        }
    }

    public static void start(Context context) {
        // Starts without an opt-in code, unlike the overload below.
        DrizzleController.start(context, DrizzleReceiver.class);
    }

    public static void start(Context context, UserOptInState userOptInState) {
        DrizzleController.startWithOptIn(context, DrizzleReceiver.class, toOptInCode(userOptInState));
    }

    public static void updateOptInState(Context context, UserOptInState userOptInState) {
        DrizzleController.updateOptIn(context, DrizzleReceiver.class, toOptInCode(userOptInState));
    }

    public static boolean isRunning(Context context) {
        return DrizzleController.isRunning(context);
    }

    public static void stop(Context context) {
        DrizzleController.stop(context);
    }
}
