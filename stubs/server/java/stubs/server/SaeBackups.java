// Part of the stand-in for the app's backend (see BackendServer): the older versions' backup by
// name and code (backup-service.example). /backup.php takes the posted system backup file
// (multipart: version, userName, userPassword, file) and keeps it under that name, the first
// upload fixing the code; /get_backup.php (userName, userPassword) answers where the newest copy
// is served (under /files/) and when it was stored. Replies are the small XML documents that
// BackupFileUploader and BackupFileRetriever read. Kept in memory, like the accounts.
package stubs.server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SaeBackups {
    /** The copies stored under one backup name, oldest first, and the code that guards them. */
    private static final class Entry {
        final String code;
        final List<String[]> copies = new ArrayList<>(); // {file URL, time stored}

        Entry(String code) {
            this.code = code;
        }
    }

    private static final Map<String, Entry> BY_NAME = new ConcurrentHashMap<>();

    private SaeBackups() {
    }

    static BackendServer.Resp handle(BackendServer.Req req, BackendServer server) throws IOException {
        String name = field(req, "userName");
        String code = field(req, "userPassword");
        boolean upload = req.path.equals("/backup.php");
        String type = upload ? "backup" : "restore";
        if (name == null || code == null) return xml(type, "failed", "缺少备份名或备份码", null, null);
        synchronized (BY_NAME) {
            Entry e = BY_NAME.get(name);
            if (e != null && !e.code.equals(code)) return xml(type, "failed", "备份码不正确", null, null);
            if (upload) {
                byte[] file = req.files.get("file");
                if (file == null || file.length == 0) return xml(type, "failed", "没有收到备份文件", null, null);
                if (e == null) {
                    e = new Entry(code);
                    BY_NAME.put(name, e);
                }
                String stored = server.storeFile("sae", req.fileNames.get("file"), file, req);
                String host = req.host == null ? "backup-service.example" : req.host.replaceAll(":.*", "");
                String url = "http://" + host + "/files/" + stored.substring(stored.lastIndexOf('/') + 1);
                e.copies.add(new String[] {url, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())});
                BackendServer.log("backup name " + name + ": stored copy " + e.copies.size());
                return xml(type, "succeed", "备份成功", null, null);
            }
            if (e == null || e.copies.isEmpty()) return xml(type, "failed", "没有找到该备份", null, null);
            String[] latest = e.copies.get(e.copies.size() - 1);
            return xml(type, "succeed", "", latest[0], latest[1]);
        }
    }

    /** A text field as the app sent it (URL-encoded inside the multipart body). */
    private static String field(BackendServer.Req req, String key) {
        String v = req.get(key);
        return v == null ? null : URLDecoder.decode(v, StandardCharsets.UTF_8).trim();
    }

    private static BackendServer.Resp xml(String type, String status, String message, String url, String time) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response type=\"")
                .append(type).append("\" status=\"").append(status).append("\">");
        if (url != null) s.append("<URL>").append(escape(url)).append("</URL><time>").append(escape(time)).append("</time>");
        s.append("<message>").append(escape(message)).append("</message></response>");
        return new BackendServer.Resp(200, "text/xml; charset=utf-8", s.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
