// Part of the stand-in for the app's backend (see BackendServer): accounts. The token exchange
// (/api/auth2.php) turns a checked sign-in (SMS code, or the sign-in SDK stand-ins' uid/code)
// into an account and a new auth token; /api/account_sync.php returns the account with its
// backups; /api/account_settings.php reads and changes the settings (and takes the avatar);
// /api/unregister_account.php deletes the account and its backups. Kept in memory.
package stubs.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Accounts {
    static final int SMS = 6, ZFB = 5;

    static final class Identity {
        int id;
        int authType;
        String uid;
        String unionId;
        String firstBound;
        String lastLogin;
    }

    static final class Account {
        int id;
        int authType;
        String created;
        final Map<String, Object> settings = new LinkedHashMap<>();
        final List<Identity> identities = new ArrayList<>();
    }

    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final AtomicInteger nextIdentity = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();
    /** "authType:uid" → account. */
    private final Map<String, Account> byIdentity = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();

    /** Every account (each once). */
    List<Account> all() {
        List<Account> out = new ArrayList<>();
        for (Account a : byIdentity.values()) if (!out.contains(a)) out.add(a);
        return out;
    }

    Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** Checks a sign-in request; returns {authType, uid, unionId, phone} or an error text. */
    private Object identify(BackendServer.Req req, SmsService sms) {
        int type;
        try {
            type = Integer.parseInt(req.get("authType"));
        } catch (RuntimeException e) {
            return "未知的登录方式";
        }
        if (type == SMS) {
            String oneKey = req.get("phoneNumberGetToken");
            if (oneKey != null) {
                // One-key sign-in: the carrier SDK (a stand-in here) vouches for the number.
                return new String[] {"" + type, "onekey:" + oneKey, null, null};
            }
            String phone = req.get("phoneNumber");
            if (!sms.verify(phone, req.get("smsVerificationCode"))) return "验证码错误或已过期";
            return new String[] {"" + type, phone, null, phone};
        }
        if (type == ZFB) {
            String code = req.get("authCode");
            if (code == null) return "支付宝授权失败";
            return new String[] {"" + type, req.get("appId") + ":" + code, null, null};
        }
        String uid = req.get("authUid");
        if (uid == null || req.get("accessToken") == null) return "第三方授权失败";
        return new String[] {"" + type, uid, req.get("unionId"), null};
    }

    BackendServer.Resp exchangeToken(BackendServer.Req req, SmsService sms) {
        Object who = identify(req, sms);
        if (who instanceof String) return BackendServer.Resp.error((String) who);
        String[] w = (String[]) who;
        String key = w[0] + ":" + w[1];
        Account account = byIdentity.computeIfAbsent(key, k -> newAccount(Integer.parseInt(w[0]), w[1], w[2], w[3]));
        String now = now();
        for (Identity i : account.identities) if (key.equals(i.authType + ":" + i.uid)) i.lastLogin = now;
        String token = token();
        byToken.put(token, account);
        BackendServer.log("account " + account.id + " signed in (" + key + ")");
        return BackendServer.Resp.ok("authToken", token, "accountId", account.id);
    }

    private Account newAccount(int type, String uid, String unionId, String phone) {
        Account a = new Account();
        a.id = nextId.getAndIncrement();
        a.authType = type;
        a.created = now();
        a.identities.add(identity(type, uid, unionId));
        a.settings.put("account_id", a.id);
        a.settings.put("ad_splash_disabled", 0);
        a.settings.put("avatar_img_url", "");
        a.settings.put("birth_year", 0);
        a.settings.put("city", "");
        a.settings.put("district", "");
        a.settings.put("email", "");
        a.settings.put("nick_alias", phone != null ? "车主" + phone.substring(phone.length() - 4) : "车主" + a.id);
        a.settings.put("phone_number", phone == null ? "" : phone);
        a.settings.put("province", "");
        a.settings.put("sex", 0);
        return a;
    }

    private Identity identity(int type, String uid, String unionId) {
        Identity i = new Identity();
        i.id = nextIdentity.getAndIncrement();
        i.authType = type;
        i.uid = uid;
        i.unionId = unionId;
        i.firstBound = now();
        i.lastLogin = i.firstBound;
        return i;
    }

    BackendServer.Resp sync(BackendServer.Req req, Backups backups) {
        Account a = byToken(req.token());
        if (a == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        // The app sends its current nick name and location along.
        if (req.get("nickName") != null) a.settings.put("nick_alias", req.get("nickName"));
        if (req.get("province") != null) a.settings.put("province", req.get("province"));
        if (req.get("city") != null) a.settings.put("city", req.get("city"));
        List<Map<String, Object>> list = backups.list(a.id);
        int latest = 0;
        for (Map<String, Object> b : list) latest = Math.max(latest, Integer.parseInt((String) b.get("backupVersion")));
        Map<String, Object> info = Json.obj(
                "accountId", a.id,
                "accountSetting", a.settings,
                "authToken", req.token(),
                "authType", a.authType,
                "carRankUpdateInterval", 7,
                "carSpecificationUpdateInterval", 30,
                "clientBackupVersion", latest,
                "clientData", list,
                "createdDate", a.created,
                "ggAllowed", 1);
        List<Object> children = new ArrayList<>();
        for (Identity i : a.identities) {
            children.add(Json.obj("authType", i.authType, "authUid", i.uid, "city", a.settings.get("city"),
                    "district", a.settings.get("district"), "firstBindedDate", i.firstBound,
                    "headImgUrl", a.settings.get("avatar_img_url"), "id", i.id, "lastLoginTime", i.lastLogin,
                    "nickName", a.settings.get("nick_alias"), "province", a.settings.get("province"),
                    "sex", a.settings.get("sex"), "source", "app", "unionId", i.unionId));
        }
        return BackendServer.Resp.ok("accountInfo", info, "childAccountInfo", children);
    }

    private static final String[] UPDATABLE = {"province", "city", "district", "sex", "email", "nick_alias",
            "avatar_img_url", "birth_year"};

    BackendServer.Resp settings(BackendServer.Req req, BackendServer server) throws Exception {
        Account a = byToken(req.token());
        if (a == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        switch (req.a()) {
            case "fetch":
            case "":
                return BackendServer.Resp.ok("data", a.settings);
            case "update": {
                String phone = req.get("phone_number");
                if (phone != null && !phone.equals(a.settings.get("phone_number"))) {
                    if (!server.sms.verify(phone, req.get("sms_verification_code"))) {
                        return BackendServer.Resp.error("验证码错误或已过期");
                    }
                    a.settings.put("phone_number", phone);
                }
                for (String k : UPDATABLE) {
                    String v = req.params.get(k);
                    if (v == null) continue;
                    a.settings.put(k, k.equals("sex") || k.equals("birth_year") ? (Object) (int) Json.num(v) : v);
                }
                return BackendServer.Resp.ok("data", a.settings, "message", "修改成功");
            }
            case "uploadavatarimg": {
                byte[] img = req.files.get("img_file_avatar");
                if (img == null || img.length == 0) return BackendServer.Resp.error("没有收到图片");
                String url = server.storeFile("avatar", req.fileNames.get("img_file_avatar"), img, req);
                a.settings.put("avatar_img_url", url);
                return BackendServer.Resp.ok("data", url);
            }
            default:
                return BackendServer.Resp.error("未知操作");
        }
    }

    /** Binds another sign-in (checked as at sign-in) to the signed-in account. */
    BackendServer.Resp bindChild(BackendServer.Req req, SmsService sms) {
        Account a = byToken(req.token());
        if (a == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        if (req.a().equals("unbind")) {
            String uid = req.get("authUid");
            if (a.identities.size() <= 1) return BackendServer.Resp.error("至少保留一个登录方式");
            if (!a.identities.removeIf(i -> i.uid.equals(uid))) return BackendServer.Resp.error("没有绑定该账号");
            byIdentity.entrySet().removeIf(e -> e.getValue() == a && e.getKey().endsWith(":" + uid));
            return BackendServer.Resp.ok("message", "已解除绑定");
        }
        Object who = identify(req, sms);
        if (who instanceof String) return BackendServer.Resp.error((String) who);
        String[] w = (String[]) who;
        String key = w[0] + ":" + w[1];
        Account other = byIdentity.putIfAbsent(key, a);
        if (other != null && other != a) return BackendServer.Resp.error("该账号已绑定其他用户");
        if (other == null) a.identities.add(identity(Integer.parseInt(w[0]), w[1], w[2]));
        if (w[3] != null) a.settings.put("phone_number", w[3]);
        return BackendServer.Resp.ok("message", "绑定成功");
    }

    BackendServer.Resp unregister(BackendServer.Req req, Backups backups) {
        Account a = byToken(req.token());
        if (a == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        byToken.values().removeIf(x -> x == a);
        byIdentity.values().removeIf(x -> x == a);
        backups.deleteAll(a.id);
        BackendServer.log("account " + a.id + " unregistered");
        return BackendServer.Resp.ok("message", "账号已注销");
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
