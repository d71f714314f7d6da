// Part of the stand-in for the app's backend (see BackendServer): the remaining endpoints.
// /api/ntf.php (messages from data/messages.json; delivered/clicked reports are counted),
// /api/app_upgrade/ (the newest version in data/app_versions.json), /api/vip/index.php (nothing
// can be paid here: orders are refused and nobody is VIP; also the ad-free packages on sale), /api/jiayou/ (discount stations from
// data/stations.csv, filtered by fuel, distance and sorted; the user's orders, see Orders),
// /api/fprice/ (data/prices.csv by province), /api/geo/ (data/cities.csv),
// picture uploads (*_remark_img.php, car_main_img.php: stored and served back under /files/),
// /jiayou/pay.html (the station page stationUrl links to; it places orders, unpaid),
// /api/xxevent.php (event files are received and counted), /api/zytg.php and /api/app_ad.php
// (promotions/ads: no fill), /api/aicr.php (recognition: refused). Anything else is a 404.
package stubs.server;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Services {
    private final BackendServer server;
    private final Map<String, AtomicInteger> messageEvents = new ConcurrentHashMap<>();
    private final AtomicInteger events = new AtomicInteger();
    private final Orders orders = new Orders();

    Services(BackendServer server) {
        this.server = server;
    }

    BackendServer.Resp handle(BackendServer.Req req) throws Exception {
        String p = req.path;
        // The message list is asked for under ntf.php (no action) and, by ServerAPIProcess, message.php (a=fetch).
        if (p.equals("/api/ntf.php") || p.equals("/api/message.php")) return messages(req);
        if (p.startsWith("/api/app_upgrade")) return upgrade(req);
        if (p.equals("/api/vip/index.php") || p.equals("/api/vip/")) return vip(req);
        if (p.startsWith("/api/jiayou")) return jiayou(req);
        if (p.equals("/jiayou/pay.html")) return payPage(req);
        if (p.startsWith("/api/fprice")) return prices(req);
        if (p.startsWith("/api/geo")) return cities(req);
        if (p.endsWith("_remark_img.php") || p.equals("/api/car_main_img.php")) return upload(req, p);
        // Promotions and ads: like the ad SDK stand-ins, nothing is filled.
        if (p.equals("/api/zytg.php")) {
            return BackendServer.Resp.ok("channel_cspt_banner_1", Json.obj("name", "", "type", "",
                    "carousel_interval_seconds", "5", "carousel_items", new ArrayList<>()), "my_entries", Json.obj());
        }
        if (p.equals("/api/app_ad.php")) return BackendServer.Resp.error("暂无广告");
        // Picture recognition (OCR) can't be had here.
        if (p.equals("/api/aicr.php")) return BackendServer.Resp.error("暂不支持识别");
        if (p.equals("/api/xxevent.php")) {
            events.addAndGet(Math.max(1, req.files.size()));
            return BackendServer.Resp.ok("received", req.files.size());
        }
        return BackendServer.Resp.notFound(p);
    }

    BackendServer.Resp storedFile(String name) throws Exception {
        File f = server.storedFile(name);
        if (f == null) return BackendServer.Resp.notFound(name);
        String type = Files.probeContentType(f.toPath());
        return new BackendServer.Resp(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    private BackendServer.Resp messages(BackendServer.Req req) {
        String a = req.a();
        if (a.equals("delivered") || a.contains("click")) {
            String id = req.get("ntfid");
            if (id == null) return BackendServer.Resp.error("缺少消息编号");
            messageEvents.computeIfAbsent(a + ":" + id, k -> new AtomicInteger()).incrementAndGet();
            return BackendServer.Resp.ok();
        }
        // Issue and expiry times are epoch seconds (BRMessage compares them so).
        long now = System.currentTimeMillis() / 1000;
        List<Object> out = new ArrayList<>();
        for (Object m : Json.list(Json.tryParse(BackendServer.readText(server.dataDir.resolve("messages.json"))))) {
            Map<String, Object> msg = Json.map(m);
            long issued = (long) Json.num(msg.get("issued_time")), expired = (long) Json.num(msg.get("expired_time"));
            if (issued > now || (expired > 0 && expired <= now)) continue;
            out.add(msg);
        }
        // The older notification list (biz/NotificationBiz) reads them under "notifications".
        return BackendServer.Resp.ok("data", out, "list", out, "notifications", out);
    }

    private BackendServer.Resp upgrade(BackendServer.Req req) {
        String os = req.get("os_name") == null ? "android" : req.get("os_name");
        Map<String, Object> newest = null;
        for (Object v : Json.list(Json.tryParse(BackendServer.readText(server.dataDir.resolve("app_versions.json"))))) {
            Map<String, Object> m = Json.map(v);
            if (!os.equals(m.get("os_name"))) continue;
            if (newest == null || Json.num(m.get("version_code")) > Json.num(newest.get("version_code"))) newest = m;
        }
        if (newest == null) return BackendServer.Resp.error("没有版本信息");
        Map<String, Object> out = Json.obj("status", 0, "code", 1000);
        out.putAll(newest);
        return BackendServer.Resp.json(out);
    }

    private BackendServer.Resp vip(BackendServer.Req req) {
        Accounts.Account a = server.accounts.byToken(req.token());
        if (a == null) return BackendServer.Resp.error("登录已失效，请重新登录");
        switch (req.a()) {
            // Billing is a stand-in here: nothing can be paid, so nobody becomes VIP.
            case "place_fee_order": return BackendServer.Resp.error("暂不支持支付");
            case "query_pay_result": return BackendServer.Resp.error("未支付");
            case "accomplish_free_task": return BackendServer.Resp.error("没有可完成的任务");
            case "query_orders": return BackendServer.Resp.ok("order_list", new ArrayList<>());
            // The ad-free pay screen (PayAdActivity): its packages on sale (fees in fen), the user's
            // ad-free payments (none: nothing can be paid) and its orders (refused like the VIP ones).
            case "query_ad_packages": return BackendServer.Resp.ok("agreement_url", "https://www.fuel-tracker.example/apps/vip_agreement.html",
                    "price_packages", List.of(Json.obj("package_id", 1, "quota_days", 30, "price_fee", 600),
                            Json.obj("package_id", 2, "quota_days", 90, "price_fee", 1500),
                            Json.obj("package_id", 3, "quota_days", 365, "price_fee", 3600)));
            case "query_ad_orders": return BackendServer.Resp.ok("records", new ArrayList<>());
            case "place_ad_order": return BackendServer.Resp.error("暂不支持支付");
            case "query_membership": {
                Object plans = Json.tryParse(BackendServer.readText(server.dataDir.resolve("vip_plans.json")));
                // Answered with code 1000; status 1 = not a member (nothing can be paid here).
                return BackendServer.Resp.json(Json.obj("status", 1, "code", 1000, "message", "ok", "remainDays", "0",
                        "plans", plans, "freeTasks", new ArrayList<>()));
            }
            default: return BackendServer.Resp.error("未知操作");
        }
    }

    private BackendServer.Resp jiayou(BackendServer.Req req) {
        switch (req.a()) {
            case "stationListV2": return stations(req);
            case "recentOrderBriefList": return orders.recent(server);
            case "orderList": return orders.list(req);
            case "detailByResourceId": return orders.detail(req);
            case "stationUrl": {
                String id = req.get("id");
                Map<String, String> row = null;
                for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("stations.csv"))) if (r.get("id").equals(id)) row = r;
                if (row == null) return BackendServer.Resp.error("没有该油站");
                String link = "https://www.app.example/jiayou/pay.html?id=" + id + "&platform=" + row.get("source_type") + orders.ticketParam(req.token());
                return BackendServer.Resp.ok("data", Json.obj("link", link));
            }
            default: return BackendServer.Resp.error("没有该订单");
        }
    }

    /** The page stationUrl links to: the station and grade asked for, and the order form. */
    private BackendServer.Resp payPage(BackendServer.Req req) {
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("stations.csv"))) {
            if (!r.get("id").equals(req.get("id"))) continue;
            if (req.method.equals("POST")) return orders.place(req, r, server);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.get("store_name") + "</title></head><body>"
                    + "<h3>" + r.get("store_name") + "</h3><p>" + r.get("address") + "</p><p>" + r.get("item_name")
                    + " 油站价 ¥" + r.get("store_price") + "/L</p>" + orders.form(req) + "</body></html>";
            return new BackendServer.Resp(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return BackendServer.Resp.notFound(req.path);
    }

    private BackendServer.Resp stations(BackendServer.Req req) {
        double lat = Json.num(req.get("lat_e6")) / 1e6, lon = Json.num(req.get("lon_e6")) / 1e6;
        boolean located = req.get("lat_e6") != null && req.get("lon_e6") != null;
        double maxKm = Json.num(req.get("filter_distance"));
        if (maxKm > 1000) maxKm /= 1000; // given in metres
        String item = req.get("filter_item"), platform = req.get("filter_platform");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("stations.csv"))) {
            if (item != null && !item.equals("0") && !r.get("item_name").replace("#", "").equals(item.replace("#", ""))) continue;
            if (platform != null && !platform.equals("0") && !platform.equals("all") && !platform.equals(r.get("source_type"))) continue;
            double sLat = Double.parseDouble(r.get("lat")), sLon = Double.parseDouble(r.get("lon"));
            double km = located ? distanceKm(lat, lon, sLat, sLon) : -1;
            if (located && maxKm > 0 && km > maxKm) continue;
            Map<String, Object> s = Json.obj("id", Long.parseLong(r.get("id")), "store_name", r.get("store_name"),
                    "brand_name", r.get("brand_name"), "store_type", Integer.parseInt(r.get("store_type")),
                    "province_name", r.get("province_name"), "city_name", r.get("city_name"), "address", r.get("address"),
                    "lat_e6", Math.round(sLat * 1e6), "lon_e6", Math.round(sLon * 1e6), "source_type", r.get("source_type"),
                    "source_id", r.get("id"), "item_name", r.get("item_name"),
                    // Prices in fen (the app divides by 100), distance in km.
                    "store_price", fen(r.get("store_price")), "city_price", fen(r.get("city_price")),
                    "vip_price", fen(r.get("store_price")), "distance", km < 0 ? null : Math.round(km * 10) / 10.0,
                    "store_logo", "", "refresh_time", Accounts.now(), "ext_items", new ArrayList<>());
            found.add(s);
        }
        String order = req.get("order_by") == null ? "" : req.get("order_by");
        if (order.contains("price")) found.sort(Comparator.comparingDouble(s -> Json.num(s.get("store_price"))));
        else if (located) found.sort(Comparator.comparingDouble(s -> Json.num(s.get("distance"))));
        int page = Math.max(1, (int) Json.num(req.get("page")));
        int size = req.get("page_size") == null ? 20 : Math.max(1, (int) Json.num(req.get("page_size")));
        int from = Math.min(found.size(), (page - 1) * size), to = Math.min(found.size(), from + size);
        return BackendServer.Resp.ok("total", found.size(), "list", new ArrayList<>(found.subList(from, to)));
    }

    private static long fen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private BackendServer.Resp prices(BackendServer.Req req) {
        if (FuelPrices.ACTIONS.contains(req.a())) return FuelPrices.handle(req, server);
        if (req.a().equals("searchstations") || req.a().equals("stationdetail") || req.a().equals("mostchipstations")) return priceStations(req);
        String province = req.get("province");
        if (province == null) return BackendServer.Resp.error("缺少省份");
        Map<String, Object> official = new LinkedHashMap<>(), driver = new LinkedHashMap<>(), station = new LinkedHashMap<>();
        String last = null, next = null;
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("prices.csv"))) {
            if (!matchesPlace(r.get("province"), province)) continue;
            // Keyed by the grade alone ("92", "95", "0"), as the app looks them up.
            String item = r.get("item").replace("#", "");
            official.put(item, Double.parseDouble(r.get("official")));
            driver.put(item, Double.parseDouble(r.get("driver")));
            station.put(item, Double.parseDouble(r.get("station")));
            last = r.get("last_change");
            next = r.get("next_change");
        }
        if (official.isEmpty()) return BackendServer.Resp.error("暂无该地区油价");
        return BackendServer.Resp.ok("province", province, "city", req.get("city") == null ? "" : req.get("city"),
                "official_prices", official, "driver_prices", driver, "station_prices", station,
                "last_price_change_date", last, "next_price_change_date", next, "city_price_report_url", "");
    }

    /**
     * The fuel-price screens' stations (FuelStationItem): data/stations.csv rows grouped by station
     * (rid = the station's first row id), with the driver (paid) price per grade; "searchstations"
     * gives those within radius_km of lat_e6/lon_e6 (all of the city without a location),
     * "stationdetail" the one station rid names, "mostchipstations" the city's 92# stations cheapest first.
     */
    private BackendServer.Resp priceStations(BackendServer.Req req) {
        boolean located = req.get("lat_e6") != null && req.get("lon_e6") != null;
        double lat = Json.num(req.get("lat_e6")) / 1e6, lon = Json.num(req.get("lon_e6")) / 1e6;
        double maxKm = req.get("radius_km") == null ? 0 : Json.num(req.get("radius_km"));
        String city = req.get("city");
        Map<String, Map<String, Object>> byStation = new LinkedHashMap<>();
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("stations.csv"))) {
            String key = r.get("store_name") + "|" + r.get("address");
            double sLat = Double.parseDouble(r.get("lat")), sLon = Double.parseDouble(r.get("lon"));
            Map<String, Object> s = byStation.get(key);
            if (s == null) {
                double km = located ? distanceKm(lat, lon, sLat, sLon) : 0;
                s = Json.obj("rid", Long.parseLong(r.get("id")), "name", r.get("store_name"), "address", r.get("address"),
                        "province", r.get("province_name"), "city", r.get("city_name"),
                        "latitude_e6", Math.round(sLat * 1e6), "longitude_e6", Math.round(sLon * 1e6),
                        "distance_km", Math.round(km * 100) / 100.0, "price", Double.parseDouble(r.get("store_price")));
                byStation.put(key, s);
            }
            String item = r.get("item_name").replace("#", "");
            if (item.equals("92") || item.equals("95")) s.put("driver_price_" + item, Double.parseDouble(r.get("store_price")));
        }
        if (req.a().equals("stationdetail")) {
            for (Map<String, Object> s : byStation.values()) {
                if (!String.valueOf(s.get("rid")).equals(req.get("rid"))) continue;
                Map<String, Object> m = new LinkedHashMap<>(s);
                m.put("status", 0);
                m.putAll(FuelPrices.visitCounts(server, req.get("rid")));
                return BackendServer.Resp.json(m);
            }
            return BackendServer.Resp.error("没有该加油站");
        }
        if (req.a().equals("mostchipstations")) {
            // The city's stations that sell 92#, cheapest first (StationHotItem: rid, name, price).
            List<Map<String, Object>> cheap = new ArrayList<>();
            for (Map<String, Object> s : byStation.values()) {
                if (!s.containsKey("driver_price_92")) continue;
                if (city != null && !city.isEmpty() && !matchesPlace(String.valueOf(s.get("city")), city)) continue;
                cheap.add(Json.obj("rid", s.get("rid"), "name", s.get("name"), "price", s.get("driver_price_92")));
            }
            cheap.sort(Comparator.comparingDouble(s -> ((Number) s.get("price")).doubleValue()));
            for (int i = 0; i < cheap.size(); i++) cheap.get(i).put("index", i); // shown as index + 1
            return BackendServer.Resp.ok("stations", cheap);
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> s : byStation.values()) {
            if (located && maxKm > 0 && ((Number) s.get("distance_km")).doubleValue() > maxKm) continue;
            if (!located && city != null && !city.isEmpty() && !matchesPlace(String.valueOf(s.get("city")), city)) continue;
            found.add(s);
        }
        return BackendServer.Resp.ok("stations", found);
    }

    private static boolean matchesPlace(String stored, String asked) {
        String s = stored.replaceAll("[省市]$", ""), a = asked.replaceAll("[省市]$", "");
        return s.equals(a);
    }

    private BackendServer.Resp cities(BackendServer.Req req) {
        if (!req.a().equals("fetchinitialsorderedcities")) return BackendServer.Resp.error("未知操作");
        TreeMap<String, List<Object>> groups = new TreeMap<>();
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("cities.csv"))) {
            groups.computeIfAbsent(r.get("initial"), k -> new ArrayList<>()).add(Json.obj("city_name", r.get("city_name"),
                    "province_name", r.get("province_name"), "active_user_num", Long.parseLong(r.get("active_user_num"))));
        }
        return BackendServer.Resp.ok("cities", groups);
    }

    private BackendServer.Resp upload(BackendServer.Req req, String path) throws Exception {
        if (req.a().equals("base_url")) {
            // The base that relative picture paths (as uploads answer them) are read against.
            return BackendServer.Resp.ok("data", "https://cdn1.service.example/");
        }
        if (req.files.isEmpty()) return BackendServer.Resp.error("没有收到图片");
        String field = req.files.keySet().iterator().next();
        String prefix = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        String url = server.storeFile(prefix, req.fileNames.get(field), req.files.get(field), req);
        // Answered relative ("files/<name>"), served by every host name of this server.
        return BackendServer.Resp.ok("data", url.substring(url.indexOf("/files/") + 1));
    }
}
