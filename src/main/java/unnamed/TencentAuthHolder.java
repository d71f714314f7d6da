/*
 * Keeps the AuthActivity it was constructed with in a final field.
 */
package unnamed;

import com.tencent.tauth.AuthActivity;

public final class TencentAuthHolder {
    public final AuthActivity authActivity;

    public TencentAuthHolder(AuthActivity authActivity) {
        this.authActivity = authActivity;
    }
}
