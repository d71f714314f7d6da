// Part of the stand-in for the app's backend (see BackendServer): /api/fci.php a=carownercsptpk,
// the owner-against-owner consumption PK (CsptPkInfoLoader). The signed-in user's car (uuid) and
// the challenger's car (challenger_account_id, challenger_uuid; the user's own car when none is
// named) are compared for the month pk_year/pk_month from each account's newest cloud backup:
// consumption, cost per km, price paid per litre and distance; each indicator won scores a point.
// The last six months' consumption gives the trend. Each PK run is kept for the user's badges
// (a=carownerranksummary's car_owner_pk). No owner comments or questionnaires are held here.
package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Pk {
    /** Account id → the PKs it ran (newest result per month and challenger car). */
    private static final Map<Integer, List<Map<String, Object>>> RECORDS = new ConcurrentHashMap<>();

    private Pk() {
    }

    static BackendServer.Resp handle(BackendServer.Req req, BackendServer server) {
        Accounts.Account me = server.accounts.byToken(req.token());
        if (me == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        String uuid = req.get("uuid");
        Map<String, Object> myCar = Ranks.car(server, me, uuid);
        if (myCar == null) return BackendServer.Resp.error("云端还没有这辆车的备份数据");
        Accounts.Account other = me;
        String otherUuid = req.get("challenger_uuid") == null ? uuid : req.get("challenger_uuid");
        if (req.get("challenger_account_id") != null) {
            other = null;
            for (Accounts.Account a : server.accounts.all()) {
                if (String.valueOf(a.id).equals(req.get("challenger_account_id"))) other = a;
            }
        }
        Map<String, Object> otherCar = other == null ? null : Ranks.car(server, other, otherUuid);
        if (otherCar == null) return BackendServer.Resp.error("没有找到对手车辆的数据");

        int year = (int) Json.num(req.get("pk_year")), month = (int) Json.num(req.get("pk_month"));
        if (year <= 0 || month < 1 || month > 12) {
            Calendar now = Calendar.getInstance();
            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH) + 1;
        }
        long from = monthStart(year, month, 0), to = monthStart(year, month, 1);
        double[] a = figures(myCar, from, to), b = figures(otherCar, from, to);
        // {consumption, yuan per km, yuan per litre, km}; lower wins but for distance.
        String[][] names = {{"百公里能耗", "L/100KM"}, {"每公里花费", "元/km"}, {"加油均价", "元/L"}, {"行驶里程", "km"}};
        List<Object> indicators = new ArrayList<>();
        int scoreA = 0, scoreB = 0;
        for (int i = 0; i < names.length; i++) {
            int wa = 0, wb = 0;
            if (a[i] > 0 && b[i] > 0 && a[i] != b[i]) {
                boolean aWins = i == 3 ? a[i] > b[i] : a[i] < b[i];
                wa = aWins ? 1 : 0;
                wb = aWins ? 0 : 1;
            }
            scoreA += wa;
            scoreB += wb;
            indicators.add(indicator(names[i][0], names[i][1], a[i], b[i], wa, wb));
        }

        // The trend: every consumption figure of the six months up to the PK month, by time (s).
        long trendFrom = monthStart(year, month, -5);
        double[] ta = figures(myCar, trendFrom, to), tb = figures(otherCar, trendFrom, to);
        int ia = ta[0] > 0 && tb[0] > 0 && ta[0] < tb[0] ? 1 : 0, ib = ta[0] > 0 && tb[0] > 0 && tb[0] < ta[0] ? 1 : 0;
        List<Object> trend = new ArrayList<>();
        trend.add(trend(myCar, trendFrom, to));
        trend.add(trend(otherCar, trendFrom, to));

        Map<String, Object> out = Json.obj("status", 0, "code", 1000, "message", "ok",
                "pk_year", year, "pk_month", month,
                "accounts", List.of(account(me), account(other)),
                "cars", List.of(car(server, myCar), car(server, otherCar)),
                "scores", List.of(scoreA, scoreB),
                "kernal_indicator", indicators.get(0),
                "major_comparison", Json.obj("title", year + "年" + month + "月核心指标", "indicators", indicators),
                "time_trend_comparison", Json.obj("title", "近六个月能耗走势", "unit", "L/100KM",
                        "indicators", List.of(indicator("六个月平均能耗", "L/100KM", ta[0], tb[0], ia, ib)),
                        "trend_data", trend));

        List<Map<String, Object>> mine = RECORDS.computeIfAbsent(me.id, k -> new ArrayList<>());
        final int y = year, m = month;
        synchronized (mine) {
            mine.removeIf(r -> r.get("uuid").equals(uuid) && r.get("challenger_car_uuid").equals(otherUuid)
                    && (int) r.get("year") == y && (int) r.get("month") == m);
            mine.add(Json.obj("uuid", uuid, "year", year, "month", month,
                    "challenger_account_id", String.valueOf(other.id), "challenger_car_uuid", otherUuid,
                    "challenger_nick_name", other.settings.get("nick_alias"), "won", scoreA > scoreB,
                    "scores", List.of(scoreA, scoreB)));
        }
        return BackendServer.Resp.json(out);
    }

    /** The PKs account [id] ran for car [uuid], with its wins and losses. */
    static Map<String, Object> summary(int id, String uuid) {
        List<Object> records = new ArrayList<>();
        int won = 0, lost = 0;
        List<Map<String, Object>> mine = RECORDS.getOrDefault(id, new ArrayList<>());
        synchronized (mine) {
            for (Map<String, Object> r : mine) {
                if (!r.get("uuid").equals(uuid)) continue;
                Map<String, Object> copy = new LinkedHashMap<>(r);
                copy.remove("uuid");
                records.add(copy);
                List<?> s = (List<?>) r.get("scores");
                if (Boolean.TRUE.equals(r.get("won"))) won++;
                else if (!s.get(0).equals(s.get(1))) lost++;
            }
        }
        return Json.obj("records", records, "summary", Json.obj("win_count", won, "lost_count", lost,
                "support_count", 0, "un_support_count", 0));
    }

    private static Map<String, Object> indicator(String name, String unit, double a, double b, int wa, int wb) {
        return Json.obj("name", name, "unit", unit, "values", List.of(a, b), "scores", List.of(wa, wb));
    }

    /** {consumption, yuan/km, yuan/L, km} of a car's fill-ups in [from, to). */
    private static double[] figures(Map<String, Object> car, long from, long to) {
        double csptSum = 0, paid = 0, liters = 0;
        int n = 0;
        double minOdo = Double.MAX_VALUE, maxOdo = 0;
        for (Object o : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> r = Json.map(o);
            long t = Reports.millis(r.get("date"));
            if (t < from || t >= to) continue;
            double cspt = Json.num(r.get("consumption"));
            if (cspt > 0) {
                csptSum += cspt;
                n++;
            }
            paid += Reports.paid(r);
            liters += Reports.liters(r);
            double odo = Json.num(r.get("odometer"));
            if (odo > 0) {
                minOdo = Math.min(minOdo, odo);
                maxOdo = Math.max(maxOdo, odo);
            }
        }
        double km = maxOdo > minOdo ? maxOdo - minOdo : 0;
        return new double[] {n == 0 ? 0 : csptSum / n, km > 0 ? paid / km : 0, liters > 0 ? paid / liters : 0, km};
    }

    /** Time in seconds (as text) → consumption of each fill-up in [from, to). */
    private static Map<String, Object> trend(Map<String, Object> car, long from, long to) {
        Map<String, Object> points = new TreeMap<>();
        for (Object o : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> r = Json.map(o);
            long t = Reports.millis(r.get("date"));
            double cspt = Json.num(r.get("consumption"));
            if (t >= from && t < to && cspt > 0) points.put(String.valueOf(t / 1000), cspt);
        }
        return points;
    }

    private static Map<String, Object> account(Accounts.Account a) {
        return Json.obj("account_id", a.id, "nick_name", a.settings.get("nick_alias"),
                "avatar_img_url", a.settings.get("avatar_img_url"), "province", a.settings.get("province"),
                "city", a.settings.get("city"));
    }

    private static Map<String, Object> car(BackendServer server, Map<String, Object> car) {
        Map<String, String> m = server.catalog.model(Json.str(car.get("model")));
        Map<String, String> series = m == null ? null : server.catalog.series(m.get("CX_ID"));
        return Json.obj("uuid", (long) Json.num(car.get("uuid")), "name", Json.str(car.get("name")),
                "model_name", m == null ? "" : m.get("NAME"), "chexi_id", m == null ? 0 : Long.parseLong(m.get("CX_ID")),
                "chexi_name", series == null ? "" : series.get("NAME"),
                "pinpai_id", m == null ? 0 : Long.parseLong(m.get("PP_ID")), "support_count", 0);
    }

    /** The first moment of the month [offset] months after year/month. */
    private static long monthStart(int year, int month, int offset) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }
}
