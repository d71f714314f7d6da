// Part of the stand-in for the app's backend (see BackendServer): /api/carowner_stat_report.php.
// Every report is computed from the signed-in user's newest cloud backup (what the app uploaded
// through /api/backup.php), for the car whose uuid is sent and the time range asked for:
// monthly/yearly profit (income minus fuel and other expenses), expense type proportions,
// fuelling discounts (list price against what was paid) and a comparison of stations by
// consumption and price. a=query_home_configuration lists the reports (data/statistics_home.json).
package stubs.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Reports {
    private static final String UP = "#F05A4A", DOWN = "#2BB673";
    private static final String[] PALETTE = {"#4A90E2", "#F5A623", "#7ED321", "#D0021B", "#9013FE", "#50E3C2",
            "#B8E986", "#F8E71C", "#8B572A", "#417505"};
    private final BackendServer server;

    Reports(BackendServer server) {
        this.server = server;
    }

    BackendServer.Resp handle(BackendServer.Req req) {
        String a = req.a();
        if (a.equals("query_home_configuration")) {
            Object conf = Json.tryParse(BackendServer.readText(server.dataDir.resolve("statistics_home.json")));
            return BackendServer.Resp.json(conf);
        }
        Accounts.Account account = server.accounts.byToken(req.token());
        if (account == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        Map<String, Object> backup = server.backups.latestBackup(account.id);
        Map<String, Object> car = null;
        Map<Long, String> expenseTypes = new LinkedHashMap<>();
        Map<Long, Object> typeColors = new LinkedHashMap<>();
        Map<String, String> stations = new LinkedHashMap<>();
        if (backup != null) {
            for (Object c : Json.list(backup.get("cars"))) {
                if (String.valueOf(Json.map(c).get("uuid")).equals(req.get("uuid"))) car = Json.map(c);
            }
            for (Object t : Json.list(backup.get("expenseTypes"))) {
                Map<String, Object> m = Json.map(t);
                expenseTypes.put((long) Json.num(m.get("_id")), Json.str(m.get("name")));
                typeColors.put((long) Json.num(m.get("_id")), m.get("color"));
            }
            for (Object s : Json.list(Json.map(backup.get("myStations")).get("stations"))) {
                Map<String, Object> m = Json.map(s);
                stations.put(Json.str(m.get("id")), Json.str(m.get("name")));
            }
        }
        String from = req.get("stat_from_time"), to = req.get("stat_to_time");
        List<String> comments = new ArrayList<>();
        if (car == null) comments.add("云端还没有这辆车的备份数据，备份后即可生成报告。");
        Map<String, Object> c = car == null ? new LinkedHashMap<>() : car;
        switch (a) {
            case "query_stat_data_of_online_car_profit_monthly": return profit(c, from, to, "yyyy-MM", comments);
            case "query_stat_data_of_online_car_profit_yearly": return profit(c, from, to, "yyyy", comments);
            case "query_stat_data_of_expense_type_proportion_comparison":
                return proportion(c, from, to, expenseTypes, typeColors, comments);
            case "query_stat_data_of_fueling_preference": return fuelingPreference(c, from, to, comments);
            case "query_stat_data_of_station_cspt_comparison": return stationCompare(c, from, to, stations, comments);
            default: return BackendServer.Resp.error("未知报告");
        }
    }

    // ---- the reports ------------------------------------------------------------------------

    private BackendServer.Resp profit(Map<String, Object> car, String from, String to, String unit, List<String> comments) {
        long start = start(from), end = end(to);
        TreeMap<String, double[]> buckets = new TreeMap<>(); // when → {expense, income}
        // Every month (or year) of the range gets a row, with or without records.
        SimpleDateFormat f = new SimpleDateFormat(unit);
        for (long t = start, n = 0; t > 0 && end != Long.MAX_VALUE && t <= end && n < 600; t = next(t, unit), n++) buckets.put(f.format(new Date(t)), new double[2]);
        for (Object r : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            if (t >= start && t <= end) buckets.computeIfAbsent(f.format(new Date(t)), k -> new double[2])[0] += paid(m);
        }
        for (Object r : Json.list(car.get("expenseRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            if (t >= start && t <= end) buckets.computeIfAbsent(f.format(new Date(t)), k -> new double[2])[0] += Json.num(m.get("expense"));
        }
        for (Object r : Json.list(car.get("incomeRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            if (t >= start && t <= end) buckets.computeIfAbsent(f.format(new Date(t)), k -> new double[2])[1] += Json.num(m.get("income"));
        }
        double expense = 0, income = 0;
        List<Object> rows = new ArrayList<>();
        String best = null;
        double bestProfit = -Double.MAX_VALUE;
        for (Map.Entry<String, double[]> e : buckets.entrySet()) {
            double ex = e.getValue()[0], in = e.getValue()[1];
            expense += ex;
            income += in;
            rows.add(Json.obj("when", e.getKey(), "expense", ex, "income", in, "profit", in - ex, "allocated_expense", ex));
            if (in - ex > bestProfit && (ex > 0 || in > 0)) {
                bestProfit = in - ex;
                best = e.getKey();
            }
        }
        double profit = income - expense;
        boolean monthly = unit.equals("yyyy-MM");
        if (!rows.isEmpty()) {
            comments.add(String.format("统计期内共支出%.2f元，收入%.2f元，净%s%.2f元。", expense, income, profit >= 0 ? "盈利" : "亏损", Math.abs(profit)));
            if (best != null) comments.add(String.format("收支最好的%s是%s，净收支%.2f元。", monthly ? "月份" : "年份", best, bestProfit));
        }
        Map<String, Object> out = Json.obj("stat_title", monthly ? "每月净收支" : "每年净收支",
                "stat_from_time", from, "stat_to_time", to, "stat_comments", comments,
                "expense_amount", expense, "expense_trend_color", UP,
                "income_amount", income, "income_trend_color", DOWN,
                "profit_amount", profit, "profit_trend_color", profit >= 0 ? DOWN : UP);
        out.put(monthly ? "monthly_profit_data" : "yearly_profit_data", rows);
        return BackendServer.Resp.json(out);
    }

    private BackendServer.Resp proportion(Map<String, Object> car, String from, String to, Map<Long, String> names,
                                          Map<Long, Object> colors, List<String> comments) {
        long start = start(from), end = end(to);
        Map<String, double[]> byType = new LinkedHashMap<>(); // name → {amount, count}
        Map<String, String> typeColor = new LinkedHashMap<>();
        for (Object r : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            if (t < start || t > end) continue;
            double[] v = byType.computeIfAbsent("加油/充电", k -> new double[2]);
            v[0] += paid(m);
            v[1]++;
        }
        for (Object r : Json.list(car.get("expenseRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            if (t < start || t > end) continue;
            long type = (long) Json.num(m.get("type"));
            String name = names.getOrDefault(type, "其他");
            if (name == null) name = "其他";
            double[] v = byType.computeIfAbsent(name, k -> new double[2]);
            v[0] += Json.num(m.get("expense"));
            v[1]++;
            Object col = colors.get(type);
            if (col instanceof Number) typeColor.putIfAbsent(name, String.format("#%06X", ((Number) col).longValue() & 0xFFFFFF));
            else if (col instanceof String && ((String) col).startsWith("#")) typeColor.putIfAbsent(name, (String) col);
        }
        double total = 0;
        for (double[] v : byType.values()) total += v[0];
        List<Map.Entry<String, double[]>> entries = new ArrayList<>(byType.entrySet());
        entries.sort((x, y) -> Double.compare(y.getValue()[0], x.getValue()[0]));
        List<Object> rows = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, double[]> e : entries) {
            double pct = total > 0 ? e.getValue()[0] * 100.0 / total : 0;
            rows.add(Json.obj("name", e.getKey(), "record_num", (int) e.getValue()[1], "prop_percent", pct,
                    "color", typeColor.getOrDefault(e.getKey(), PALETTE[i++ % PALETTE.length])));
        }
        if (!entries.isEmpty()) {
            comments.add(String.format("统计期内共花费%.2f元，其中%s占比最高（%.1f%%）。", total, entries.get(0).getKey(),
                    total > 0 ? entries.get(0).getValue()[0] * 100.0 / total : 0));
        }
        return BackendServer.Resp.json(Json.obj("stat_title", "花费类型占比", "stat_from_time", from, "stat_to_time", to,
                "stat_comments", comments, "exp_type_prop_cmp_data", rows));
    }

    private BackendServer.Resp fuelingPreference(Map<String, Object> car, String from, String to, List<String> comments) {
        long start = start(from), end = end(to);
        TreeMap<String, double[]> months = new TreeMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        double origin = 0, actual = 0;
        for (Object r : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            if (t < start || t > end) continue;
            double o = Json.num(m.get("yuan")), p = paid(m);
            double[] v = months.computeIfAbsent(f.format(new Date(t)), k -> new double[2]);
            v[0] += o;
            v[1] += p;
            origin += o;
            actual += p;
        }
        List<Object> trend = new ArrayList<>();
        for (Map.Entry<String, double[]> e : months.entrySet()) {
            trend.add(Json.obj("when", e.getKey(), "origin", e.getValue()[0], "actual", e.getValue()[1]));
        }
        String rate = origin > 0 ? String.format("%.1f折", actual * 10 / origin) : "--";
        if (origin > 0) comments.add(String.format("按原价应付%.2f元，实付%.2f元，共优惠%.2f元。", origin, actual, origin - actual));
        return BackendServer.Resp.json(Json.obj("stat_title", "加油优惠统计", "stat_from_time", from, "stat_to_time", to,
                "stat_comments", comments, "trend_data", trend, "original_trend_color", UP, "actual_trend_color", DOWN,
                "original_payment_amount", (int) Math.round(origin), "actual_payment_amount", (int) Math.round(actual),
                "preference_amount", origin - actual, "avg_discount_rate", rate));
    }

    private BackendServer.Resp stationCompare(Map<String, Object> car, String from, String to, Map<String, String> names,
                                              List<String> comments) {
        long start = start(from), end = end(to);
        Map<String, List<Map<String, Object>>> byStation = new LinkedHashMap<>();
        for (Object r : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = millis(m.get("date"));
            String sid = Json.str(m.get("stationId"));
            if (t < start || t > end || sid == null || sid.isEmpty() || sid.equals("0")) continue;
            byStation.computeIfAbsent(sid, k -> new ArrayList<>()).add(m);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Object> rows = new ArrayList<>();
        int i = 0;
        String cheapest = null;
        double cheapestPrice = Double.MAX_VALUE;
        for (Map.Entry<String, List<Map<String, Object>>> e : byStation.entrySet()) {
            double liters = 0, paid = 0, csptSum = 0;
            int csptN = 0;
            List<Object> trend = new ArrayList<>();
            List<Map<String, Object>> records = e.getValue();
            records.sort((x, y) -> Long.compare(millis(x.get("date")), millis(y.get("date"))));
            for (Map<String, Object> m : records) {
                liters += liters(m);
                paid += paid(m);
                double cspt = Json.num(m.get("consumption"));
                if (cspt > 0) {
                    csptSum += cspt;
                    csptN++;
                    trend.add(Json.obj("when", day.format(new Date(millis(m.get("date")))), "cspt", cspt));
                }
            }
            double price = liters > 0 ? paid / liters : 0;
            double avgCspt = csptN > 0 ? csptSum / csptN : 0;
            String name = names.getOrDefault(e.getKey(), "加油站" + e.getKey());
            if (price > 0 && price < cheapestPrice) {
                cheapestPrice = price;
                cheapest = name;
            }
            rows.add(Json.obj("sid", e.getKey(), "sname", name, "total_quantity", liters, "total_yuan", paid,
                    "paid_avg_price", price, "avg_cspt", avgCspt, "avg_yuan_per_km", avgCspt * price / 100,
                    "recommend_to_show_in_chart", trend.size() >= 2 ? 1 : 0,
                    "cspt_trend_color", PALETTE[i++ % PALETTE.length], "cspt_trend_data", trend));
        }
        if (cheapest != null) comments.add(String.format("实付单价最低的是%s，平均%.2f元/升。", cheapest, cheapestPrice));
        return BackendServer.Resp.json(Json.obj("stat_title", "加油站油耗对比", "stat_from_time", from, "stat_to_time", to,
                "stat_comments", comments, "station_cspt_comparison_data", rows));
    }

    // ---- record helpers ---------------------------------------------------------------------

    static double paid(Map<String, Object> fuel) {
        double pay = Json.num(fuel.get("payYuan"));
        return pay > 0 ? pay : Json.num(fuel.get("yuan"));
    }

    static double liters(Map<String, Object> fuel) {
        double l = Json.num(fuel.get("fueledLiter"));
        if (l > 0) return l;
        double price = Json.num(fuel.get("price"));
        return price > 0 ? Json.num(fuel.get("yuan")) / price : 0;
    }

    /** A record time: millis, seconds, or text such as "2024-05-01 08:00:00". */
    static long millis(Object v) {
        if (v instanceof Number) {
            long n = ((Number) v).longValue();
            return n < 100_000_000_000L ? n * 1000 : n;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (s.matches("\\d+")) return millis(Long.parseLong(s));
            return parse(s, false);
        }
        return 0;
    }

    private static long start(String text) {
        return text == null ? 0 : parse(text, false);
    }

    private static long end(String text) {
        return text == null ? Long.MAX_VALUE : parse(text, true);
    }

    /** Parses "yyyy", "yyyy-MM", "yyyy-MM-dd" or with a time; [atEnd] gives the last moment of it. */
    private static long parse(String s, boolean atEnd) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"};
        for (String p : patterns) {
            if (s.length() != p.length()) continue;
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                long t = f.parse(s).getTime();
                if (!atEnd) return t;
                if (p.equals("yyyy-MM-dd")) return t + 86_400_000L - 1;
                if (p.equals("yyyy-MM") || p.equals("yyyy")) return next(t, p) - 1;
                return t + 999;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return atEnd ? Long.MAX_VALUE : 0;
    }

    private static long next(long t, String unit) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t);
        c.add(unit.equals("yyyy") ? java.util.Calendar.YEAR : java.util.Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }
}
