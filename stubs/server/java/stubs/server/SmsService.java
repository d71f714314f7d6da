// Part of the stand-in for the app's backend (see BackendServer): /api/duan.php, the SMS code
// service. "reqpuzzle" draws a slide puzzle (a background with a gap and the block that fills
// it, as base64 PNGs); "sendsms" checks where the user slid the block and "texts" a 6-digit
// code: the code is written to the server log and kept in the outbox (BackendServer.lastSmsCode),
// and the token exchange accepts it once, within 10 minutes.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class SmsService {
    static final int BG_W = 300, BG_H = 150, BLOCK = 50, TOLERANCE = 8;
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    /** puzzle id → {phone, gap x}. */
    private final Map<String, Object[]> puzzles = new ConcurrentHashMap<>();
    /** phone → {code, issued at}. */
    private final Map<String, Object[]> codes = new ConcurrentHashMap<>();
    private final Map<String, String> outbox;

    SmsService(Map<String, String> outbox) {
        this.outbox = outbox;
    }

    BackendServer.Resp handle(BackendServer.Req req, BackendServer server) throws IOException {
        String phone = req.get("phone_number", "phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) return BackendServer.Resp.error("手机号码格式不正确");
        switch (req.a()) {
            case "reqpuzzle": return puzzle(phone);
            case "sendsms": return send(phone, req.get("puzzle_id"), req.get("offset_x"));
            default: return BackendServer.Resp.error("未知操作");
        }
    }

    private BackendServer.Resp puzzle(String phone) throws IOException {
        int gapX = 80 + random.nextInt(BG_W - BLOCK - 90);
        int gapY = 10 + random.nextInt(BG_H - BLOCK - 20);
        BufferedImage bg = new BufferedImage(BG_W, BG_H, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bg.createGraphics();
        float hue = random.nextFloat();
        for (int x = 0; x < BG_W; x += 10) {
            for (int y = 0; y < BG_H; y += 10) {
                g.setColor(Color.getHSBColor(hue + (x + y) / 1500f, 0.45f, 0.75f + ((x * 7 + y * 13) % 20) / 100f));
                g.fillRect(x, y, 10, 10);
            }
        }
        g.dispose();
        BufferedImage block = new BufferedImage(BLOCK, BLOCK, BufferedImage.TYPE_INT_ARGB);
        Graphics2D bg2 = block.createGraphics();
        bg2.drawImage(bg.getSubimage(gapX, gapY, BLOCK, BLOCK), 0, 0, null);
        bg2.setColor(Color.WHITE);
        bg2.drawRect(0, 0, BLOCK - 1, BLOCK - 1);
        bg2.dispose();
        Graphics2D g3 = bg.createGraphics();
        g3.setColor(new Color(0, 0, 0, 140));
        g3.fillRect(gapX, gapY, BLOCK, BLOCK);
        g3.dispose();
        String id = UUID.randomUUID().toString();
        puzzles.put(id, new Object[] {phone, gapX});
        BackendServer.shared(BackendServer.GAPS_KEY).put(id, String.valueOf(gapX));
        return BackendServer.Resp.ok(
                "puzzle_id", id,
                "bg_img", png(bg), "bg_size", new int[] {BG_W, BG_H},
                "block_img", png(block), "block_size", new int[] {BLOCK, BLOCK},
                "block_y", gapY);
    }

    private BackendServer.Resp send(String phone, String puzzleId, String offset) {
        Object[] p = puzzleId == null ? null : puzzles.remove(puzzleId);
        if (puzzleId != null) BackendServer.shared(BackendServer.GAPS_KEY).remove(puzzleId);
        if (p == null || !phone.equals(p[0])) return BackendServer.Resp.error("验证已过期，请重试");
        int x;
        try {
            x = Integer.parseInt(offset == null ? "" : offset.trim());
        } catch (NumberFormatException e) {
            return BackendServer.Resp.error("验证失败，请重试");
        }
        if (Math.abs(x - (Integer) p[1]) > TOLERANCE) return BackendServer.Resp.error("验证失败，请重试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Object[] {code, System.currentTimeMillis()});
        outbox.put(phone, code);
        BackendServer.log("SMS to " + phone + ": 验证码 " + code);
        return BackendServer.Resp.ok("message", "验证码已发送");
    }

    /** True once for the code last texted to [phone] (then it is used up). */
    boolean verify(String phone, String code) {
        if (phone == null || code == null) return false;
        Object[] c = codes.get(phone);
        if (c == null || !c[0].equals(code.trim())) return false;
        if (System.currentTimeMillis() - (Long) c[1] > CODE_LIFETIME_MS) return false;
        codes.remove(phone);
        return true;
    }

    static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
