// Part of the stand-in for the app's backend (see BackendServer): the older version's account API
// (aaa/AAAManager). /api/auth.php trades the third-party sign-in (authType, authUid, accessToken,
// unionId) for an auth token of the account bound to that identity (created on first sign-in), as
// the newer /api/auth2.php does; the account sync (/api/account_sync.php) is shared with it.
// /apps/account_settings.html?auth_token= is the account settings page (the older screens' city
// setting): it shows the account's province and city and stores the ones posted from its form.
package stubs.server;

final class OldAccountApi {
    private OldAccountApi() {
    }

    static BackendServer.Resp auth(BackendServer.Req req, BackendServer server) {
        return server.accounts.exchangeToken(req, server.sms);
    }

    static BackendServer.Resp settingsPage(BackendServer.Req req, BackendServer server) {
        Accounts.Account a = server.accounts.byToken(req.token());
        String body;
        if (a == null) {
            body = "<p>登录已失效，请重新登录</p>";
        } else {
            String saved = "";
            if ("POST".equals(req.method) && req.get("city") != null) {
                a.settings.put("province", req.params.getOrDefault("province", ""));
                a.settings.put("city", req.get("city"));
                saved = "<p>已保存</p>";
            }
            body = saved + "<form method=\"post\"><input type=\"hidden\" name=\"auth_token\" value=\""
                    + html(req.token()) + "\"><p>省份 <input name=\"province\" value=\"" + html(a.settings.get("province"))
                    + "\"></p><p>城市 <input name=\"city\" value=\"" + html(a.settings.get("city"))
                    + "\"></p><p><button type=\"submit\">保存</button></p></form>";
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>账号设置</title></head><body>"
                + "<h3>账号设置</h3>" + body + "</body></html>";
        return new BackendServer.Resp(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String html(Object v) {
        return v == null ? "" : v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
