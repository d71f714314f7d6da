/*
 * Holds one AuthActivity reference, which is set at construction and never reassigned.
 */
package unnamed;

import com.tencent.tauth.AuthActivity;

public final class AuthActivityHolder {
    public final AuthActivity activity;

    public AuthActivityHolder(AuthActivity activity) {
        super();
        this.activity = activity;
    }
}
