/*
 * Sends the given token together with the stored user token in the background. A missing, empty or
 * blank stored value means no request. Otherwise a PayUrlRequest coroutine runs on the IO
 * dispatcher in a new scope, and the method returns without waiting for it.
 */
package unnamed;


import android.text.TextUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UserTokenSync {

    public static void syncToken(String token) {
        String accountKey = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);

        // Empty and blank stored values both end the call before any coroutine starts.
        if (TextUtils.isEmpty(accountKey)) {
            accountKey = null;
        }
        if (accountKey == null || kotlin.text.StringsKt.isBlank(accountKey)) {

            return;
        }
        // A fresh scope is created for each call, so no caller scope cancels the request.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (Function2) new PayUrlRequest(accountKey, token, null, (byte) 5));
    }


    public static final UserTokenSync INSTANCE = new UserTokenSync();
}
