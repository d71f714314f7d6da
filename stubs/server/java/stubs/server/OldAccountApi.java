// Part of the stand-in for the app's backend (see BackendServer): the older version's account API
// (aaa/AAAManager). /api/auth.php trades the third-party sign-in (authType, authUid, accessToken,
// unionId) for an auth token of the account bound to that identity (created on first sign-in), as
// the newer /api/auth2.php does; the account sync (/api/account_sync.php) is shared with it.
package stubs.server;

final class OldAccountApi {
    private OldAccountApi() {
    }

    static BackendServer.Resp auth(BackendServer.Req req, BackendServer server) {
        return server.accounts.exchangeToken(req, server.sms);
    }
}
