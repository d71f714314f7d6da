// Part of the stand-in for the app's backend (see BackendServer): the older ranking pages
// /rank_list_index_avg.php and /rank_list_index_recent.php, which consumption/ConsumptionRankingList*Act
// open with the car's uuid and model. Each ranks the cars of that model in every account's newest
// cloud backup (Ranks.allCars), lowest consumption first: by the car's average consumption
// (Ranks.averageConsumption) or by its newest recorded figure, and marks the asked car; a plain page.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RankPages {
    private RankPages() {
    }

    static BackendServer.Resp page(BackendServer.Req req, BackendServer server) {
        boolean avg = req.path.endsWith("_avg.php");
        String uuid = String.valueOf(req.get("uuid"));
        String model = String.valueOf(req.get("model"));
        List<Object[]> ranked = new ArrayList<>(); // {consumption, this car?}
        for (Object[] ac : Ranks.allCars(server)) {
            Map<String, Object> car = Json.map(ac[1]);
            if (!model.equals(Json.str(car.get("model")))) continue;
            double v = avg ? Ranks.averageConsumption(car) : newest(car);
            if (v > 0) ranked.add(new Object[] {v, uuid.equals(Json.str(car.get("uuid")))});
        }
        ranked.sort((x, y) -> Double.compare((double) x[0], (double) y[0]));
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < ranked.size(); i++) {
            boolean mine = (boolean) ranked.get(i)[1];
            if (mine) body.insert(0, String.format("<p>本车排名：第%d名/共%d名</p><ol>", i + 1, ranked.size()));
            body.append(String.format("<li>%.2f L/100km%s</li>", (double) ranked.get(i)[0], mine ? "（本车）" : ""));
        }
        if (!body.toString().startsWith("<p>")) body.insert(0, "<p>云端备份里还没有本车的油耗数据</p><ol>");
        String title = avg ? "同车型平均油耗排行" : "同车型最近油耗排行";
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3>" + body + "</ol></body></html>";
        return new BackendServer.Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The consumption of the car's newest fill-up that has one (0 when none has). */
    private static double newest(Map<String, Object> car) {
        double v = 0;
        long when = Long.MIN_VALUE;
        for (Object r : Json.list(car.get("fuelRecords"))) {
            Map<String, Object> m = Json.map(r);
            long t = Reports.millis(m.get("date"));
            if (Json.num(m.get("consumption")) > 0 && t >= when) {
                when = t;
                v = Json.num(m.get("consumption"));
            }
        }
        return v;
    }
}
