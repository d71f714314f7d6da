package unnamed;


import android.text.TextUtils;

public final class UserTokenSync {

    public static void syncToken(String token) {
        String accountKey = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);

        // A missing, empty or blank stored key skips the request. Otherwise the request is
        // launched on the IO dispatcher.
        if (TextUtils.isEmpty(accountKey)) {
            accountKey = null;
        }
        if (accountKey == null || StringHelpers.isBlank(accountKey)) {

            return;
        }
        SharedUtils.launch(CoroutineScopes.create(IoDispatcher.IO), null, new PayUrlRequest(accountKey, token, null, (byte) 5), 3);
    }

    public static final ConcurrentTaskSet requestQueue = new ConcurrentTaskSet(new TaskQueue(4, null));


    public static final UserTokenSync INSTANCE = new UserTokenSync();
}
