// Stand-in for the app's backend (its real server can't be had). One plain JDK server answers
// for every placeholder host the app names (www.fuelapp.example, www.service.example, ...; see
// stubs/hosts, which points them at 127.0.0.1): HTTP on port 80 and HTTPS on 443 with the
// self-signed stubs/server/backend-keystore.p12 (the test JVM trusts backend-truststore.p12).
// It routes by path only, and does the real work from what it is sent: SMS-code sign-in and the
// token exchange, account settings, cloud backups (stored, listed, returned), the car model
// catalogue, statistics reports and consumption ranks computed from the uploaded backups,
// messages, upgrade info, VIP (never paid), discount stations, fuel prices and cities from
// stubs/server/data.
// Accounts live in memory; backups and uploaded files in a temp folder.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class BackendServer {
    /** Set once a server answers on this machine (shared by every class loader of one JVM). */
    private static final String STARTED_KEY = "stubs.backend.started";
    /** Phone number → last SMS code the server "texted" (shared map, see [lastSmsCode]). */
    private static final String OUTBOX_KEY = "stubs.backend.smsOutbox";
    /** Puzzle id → x of its gap (shared map, see [puzzleGapX]). */
    static final String GAPS_KEY = "stubs.backend.puzzleGaps";

    private static BackendServer instance;

    final Path dataDir;
    final Path storeDir;
    final Accounts accounts = new Accounts();
    final SmsService sms;
    final Backups backups;
    final Catalog catalog;
    final Reports reports;
    final Services services;

    private BackendServer(Path dataDir, Path storeDir) {
        this.dataDir = dataDir;
        this.storeDir = storeDir;
        this.sms = new SmsService(outbox());
        this.backups = new Backups(storeDir.resolve("backups"));
        this.catalog = new Catalog(dataDir);
        this.reports = new Reports(this);
        this.services = new Services(this);
    }

    /**
     * Starts the server on ports 80 and 443 unless one already runs in this JVM (or answers on
     * those ports from another process). Safe to call from every test.
     */
    public static synchronized void start() {
        if (instance != null || System.getProperty(STARTED_KEY) != null) return;
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            Path base = Path.of(System.getProperty("stubs.backend.dir", "stubs/server")).toAbsolutePath();
            BackendServer server = new BackendServer(base.resolve("data"), Files.createTempDirectory("backend-store-"));
            server.listen(base.resolve("backend-keystore.p12"));
            instance = server;
            System.setProperty(STARTED_KEY, "1");
            log("listening on :80 and :443, data " + server.dataDir + ", store " + server.storeDir);
        } catch (BindException e) {
            if (String.valueOf(e.getMessage()).contains("Permission denied")) {
                throw new IllegalStateException("backend stand-in needs ports 80 and 443 (run as root)", e);
            }
            // Another copy (e.g. README's start command in a second JVM) holds the ports.
            System.setProperty(STARTED_KEY, "elsewhere");
            log("ports 80/443 taken, assuming a backend already runs there: " + e.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    /** The last SMS code the server issued for [phone], or null (what the user would read). */
    public static String lastSmsCode(String phone) {
        return outbox().get(phone);
    }

    /** Where the gap of puzzle [puzzleId] lies, in background pixels (what the user would see). */
    public static Integer puzzleGapX(String puzzleId) {
        String x = shared(GAPS_KEY).get(puzzleId);
        return x == null ? null : Integer.valueOf(x);
    }

    private static Map<String, String> outbox() {
        return shared(OUTBOX_KEY);
    }

    /** A map kept in the system properties, so every class loader of this JVM sees the same one. */
    @SuppressWarnings("unchecked")
    static Map<String, String> shared(String key) {
        synchronized (System.getProperties()) {
            Object m = System.getProperties().get(key);
            if (!(m instanceof Map)) {
                m = new ConcurrentHashMap<String, String>();
                System.getProperties().put(key, m);
            }
            return (Map<String, String>) m;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    static void log(String message) {
        System.err.println("[backend] " + message);
    }

    private void listen(Path keystore) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = tlsContext(kmf.getKeyManagers());
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[] {http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
        }
        http.start();
        https.start();
    }

    /**
     * TLS for each connection: with Conscrypt when a test has installed it first (Robolectric
     * does; the JDK's TLS then takes its curves and ciphers from Conscrypt and fails), else with
     * the JDK's own provider.
     */
    private static SSLContext tlsContext(KeyManager[] keys) throws Exception {
        SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
        jdk.init(keys, null, new SecureRandom());
        SSLContextSpi spi = new SSLContextSpi() {
            private SSLContext conscrypt;

            private synchronized SSLContext pick() {
                Provider p = Security.getProvider("Conscrypt");
                if (p == null) return jdk;
                try {
                    if (conscrypt == null || conscrypt.getProvider() != p) {
                        conscrypt = SSLContext.getInstance("TLS", p);
                        conscrypt.init(keys, null, new SecureRandom());
                    }
                    return conscrypt;
                } catch (Exception e) {
                    return jdk;
                }
            }

            @Override protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) {
            }

            @Override protected SSLSocketFactory engineGetSocketFactory() {
                return pick().getSocketFactory();
            }

            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return pick().getServerSocketFactory();
            }

            @Override protected SSLEngine engineCreateSSLEngine() {
                return pick().createSSLEngine();
            }

            @Override protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return pick().createSSLEngine(host, port);
            }

            @Override protected SSLSessionContext engineGetServerSessionContext() {
                return pick().getServerSessionContext();
            }

            @Override protected SSLSessionContext engineGetClientSessionContext() {
                return pick().getClientSessionContext();
            }

            @Override protected SSLParameters engineGetDefaultSSLParameters() {
                return pick().getDefaultSSLParameters();
            }

            @Override protected SSLParameters engineGetSupportedSSLParameters() {
                return pick().getSupportedSSLParameters();
            }
        };
        return new SSLContext(spi, jdk.getProvider(), "TLS") {
        };
    }

    // ---- request plumbing -------------------------------------------------------------------

    /** One request: its path, and every query, form and multipart field (files apart). */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        String get(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
            }
            return null;
        }

        String a() {
            String a = get("a");
            return a == null ? "" : a;
        }

        String token() {
            return get("authToken", "auth_token", "authtoken", "token");
        }
    }

    /** An answer: status, content type and body. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(Object value) {
            return new Resp(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Resp ok(Object... kv) {
            Map<String, Object> m = Json.obj("status", 0, "code", 1000, "message", "ok");
            m.putAll(Json.obj(kv));
            return json(m);
        }

        static Resp error(String message) {
            return json(Json.obj("status", -1, "code", -1, "message", message));
        }

        static Resp notFound(String what) {
            return new Resp(404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        // "https://host/" + "/fx/" style joins give doubled slashes: read them as one.
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        try {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"), path);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            resp = route(req);
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            e.printStackTrace();
            resp = new Resp(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Resp route(Req req) throws Exception {
        String p = req.path;
        switch (p) {
            case "/api/duan.php": return sms.handle(req, this);
            case "/api/auth2.php": return accounts.exchangeToken(req, sms);
            case "/api/auth.php": return OldAccountApi.auth(req, this);
            case "/apps/account_settings.html": return OldAccountApi.settingsPage(req, this);
            case "/apps/fuel_level_report.html": return FuelLevels.reportPage(req, this);
            case "/api/account_sync.php": return accounts.sync(req, backups);
            case "/api/account_settings.php": return accounts.settings(req, this);
            case "/api/unregister_account.php": return accounts.unregister(req, backups);
            case "/api/bind_child_account.php": return accounts.bindChild(req, sms);
            case "/api/backup.php": return backups.handle(req, accounts);
            case "/backup.php": case "/get_backup.php": return SaeBackups.handle(req, this);
            case "/api/carowner_stat_report.php": return reports.handle(req);
            case "/api/fci.php": return Ranks.handle(req, this);
            case "/rank_list_index_avg.php": case "/rank_list_index_recent.php": return RankPages.page(req, this);
            case "/api/index.php":
            case "/api/": return catalog.query(req);
            default: break;
        }
        if (p.startsWith("/models/")) return catalog.file(p.substring("/models/".length()));
        if (p.startsWith("/files/")) return services.storedFile(p.substring("/files/".length()));
        // The series report (AiReportActivity) summarises owners' comments on a series; the
        // stand-in holds no comments, so there is no report to give.
        if (p.matches("/chexiyh/[^/]+\\.json")) return Resp.error("暂无该车系的口碑报告");
        return services.handle(req);
    }

    // ---- small helpers ----------------------------------------------------------------------

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String readText(Path file) {
        try {
            return Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Rows of a small CSV data file (header row first; no quoted commas). */
    static List<Map<String, String>> csv(Path file) {
        List<Map<String, String>> rows = new ArrayList<>();
        String text = readText(file);
        if (text == null) return rows;
        String[] lines = text.split("\r?\n");
        if (lines.length == 0) return rows;
        String[] head = lines[0].split(",", -1);
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].trim().isEmpty() || lines[i].startsWith("#")) continue;
            String[] cells = lines[i].split(",", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int c = 0; c < head.length; c++) row.put(head[c].trim(), c < cells.length ? cells[c].trim() : "");
            rows.add(row);
        }
        return Collections.unmodifiableList(rows);
    }

    /** Stores an uploaded file and returns the URL it is served back under. */
    String storeFile(String prefix, String name, byte[] content, Req req) throws IOException {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        String stored = prefix + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        Path dir = storeDir.resolve("files");
        Files.createDirectories(dir);
        Files.write(dir.resolve(stored), content);
        String host = req.host == null ? "www.service.example" : req.host.replaceAll(":.*", "");
        return "https://" + host + "/files/" + stored;
    }

    File storedFile(String name) {
        if (name.contains("/") || name.contains("..")) return null;
        File f = storeDir.resolve("files").resolve(name).toFile();
        return f.isFile() ? f : null;
    }
}
