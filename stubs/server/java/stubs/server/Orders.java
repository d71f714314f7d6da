// Part of the stand-in for the app's backend (see BackendServer): discount-fuel orders. The pay
// page (/jiayou/pay.html, linked by stationUrl with a ticket naming the user) takes the pump
// amount and gun number and places an order for its station and grade; payment is the billing
// stand-in, so every order stays unpaid (pay_status 0). orderList, detailByResourceId and
// recentOrderBriefList answer from the placed orders. Kept in memory.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class Orders {
    private final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    /** Order → auth token of the user who placed it (not sent back). */
    private final Map<Integer, String> owners = new ConcurrentHashMap<>();
    /** Pay-page ticket → auth token (the link carries the ticket, not the token). */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();

    /** The link parameter that lets the pay page place orders for the user of [token]. */
    String ticketParam(String token) {
        if (token == null) return "";
        String ticket = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tickets.put(ticket, token);
        return "&ticket=" + ticket;
    }

    /** The pay page's order form (posts back to the page's own link), or a sign-in hint. */
    String form(BackendServer.Req req) {
        if (req.get("ticket") == null || !tickets.containsKey(req.get("ticket"))) return "<p>请先登录</p>";
        return "<form method=\"post\"><p>油枪号 <input name=\"gan_no\" type=\"number\"></p>"
                + "<p>加油金额（元） <input name=\"amount\" type=\"number\" step=\"0.01\"></p>"
                + "<button type=\"submit\">下单</button></form>";
    }

    /**
     * Places an order at [row] (a data/stations.csv row: one station and grade) for the pump
     * amount in yuan at the city price; the litres are that amount over the city price, the real
     * money the litres at the discount price. Answers a page with the order, unpaid.
     */
    BackendServer.Resp place(BackendServer.Req req, Map<String, String> row, BackendServer server) {
        String token = req.get("ticket") == null ? null : tickets.get(req.get("ticket"));
        if (token == null) return page("请先登录");
        double amount = Json.num(req.get("amount"));
        String gan = req.get("gan_no");
        if (amount <= 0 || gan == null) return page("请填写油枪号和加油金额");
        long city = fen(row.get("city_price")), store = fen(row.get("store_price"));
        long total = Math.round(amount * 100);
        double litres = Math.round(total * 100.0 / city) / 100.0;
        long real = Math.round(litres * store);
        int id = nextId.getAndIncrement();
        // The grade as the app names fuel types ("92#" → 92号汽油, "0#" → 0号柴油).
        String grade = row.get("item_name").replace("#", "");
        boolean diesel = grade.equals("0") || grade.startsWith("-");
        Map<String, Object> station = stationOf(row, server);
        Accounts.Account account = server.accounts.byToken(token);
        Map<String, Object> order = Json.obj("id", id, "source_id", String.format("%d%06d", System.currentTimeMillis() / 1000, id),
                "xx_station", station, "source_type", row.get("source_type"), "source_store_id", row.get("id"),
                "pay_status", 0, "total_money", total, "preferential_amount", total - real, "service_fee_amount", 0,
                "real_money", real, "snapshot_city_price", city, "snapshot_store_price", store, "snapshot_vip_price", store,
                "created_time", Accounts.now(), "pay_time", null, "refund_status", 0,
                "item_name", grade + (diesel ? "号柴油" : "号汽油"), "quantity", litres,
                "store_name", row.get("store_name"), "store_logo", "", "store_address", row.get("address"),
                "city_name", row.get("city_name"), "gan_no", gan, "user_id", account == null ? null : String.valueOf(account.id),
                "service_phone", "");
        orders.add(order);
        owners.put(id, token);
        return page("订单 " + order.get("source_id") + " 已提交：" + order.get("item_name") + " " + litres + "升，"
                + gan + "号枪，应付 ¥" + String.format("%.2f", real / 100.0) + "（优惠 ¥"
                + String.format("%.2f", (total - real) / 100.0) + "）</p><p>待支付：暂不支持在线支付");
    }

    /** One page of the asking user's orders, newest first, with the sums of the paid ones. */
    BackendServer.Resp list(BackendServer.Req req) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : orders) if (req.token() != null && req.token().equals(owners.get((int) Json.num(o.get("id"))))) mine.add(0, o);
        long count = 0, realSum = 0, preferentialSum = 0;
        double litres = 0;
        for (Map<String, Object> o : mine) {
            if ((int) Json.num(o.get("pay_status")) != 1) continue;
            count++;
            realSum += (long) Json.num(o.get("real_money"));
            preferentialSum += (long) Json.num(o.get("preferential_amount"));
            litres += Json.num(o.get("quantity"));
        }
        int page = Math.max(1, (int) Json.num(req.get("page")));
        int size = req.get("page_size") == null ? 10 : Math.max(1, (int) Json.num(req.get("page_size")));
        int from = Math.min(mine.size(), (page - 1) * size), to = Math.min(mine.size(), from + size);
        return BackendServer.Resp.ok("total", mine.size(), "list", new ArrayList<>(mine.subList(from, to)),
                "sum_info", Json.obj("total_count", count, "sum_quantity", String.format("%.2f", litres),
                        "sum_real_money", realSum, "sum_preferential_amount", preferentialSum));
    }

    /** The asking user's order with that source id and source type. */
    BackendServer.Resp detail(BackendServer.Req req) {
        for (Map<String, Object> o : orders) {
            if (!String.valueOf(o.get("source_id")).equals(req.get("source_id"))) continue;
            if (req.get("source_type") != null && !req.get("source_type").equals(o.get("source_type"))) continue;
            if (req.token() == null || !req.token().equals(owners.get((int) Json.num(o.get("id"))))) continue;
            Map<String, Object> out = Json.obj("status", 0, "code", 1000, "message", "ok");
            out.putAll(o);
            return BackendServer.Resp.json(out);
        }
        return BackendServer.Resp.error("没有该订单");
    }

    /** Short texts about the ten newest orders of all users. */
    BackendServer.Resp recent(BackendServer server) {
        List<Object> texts = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0 && texts.size() < 10; i--) {
            Map<String, Object> o = orders.get(i);
            Accounts.Account a = server.accounts.byToken(owners.get((int) Json.num(o.get("id"))));
            Object who = a == null ? "车主" : a.settings.getOrDefault("nick_alias", "车主");
            texts.add(who + " 在" + o.get("store_name") + "下单" + o.get("quantity") + "升" + o.get("item_name"));
        }
        return BackendServer.Resp.ok("list", texts);
    }

    /** The station of [row] as the app stores it: keyed by its first row id, as the price screens do. */
    private static Map<String, Object> stationOf(Map<String, String> row, BackendServer server) {
        String rid = row.get("id");
        for (Map<String, String> r : BackendServer.csv(server.dataDir.resolve("stations.csv"))) {
            if (r.get("store_name").equals(row.get("store_name")) && r.get("address").equals(row.get("address"))) {
                rid = r.get("id");
                break;
            }
        }
        return Json.obj("id", rid, "sType", 1, "name", row.get("store_name"), "province", row.get("province_name"),
                "city", row.get("city_name"), "address", row.get("address"),
                "latitudeE6", Math.round(Double.parseDouble(row.get("lat")) * 1e6),
                "longitudeE6", Math.round(Double.parseDouble(row.get("lon")) * 1e6));
    }

    private static long fen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    private static BackendServer.Resp page(String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
        return new BackendServer.Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
