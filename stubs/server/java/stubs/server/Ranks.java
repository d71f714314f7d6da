// Part of the stand-in for the app's backend (see BackendServer): /api/fci.php, the consumption
// badges. a=carownerranksummary ranks, month by month since the car's first fill-up, the average
// consumption of the asked car (uuid) among all cars of the same model in every account's newest
// cloud backup (lowest consumption first), and counts the places won. Owner-against-owner PK
// challenges (Pk) are counted from the challenges this account has run (a=carownercsptpk).
// a=fuellevel (FuelLevels) and a=carownercsptpk (Pk) are answered by those classes.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Ranks {
    private Ranks() {
    }

    static BackendServer.Resp handle(BackendServer.Req req, BackendServer server) {
        if (req.a().equals("fuellevel")) return FuelLevels.handle(req, server);
        if (req.a().equals("carownercsptpk")) return Pk.handle(req, server);
        if (!req.a().equals("carownerranksummary")) return BackendServer.Resp.error("未知操作");
        Accounts.Account me = server.accounts.byToken(req.token());
        if (me == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        String uuid = req.get("uuid");
        // Every car in the newest backups: uuid → {model, month → average consumption}.
        Map<String, Object> myCar = null;
        List<Map<String, Object>> cars = new ArrayList<>();
        for (Accounts.Account a : server.accounts.all()) {
            Map<String, Object> backup = server.backups.latestBackup(a.id);
            if (backup == null) continue;
            for (Object c : Json.list(backup.get("cars"))) {
                Map<String, Object> car = Json.map(c);
                cars.add(car);
                if (a == me && String.valueOf(car.get("uuid")).equals(uuid)) myCar = car;
            }
        }
        if (myCar == null) return BackendServer.Resp.error("云端还没有这辆车的备份数据");
        long model = (long) Json.num(myCar.get("model"));
        Map<String, Double> mine = monthly(myCar);
        List<Object> records = new ArrayList<>();
        int first = 0, second = 0, third = 0, top10 = 0;
        for (Map.Entry<String, Double> m : mine.entrySet()) {
            int position = 1, total = 0;
            for (Map<String, Object> other : cars) {
                if ((long) Json.num(other.get("model")) != model) continue;
                Double v = monthly(other).get(m.getKey());
                if (v == null) continue;
                total++;
                if (v < m.getValue()) position++;
            }
            if (position == 1) first++;
            if (position == 2) second++;
            if (position == 3) third++;
            if (position <= 10) top10++;
            String[] ym = m.getKey().split("-");
            records.add(Json.obj("year", ym[0], "month", ym[1], "my_position", position, "driver_total_number", total,
                    "rank_list_id", model + "-" + m.getKey(), "rank_title", "同车型月度油耗榜",
                    "rank_sub_title", String.format("平均油耗%.2f，第%d名/共%d名", m.getValue(), position, total)));
        }
        List<Object> evaluations = new ArrayList<>();
        evaluations.add(Json.obj("rank_level", 3, "rank_title", "月度冠军", "count", first, "rank_medal_url", ""));
        evaluations.add(Json.obj("rank_level", 2, "rank_title", "月度亚军", "count", second, "rank_medal_url", ""));
        evaluations.add(Json.obj("rank_level", 1, "rank_title", "月度季军", "count", third, "rank_medal_url", ""));
        String since = mine.isEmpty() ? new SimpleDateFormat("yyyy-MM").format(new Date()) : mine.keySet().iterator().next();
        return BackendServer.Resp.ok(
                "since_year", Long.parseLong(since.substring(0, 4)), "since_month", Long.parseLong(since.substring(5)),
                "monthly_rank", Json.obj("records", records, "summary", Json.obj("be_first_count", first,
                        "be_second_count", second, "be_third_count", third, "top_10_num", top10)),
                "monthly_rank_evaluations", evaluations,
                "car_owner_pk", Pk.summary(me.id, uuid));
    }

    /** Every car in every account's newest cloud backup, as {account, car}. */
    static List<Object[]> allCars(BackendServer server) {
        List<Object[]> out = new ArrayList<>();
        for (Accounts.Account a : server.accounts.all()) {
            Map<String, Object> backup = server.backups.latestBackup(a.id);
            if (backup == null) continue;
            for (Object c : Json.list(backup.get("cars"))) out.add(new Object[] {a, Json.map(c)});
        }
        return out;
    }

    /** The car [uuid] in [account]'s newest backup, or null. */
    static Map<String, Object> car(BackendServer server, Accounts.Account account, String uuid) {
        for (Object[] ac : allCars(server)) {
            if (ac[0] == account && String.valueOf(Json.str(((Map<?, ?>) ac[1]).get("uuid"))).equals(uuid)) {
                return Json.map(ac[1]);
            }
        }
        return null;
    }

    /** Average of a car's recorded consumption figures (0 when it has none). */
    static double averageConsumption(Map<String, Object> car) {
        double sum = 0;
        int n = 0;
        for (Object r : Json.list(car.get("fuelRecords"))) {
            double cspt = Json.num(Json.map(r).get("consumption"));
            if (cspt > 0) {
                sum += cspt;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** "yyyy-MM" → average of the consumption figures recorded that month. */
    static Map<String, Double> monthly(Map<String, Object> car) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        Map<String, double[]> sums = new TreeMap<>();
        for (Object r : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> m = Json.map(r);
            double cspt = Json.num(m.get("consumption"));
            if (cspt <= 0) continue;
            double[] s = sums.computeIfAbsent(f.format(new Date(Reports.millis(m.get("date")))), k -> new double[2]);
            s[0] += cspt;
            s[1]++;
        }
        Map<String, Double> out = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : sums.entrySet()) out.put(e.getKey(), e.getValue()[0] / e.getValue()[1]);
        return out;
    }
}
