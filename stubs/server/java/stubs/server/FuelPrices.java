// Part of the stand-in for the app's backend (see BackendServer): the fuel-price screens' actions of
// /api/fprice/ that rest on history and car owners' reports (Services answers the prices and the
// station search). Each is computed from the request's province/city and small data files:
// - hotstations: the city's stations (data/stations.csv) ranked by how many cars fuelled there,
//   counted from data/station_visits.csv (car owners' reported fill-ups); stationvisitors,
//   stationprices and visitCounts give one station's reports, its pump-price spread since the
//   province's last price change (data/prices.csv) and its car and fill-up counts.
// - nymexchart: the province's monthly 92# price (data/price_history.csv) against the NYMEX crude
//   close of the same months (data/nymex.csv), the latest 12 months the data holds.
// - tempchart: the city's monthly average consumption of the reporting cars against its average
//   temperature (data/city_temperature.csv); a city without rows gets its province's (cars summed,
//   consumption car-weighted, temperature averaged) and scope "province".
package stubs.server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class FuelPrices {
    static final Set<String> ACTIONS = Set.of("hotstations", "stationvisitors", "stationprices", "nymexchart", "tempchart");
    private static final int MONTHS = 12;

    private FuelPrices() {
    }

    static BackendServer.Resp handle(BackendServer.Req req, BackendServer server) {
        switch (req.a()) {
            case "hotstations": return hotStations(req, server);
            case "stationvisitors": return visitors(req, server);
            case "stationprices": return stationPrices(req, server);
            case "nymexchart": return nymexChart(req, server);
            default: return tempChart(req, server);
        }
    }

    // ---- stations and car owners' reports -----------------------------------------------------

    /** The first stations.csv row of each station (its rid is that row's id). */
    private static List<Map<String, String>> stations(BackendServer server) {
        Map<String, Map<String, String>> byStation = new LinkedHashMap<>();
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("stations.csv"))) {
            byStation.putIfAbsent(r.get("store_name") + "|" + r.get("address"), r);
        }
        return new ArrayList<>(byStation.values());
    }

    private static List<Map<String, String>> visits(BackendServer server, String rid) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> v : BackendServer.csv(server.dataDir.resolve("station_visits.csv"))) {
            if (v.get("rid").equals(rid)) out.add(v);
        }
        return out;
    }

    /** car_num (distinct cars) and buy_times (fill-ups) reported at station rid. */
    static Map<String, Object> visitCounts(BackendServer server, String rid) {
        List<Map<String, String>> visits = visits(server, rid);
        Set<String> cars = new LinkedHashSet<>();
        for (Map<String, String> v : visits) cars.add(v.get("user_id"));
        return Json.obj("car_num", cars.size(), "buy_times", visits.size());
    }

    private static BackendServer.Resp hotStations(BackendServer.Req req, BackendServer server) {
        String city = req.get("city");
        if (city == null) return BackendServer.Resp.error("缺少城市");
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, String> s : stations(server)) {
            if (!samePlace(s.get("city_name"), city)) continue;
            Map<String, Object> counts = visitCounts(server, s.get("id"));
            int cars = (int) counts.get("car_num"), times = (int) counts.get("buy_times");
            if (cars == 0) continue;
            String address = s.get("address");
            int cut = Math.max(address.indexOf('区'), address.indexOf('县'));
            hot.add(Json.obj("rid", Long.parseLong(s.get("id")), "name", s.get("store_name"),
                    "district", cut > 0 ? address.substring(0, cut + 1) : s.get("city_name"),
                    "car_num", cars, "sample_num", times, "avg_buy_times", Math.round(times * 100.0 / cars) / 100.0));
        }
        // Most cars first; among equals, the more fill-ups per car.
        hot.sort(Comparator.comparingInt((Map<String, Object> s) -> -(int) s.get("car_num"))
                .thenComparingDouble(s -> -Json.num(s.get("avg_buy_times"))));
        // The app shows index + 1.
        for (int i = 0; i < hot.size(); i++) hot.get(i).put("index", i);
        return BackendServer.Resp.ok("stations", hot);
    }

    private static BackendServer.Resp visitors(BackendServer.Req req, BackendServer server) {
        List<Map<String, String>> visits = visits(server, String.valueOf(req.get("rid")));
        // Newest first.
        visits.sort(Comparator.comparing((Map<String, String> v) -> v.get("when_added")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, String> v : visits) {
            out.add(Json.obj("rid", Long.parseLong(v.get("rid")), "user_id", Long.parseLong(v.get("user_id")),
                    "nick_name", v.get("nick_name"), "oil_type", Integer.parseInt(v.get("oil_type")),
                    "price", Double.parseDouble(v.get("price")), "yuan", Double.parseDouble(v.get("yuan")),
                    "when_added", v.get("when_added")));
        }
        return BackendServer.Resp.ok("visitors", out);
    }

    /** Per petrol grade ("92", "95"), how many reported fill-ups paid each pump price since the last price change. */
    private static BackendServer.Resp stationPrices(BackendServer.Req req, BackendServer server) {
        String rid = String.valueOf(req.get("rid"));
        Map<String, String> station = null;
        for (Map<String, String> s : stations(server)) if (s.get("id").equals(rid)) station = s;
        if (station == null) return BackendServer.Resp.error("没有该加油站");
        String since = "";
        for (Map<String, String> p : BackendServer.csv(server.dataDir.resolve("prices.csv"))) {
            if (samePlace(p.get("province"), station.get("province_name"))) since = p.get("last_change");
        }
        Map<String, TreeMap<String, Integer>> grades = new LinkedHashMap<>();
        grades.put("92", new TreeMap<>());
        grades.put("95", new TreeMap<>());
        for (Map<String, String> v : visits(server, rid)) {
            if (v.get("when_added").compareTo(since) < 0) continue;
            String type = v.get("oil_type");
            // Grades as the app groups them: 92/93 and 95/97/195/197; diesel is no petrol.
            String grade = type.equals("92") || type.equals("93") ? "92"
                    : Set.of("95", "97", "195", "197").contains(type) ? "95" : null;
            if (grade == null) continue;
            grades.get(grade).merge(String.format("%.2f", Double.parseDouble(v.get("price"))), 1, Integer::sum);
        }
        return BackendServer.Resp.ok("92", grades.get("92"), "95", grades.get("95"), "last_price_change_date", since);
    }

    // ---- compare charts -----------------------------------------------------------------------

    /** A chart point: x = the month's 15th (UTC) in ms, so any time zone shows that month. */
    private static Map<String, Object> point(String month, double value) {
        long ms = LocalDate.parse(month + "-15").atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return Json.obj("first", (double) ms, "second", value);
    }

    private static <T> List<String> lastMonths(Map<String, T> byMonth) {
        List<String> months = new ArrayList<>(byMonth.keySet());
        return months.subList(Math.max(0, months.size() - MONTHS), months.size());
    }

    private static BackendServer.Resp nymexChart(BackendServer.Req req, BackendServer server) {
        String province = req.get("province");
        if (province == null) return BackendServer.Resp.error("缺少省份");
        Map<String, Double> nymex = new TreeMap<>();
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("nymex.csv"))) {
            nymex.put(r.get("month"), Double.parseDouble(r.get("close_usd")));
        }
        // The province's months that have a NYMEX close too.
        Map<String, Double> price = new TreeMap<>();
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("price_history.csv"))) {
            if (samePlace(r.get("province"), province) && nymex.containsKey(r.get("month"))) {
                price.put(r.get("month"), Double.parseDouble(r.get("price_92")));
            }
        }
        if (price.isEmpty()) return BackendServer.Resp.error("暂无该地区的油价走势");
        List<Object> cityList = new ArrayList<>(), otherList = new ArrayList<>();
        for (String m : lastMonths(price)) {
            cityList.add(point(m, price.get(m)));
            otherList.add(point(m, nymex.get(m)));
        }
        return BackendServer.Resp.ok("city_list", cityList, "other_list", otherList);
    }

    private static BackendServer.Resp tempChart(BackendServer.Req req, BackendServer server) {
        String city = req.get("city"), province = req.get("province");
        List<Map<String, String>> rows = BackendServer.csv(server.dataDir.resolve("city_temperature.csv"));
        String scope = "city";
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> r : rows) if (city != null && samePlace(r.get("city"), city)) mine.add(r);
        if (mine.isEmpty()) {
            scope = "province";
            for (Map<String, String> r : rows) if (province != null && samePlace(r.get("province"), province)) mine.add(r);
        }
        if (mine.isEmpty()) return BackendServer.Resp.error("暂无该地区的油耗数据");
        // month → {cars, cars × L/100km, sum of temperatures, rows}
        Map<String, double[]> byMonth = new TreeMap<>();
        for (Map<String, String> r : mine) {
            double[] m = byMonth.computeIfAbsent(r.get("month"), k -> new double[4]);
            double cars = Double.parseDouble(r.get("cars"));
            m[0] += cars;
            m[1] += cars * Double.parseDouble(r.get("l_per_100km"));
            m[2] += Double.parseDouble(r.get("temp_c"));
            m[3]++;
        }
        List<String> months = lastMonths(byMonth);
        List<Object> cityList = new ArrayList<>(), otherList = new ArrayList<>();
        for (String month : months) {
            double[] m = byMonth.get(month);
            cityList.add(point(month, Math.round(m[1] / m[0] * 100) / 100.0));
            otherList.add(point(month, Math.round(m[2] / m[3] * 10) / 10.0));
        }
        // "Recently": the cars that reported in the latest month.
        long recent = Math.round(byMonth.get(months.get(months.size() - 1))[0]);
        return BackendServer.Resp.ok("recent_car_sampl_scope", scope, "recent_car_sample_num", String.valueOf(recent),
                "city_list", cityList, "other_list", otherList);
    }

    private static boolean samePlace(String stored, String asked) {
        return stored.replaceAll("[省市]$", "").equals(asked.replaceAll("[省市]$", ""));
    }
}
