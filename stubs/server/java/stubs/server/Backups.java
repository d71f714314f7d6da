// Part of the stand-in for the app's backend (see BackendServer): cloud backups,
// /api/backup.php. "bjsondata" stores the posted backup (the app's BRBackUp JSON) as the
// account's next version; "getbjsondata" returns a stored version (the latest when none is
// named). The list of an account's backups (appVer, backupTime in seconds, backupVersion,
// dataVer, devId, odometer, size) goes out with /api/account_sync.php as clientData.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class Backups {
    private final Path dir;

    Backups(Path dir) {
        this.dir = dir;
    }

    BackendServer.Resp handle(BackendServer.Req req, Accounts accounts) throws IOException {
        Accounts.Account a = accounts.byToken(req.token());
        if (a == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        switch (req.a()) {
            case "bjsondata": return store(a.id, req.params.get("data"));
            case "getbjsondata": return fetch(a.id, req.get("backupVersion"));
            default: return BackendServer.Resp.error("未知操作");
        }
    }

    private synchronized BackendServer.Resp store(int account, String data) throws IOException {
        Object parsed = Json.tryParse(data);
        if (!(parsed instanceof Map)) return BackendServer.Resp.error("备份数据格式错误");
        Map<String, Object> backup = Json.map(parsed);
        Path d = dir.resolve(String.valueOf(account));
        Files.createDirectories(d);
        int version = latest(account) + 1;
        Files.writeString(d.resolve(version + ".json"), data, StandardCharsets.UTF_8);
        long odometer = 0;
        for (Object car : Json.list(backup.get("cars"))) {
            for (Object r : Json.list(Json.map(car).get("fuelRecords"))) {
                odometer = Math.max(odometer, (long) Json.num(Json.map(r).get("odometer")));
            }
        }
        Map<String, Object> meta = Json.obj(
                "appVer", Json.str(backup.get("appVer")),
                "backupTime", System.currentTimeMillis() / 1000,
                "backupVersion", String.valueOf(version),
                "dataVer", (long) Json.num(backup.get("dataVer")),
                "devId", Json.str(backup.get("devId")),
                "odometer", String.valueOf(odometer),
                "size", String.valueOf(data.getBytes(StandardCharsets.UTF_8).length));
        Files.writeString(d.resolve(version + ".meta"), Json.write(meta), StandardCharsets.UTF_8);
        BackendServer.log("account " + account + ": stored backup version " + version);
        return BackendServer.Resp.ok("backupVersion", version, "message", "备份成功");
    }

    private BackendServer.Resp fetch(int account, String version) {
        int v = version == null ? latest(account) : (int) Json.num(version);
        String data = v <= 0 ? null : BackendServer.readText(dir.resolve(account + "/" + v + ".json"));
        if (data == null) return BackendServer.Resp.error("没有找到该备份");
        return BackendServer.Resp.ok("backupVersion", v, "data", data);
    }

    /** The newest stored backup's JSON, or null. */
    Map<String, Object> latestBackup(int account) {
        int v = latest(account);
        return v <= 0 ? null : Json.map(Json.tryParse(BackendServer.readText(dir.resolve(account + "/" + v + ".json"))));
    }

    List<Map<String, Object>> list(int account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int v : versions(account)) {
            Object meta = Json.tryParse(BackendServer.readText(dir.resolve(account + "/" + v + ".meta")));
            if (meta instanceof Map) out.add(Json.map(meta));
        }
        return out;
    }

    int latest(int account) {
        List<Integer> v = versions(account);
        return v.isEmpty() ? 0 : v.get(v.size() - 1);
    }

    private List<Integer> versions(int account) {
        List<Integer> out = new ArrayList<>();
        Path d = dir.resolve(String.valueOf(account));
        if (!Files.isDirectory(d)) return out;
        try (Stream<Path> files = Files.list(d)) {
            files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json"))
                    .forEach(n -> out.add(Integer.parseInt(n.substring(0, n.length() - 5))));
        } catch (IOException e) {
            return out;
        }
        out.sort(Comparator.naturalOrder());
        return out;
    }

    void deleteAll(int account) {
        Path d = dir.resolve(String.valueOf(account));
        if (!Files.isDirectory(d)) return;
        try (Stream<Path> files = Files.list(d)) {
            files.forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
        d.toFile().delete();
    }
}
