// Part of the stand-in for the app's backend (see BackendServer): /api/fci.php a=fuellevel, the
// consumption level of one fill-up (FuelInfoCalculator, trip report). The consumption sent (cspt)
// is set against the model's reference consumption (data/models/chexing.csv) or, lacking one, the
// average of the same model's cars in every account's newest cloud backup: level 1 (well below)
// to 5 (well above). With with_ranks=1 it also ranks that consumption among the cars of the same
// model and of the same series (lowest first), listing the first ten drivers. The answer's
// rank_report_url is /apps/fuel_level_report.html with the same values: the level, its evaluation
// and the comparison as a page (the older fuel tab opens it from its rank badge).
package stubs.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FuelLevels {
    private static final String[] TITLES = {"节油高手", "省油能手", "油耗正常", "略显费油", "油耗偏高"};
    private static final String UNIT = "L/100km";

    private FuelLevels() {
    }

    static BackendServer.Resp handle(BackendServer.Req req, BackendServer server) {
        double cspt = Json.num(req.get("cspt"));
        if (cspt <= 0) return BackendServer.Resp.error("油耗数据无效");
        Accounts.Account me = server.accounts.byToken(req.token());
        String uuid = req.get("uuid");
        Map<String, String> model = server.catalog.model(req.get("chexing"));
        String seriesId = model == null ? null : model.get("CX_ID");

        // The other cars: every car in the newest backups but the one this fill-up belongs to.
        List<Object[]> sameModel = new ArrayList<>(), sameSeries = new ArrayList<>();
        double myBest = cspt;
        for (Object[] ac : Ranks.allCars(server)) {
            Accounts.Account owner = (Accounts.Account) ac[0];
            Map<String, Object> car = Json.map(ac[1]);
            String carModel = Json.str(car.get("model"));
            if (owner == me && String.valueOf(Json.str(car.get("uuid"))).equals(uuid)) {
                for (Object r : Json.list(car.get("fuelRecords"))) {
                    double c = Json.num(Json.map(r).get("consumption"));
                    if (c > 0) myBest = Math.min(myBest, c);
                }
                continue;
            }
            double avg = Ranks.averageConsumption(car);
            if (avg <= 0) continue;
            Object[] entry = {owner, car, avg};
            if (model != null && model.get("ID").equals(carModel)) sameModel.add(entry);
            Map<String, String> m = server.catalog.model(carModel);
            if (seriesId != null && m != null && seriesId.equals(m.get("CX_ID"))) sameSeries.add(entry);
        }

        double ref = model == null ? 0 : Json.num(model.get("refConsumption"));
        double peersAvg = 0;
        for (Object[] e : sameModel) peersAvg += (Double) e[2];
        peersAvg = sameModel.isEmpty() ? 0 : peersAvg / sameModel.size();
        double basis = ref > 0 ? ref : peersAvg > 0 ? peersAvg : cspt;
        double ratio = cspt / basis;
        int level = ratio <= 0.9 ? 1 : ratio <= 1.0 ? 2 : ratio <= 1.1 ? 3 : ratio <= 1.25 ? 4 : 5;

        String against = ref > 0 ? "官方参考油耗" : peersAvg > 0 ? "同车型车主平均油耗" : null;
        String evaluation = against == null
                ? String.format("本次油耗<b>%.2f</b>%s。", cspt, UNIT)
                : String.format("本次油耗<b>%.2f</b>%s，比%s%.2f%s%.1f%%。", cspt, UNIT, against, basis,
                        cspt <= basis ? "低" : "高", Math.abs(cspt - basis) * 100 / basis);

        List<Object> bars = new ArrayList<>();
        bars.add(Json.obj("name", "本次油耗", "bar_color", "#00C157", "value", String.format("%.2f", cspt)));
        if (peersAvg > 0) bars.add(Json.obj("name", "同车型平均", "bar_color", "#5D97FE", "value", String.format("%.2f", peersAvg)));
        if (ref > 0) bars.add(Json.obj("name", "官方参考", "bar_color", "#FFA049", "value", String.format("%.2f", ref)));

        Map<String, Object> out = Json.obj("status", 0, "code", 1000, "message", "ok",
                "rank_level", level, "rank_title", TITLES[level - 1], "rank_evaluation", evaluation,
                "rank_medal_url", "", "rank_title_url", "", "rank_title_url_small", "",
                "recent_cspt_analysis", Json.obj("title", "本次油耗分析", "evaluation_img_url", "",
                        "comparison_data", bars, "online_manual_url", ""));
        out.put("rank_report_url", "https://www.fuelapp.example/apps/fuel_level_report.html?cspt=" + enc(req.get("cspt"))
                + "&chexing=" + enc(req.get("chexing")) + "&uuid=" + enc(uuid) + "&auth_token=" + enc(req.token()));
        if ("1".equals(req.get("with_ranks"))) {
            List<Object> ranks = new ArrayList<>();
            if (model != null) {
                ranks.add(rank(server, "同车型油耗榜", model.get("NAME"), sameModel, me, uuid, model, cspt, myBest));
                if (sameSeries.size() > sameModel.size()) {
                    Map<String, String> series = server.catalog.series(seriesId);
                    ranks.add(rank(server, "同车系油耗榜", series == null ? "" : series.get("NAME"), sameSeries, me, uuid,
                            model, cspt, myBest));
                }
            }
            out.put("recent_cspt_ranks", Json.obj("title", "油耗排行", "cspt_unit", UNIT, "rank_list", ranks,
                    "online_manual_url", ""));
        }
        return BackendServer.Resp.json(out);
    }

    /** The page of rank_report_url: the level of the consumption sent, as handle() works it out. */
    static BackendServer.Resp reportPage(BackendServer.Req req, BackendServer server) {
        Map<String, Object> level = Json.map(Json.parse(new String(handle(req, server).body, StandardCharsets.UTF_8)));
        StringBuilder body = new StringBuilder();
        if (Json.num(level.get("status")) != 0) {
            body.append("<p>").append(Json.str(level.get("message"))).append("</p>");
        } else {
            body.append("<h3>").append(Json.str(level.get("rank_title"))).append("</h3><p>")
                    .append(Json.str(level.get("rank_evaluation"))).append("</p>");
            for (Object bar : Json.list(Json.map(level.get("recent_cspt_analysis")).get("comparison_data"))) {
                Map<String, Object> b = Json.map(bar);
                body.append("<p>").append(Json.str(b.get("name"))).append(" ").append(Json.str(b.get("value"))).append(" ")
                        .append(UNIT).append("</p>");
            }
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>油耗评级</title></head><body>" + body
                + "</body></html>";
        return new BackendServer.Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String v) {
        return v == null ? "" : URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    /** One ranking: the fill-up's consumption among [others] (lowest first), with the first ten. */
    private static Map<String, Object> rank(BackendServer server, String title, String name, List<Object[]> others,
                                            Accounts.Account me, String uuid, Map<String, String> myModel,
                                            double cspt, double myBest) {
        List<Object[]> all = new ArrayList<>(others);
        all.add(new Object[] {me, null, cspt});
        all.sort((x, y) -> Double.compare((Double) x[2], (Double) y[2]));
        int position = 1;
        for (Object[] e : others) if ((Double) e[2] < cspt) position++;
        int total = all.size();
        List<Object> drivers = new ArrayList<>();
        for (int i = 0; i < Math.min(10, all.size()); i++) {
            Object[] e = all.get(i);
            Accounts.Account a = (Accounts.Account) e[0];
            Map<String, String> m = e[1] == null ? myModel : server.catalog.model(Json.str(Json.map(e[1]).get("model")));
            Map<String, String> series = m == null ? null : server.catalog.series(m.get("CX_ID"));
            drivers.add(Json.obj("account_id", a == null ? "" : String.valueOf(a.id),
                    "nick_name", a == null ? "我" : a.settings.get("nick_alias"),
                    "avatar_img_url", a == null ? "" : a.settings.get("avatar_img_url"),
                    "chexing", m == null ? 0 : Long.parseLong(m.get("ID")), "chexing_name", m == null ? "" : m.get("NAME"),
                    "chexi", m == null ? 0 : Long.parseLong(m.get("CX_ID")), "chexi_name", series == null ? "" : series.get("NAME"),
                    "pinpai", m == null ? 0 : Long.parseLong(m.get("PP_ID")),
                    "pinpai_name", m == null ? "" : server.catalog.brandName(m.get("PP_ID")),
                    "province", a == null ? "" : a.settings.get("province"), "city", a == null ? "" : a.settings.get("city"),
                    "car_uuid", e[1] == null ? (long) Json.num(uuid) : (long) Json.num(Json.map(e[1]).get("uuid")),
                    "cspt", (Double) e[2]));
        }
        return Json.obj("name", name, "rank_title", title,
                "rank_sub_title", String.format("本次油耗%.2f%s，第%d名/共%d名", cspt, UNIT, position, total),
                "driver_total_number", total, "my_position", position, "my_position_last", position,
                "among_the_best", position <= Math.max(1, total / 10) ? 1 : 0, "my_best_cspt", myBest,
                "cspt_unit", UNIT, "rank_head_icon", "", "online_manual_url", "", "driver_list", drivers);
    }
}
