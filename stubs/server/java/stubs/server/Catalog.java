// Part of the stand-in for the app's backend (see BackendServer): the car model catalogue from
// stubs/server/data/models. /models/pinpai.json and /models/moto.json are served as they are,
// /api/?a=q&c=truck wraps truck.json in "data"; /api/index.php?a=q&c=chexi&pinpai=ID lists
// chexi.csv's series of a brand, c=chexing&chexi=ID chexing.csv's models of a series, and
// c=chexingspecification&chexing=ID one model's specification. Brand logos are drawn here.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Catalog {
    private final Path dir;

    Catalog(Path dataDir) {
        this.dir = dataDir.resolve("models");
    }

    BackendServer.Resp file(String name) throws IOException {
        if (name.matches("logos/\\d+\\.png")) return logo(Integer.parseInt(name.replaceAll("\\D", "")));
        if (!name.matches("[\\w.-]+\\.json")) return BackendServer.Resp.notFound(name);
        Path f = dir.resolve(name);
        if (!Files.isRegularFile(f)) return BackendServer.Resp.notFound(name);
        return new BackendServer.Resp(200, "application/json; charset=utf-8", Files.readAllBytes(f));
    }

    BackendServer.Resp query(BackendServer.Req req) {
        if (!"q".equals(req.a())) return BackendServer.Resp.error("未知操作");
        String c = req.get("c");
        if (c == null) return BackendServer.Resp.error("缺少参数");
        switch (c) {
            case "truck":
                return BackendServer.Resp.ok("data", Json.tryParse(BackendServer.readText(dir.resolve("truck.json"))));
            case "chexi": {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> r : BackendServer.csv(dir.resolve("chexi.csv"))) {
                    if (r.get("PP_ID").equals(req.get("pinpai"))) {
                        out.add(Json.obj("ID", Long.parseLong(r.get("ID")), "PP_ID", Long.parseLong(r.get("PP_ID")), "NAME", r.get("NAME")));
                    }
                }
                return BackendServer.Resp.ok("data", out);
            }
            case "chexing": {
                List<Object> out = new ArrayList<>();
                for (Map<String, String> r : BackendServer.csv(dir.resolve("chexing.csv"))) {
                    if (r.get("CX_ID").equals(req.get("chexi"))) {
                        out.add(Json.obj("ID", Long.parseLong(r.get("ID")), "NAME", r.get("NAME"),
                                "CX_ID", Long.parseLong(r.get("CX_ID")), "PP_ID", Long.parseLong(r.get("PP_ID"))));
                    }
                }
                return BackendServer.Resp.ok("data", out);
            }
            case "chexingspecification": {
                Map<String, String> m = find("chexing.csv", "ID", req.get("chexing"));
                if (m == null) return BackendServer.Resp.error("没有该车型");
                Map<String, String> series = find("chexi.csv", "ID", m.get("CX_ID"));
                // Read as BRCarInfo (cheXiName, pinPaiName) and, by the older CarModel, as chexiName/pinpaiName.
                Map<String, Object> spec = Json.obj("status", 0, "message", "ok", "id", Long.parseLong(m.get("ID")),
                        "chexi", Long.parseLong(m.get("CX_ID")), "pinpai", Long.parseLong(m.get("PP_ID")),
                        "name", m.get("NAME"), "car_type", m.get("NAME"),
                        "cheXiName", series == null ? null : series.get("NAME"), "pinPaiName", brandName(m.get("PP_ID")),
                        "displacement", m.get("displacement"), "engine", m.get("engine"), "gearbox", m.get("gearbox"),
                        "gasType", m.get("gasType"), "is_turbo", Integer.parseInt(m.get("is_turbo")),
                        "is_auto", Integer.parseInt(m.get("is_auto")), "refConsumption", m.get("refConsumption"),
                        "tank", m.get("tank"), "fuelType", FUEL_TYPES[Integer.parseInt(m.get("fuelType"))],
                        "vehicle_type", Integer.parseInt(m.get("vehicle_type")), "factoryPrice", m.get("factoryPrice"),
                        "chexiName", series == null ? null : series.get("NAME"), "pinpaiName", brandName(m.get("PP_ID")));
                return BackendServer.Resp.json(spec);
            }
            default:
                return BackendServer.Resp.error("未知查询");
        }
    }

    /** chexing.csv's fuelType codes as the names the app reads (BRCarInfo.getFuelType matches 纯电 / 插电式混合动力 / 增程式). */
    private static final String[] FUEL_TYPES = {"汽油", "插电式混合动力", "纯电动", "油电混合", "柴油"};

    /** A model (chexing.csv row: ID, CX_ID, PP_ID, NAME, refConsumption...) or null. */
    Map<String, String> model(String id) {
        return id == null ? null : find("chexing.csv", "ID", id);
    }

    /** A series (chexi.csv row: ID, PP_ID, NAME) or null. */
    Map<String, String> series(String id) {
        return id == null ? null : find("chexi.csv", "ID", id);
    }

    private Map<String, String> find(String file, String column, String value) {
        for (Map<String, String> r : BackendServer.csv(dir.resolve(file))) if (r.get(column).equals(value)) return r;
        return null;
    }

    String brandName(String id) {
        for (String f : new String[] {"pinpai.json", "moto.json", "truck.json"}) {
            Map<String, Object> m = Json.map(Json.tryParse(BackendServer.readText(dir.resolve(f))));
            List<Object> ids = Json.list(m.get("idxes"));
            for (int i = 0; i < ids.size(); i++) {
                if (Json.str(ids.get(i)).equals(id)) return Json.str(Json.list(m.get("names")).get(i));
            }
        }
        return null;
    }

    /** A plain round badge in a colour of the brand's own. */
    private BackendServer.Resp logo(int id) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((id * 0.137f) % 1f, 0.55f, 0.8f));
        g.fillOval(4, 4, 88, 88);
        g.setColor(Color.WHITE);
        g.fillOval(30, 30, 36, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BackendServer.Resp(200, "image/png", out.toByteArray());
    }
}
