/*
 * Stand-in for the app's shop server, whose backend cannot be had. A small working replacement on
 * the JDK's HTTP server: it takes the app's ApiRequest posts ({"token","lang","data":[d0,d1]}),
 * finds the session key in d1 with one of the fixed transport keys the app's code writes, opens the
 * request JSON in d0, knows the request by its JSON field names (the path is mostly hidden by the
 * app and so empty), does the work on ShopStore and answers base64(AES(reply JSON, session key)).
 * Written from the app's own callers and models; the catalogue comes from catalogue.json beside it.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ShopServer {

    /** The fixed keys the app's callers encrypt the session key with, tried in turn. */
    static final String[] TRANSPORT_KEYS = {
            "XDdQ5PeHI1JXhMkPPLyPcTrEhVa4ceme", "REPLACE_WITH_32_CHAR_SESSION_KEY",
            "YOUR_TRANSPORT_KEY_32_CHARACTERS", "SESSION_KEY_PASSWORD_PLACEHOLDER", "YOUR_SESSION_KEY",
            "YOUR_AES_KEY_16B", "API_DATA_KEY_PLACEHOLDER", "YOUR_TRANSPORT_KEY", "TRANSPORT_KEY_PLACEHOLDER",
            "YOUR_SHARED_KEY", "YOUR_SECRET_KEY", "SESSION_KEY_PLACEHOLDER", "API_KEY_PLACEHOLDER",
            "ENCRYPTION_KEY_PLACEHOLDER", "API_ENCRYPTION_KEY_PLACEHOLDER", "INITIALIZE_SEC_KEY_PLACEHOLDER",
            "AUTH_LIB_SEC_K_PLACEHOLDER", "YOUR_APP_KEY", "YOUR_AES_KEY"
    };

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "shopserver");
        t.setDaemon(true);
        return t;
    });
    final ShopStore store;
    private final ShopReplies replies;

    public ShopServer(int port) {
        store = ShopStore.load();
        replies = new ShopReplies(store, this);
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public void start() {
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS panel stand-in: the login code last sent to this mobile, or null (tests read it here). */
    public String sentCode(String mobile) {
        synchronized (store) {
            return store.loginCodes.get(mobile.replaceAll("\\D", ""));
        }
    }

    /** An order of one product placed straight in the store as the app's submit places it (tests): its id, or 0. */
    public int placeOrder(int userId, int productId, int count, String typePayment) {
        JsonObject order = JsonParser.parseString("{\"user_id\":" + userId + ",\"products\":[{\"product_id\":" + productId
                + ",\"count\":" + count + "}],\"type_address\":\"COME\"}").getAsJsonObject();
        order.addProperty("type_payment", typePayment);
        JsonObject reply = replies.answer("", order).json;
        return reply.has("order") ? reply.getAsJsonObject("order").get("id").getAsInt() : 0;
    }

    /** The kept order with this id as the store holds it, or null (tests read it here). */
    public JsonObject order(int orderId) {
        synchronized (store) {
            for (JsonObject order : store.orders) if (ShopStore.i(order, "order_id") == orderId) return order.deepCopy();
            return null;
        }
    }

    /** The push token the store keeps for this user, or null (tests read it here). */
    public String firebaseToken(int userId) {
        synchronized (store) {
            JsonObject user = store.user(userId);
            return user == null || !ShopReplies.has(user, "firebase_token") ? null : user.get("firebase_token").getAsString();
        }
    }

    String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.err.println("shopserver: listening on " + server.baseUrl());
    }

    /** Replies wait while held: a test holds them until its screen is up, as on a device. */
    private volatile CountDownLatch gate = new CountDownLatch(0);

    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = readAll(ex.getRequestBody());
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = contentType.startsWith("multipart/")
                    ? multipartRequest(contentType, body) : new String(body, StandardCharsets.UTF_8);
            JsonObject api = JsonParser.parseString(text).getAsJsonObject();
            String d0 = api.getAsJsonArray("data").get(0).getAsString();
            String d1 = api.getAsJsonArray("data").get(1).getAsString();
            for (String transportKey : TRANSPORT_KEYS) {
                String sessionKey = decryptOrNull(d1, transportKey);
                if (sessionKey == null || !validKey(sessionKey)) continue;
                String json = decryptOrNull(d0, sessionKey);
                if (json == null) continue;
                JsonElement parsed = json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
                JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                ShopReplies.Reply reply;
                try {
                    reply = replies.answer(path, request);
                } catch (RuntimeException e) {
                    reply = new ShopReplies.Reply("failed request " + request.keySet() + " (" + e + ")", ShopStore.obj("status", false,
                            "message", "The shop server stand-in could not do this request."));
                }
                System.err.println("shopserver: POST " + path + " -> " + reply.kind);
                send(ex, 200, encrypt(reply.json.toString(), sessionKey));
                return;
            }
            System.err.println("shopserver: POST " + path + " -> no transport key opens it");
            send(ex, 400, "bad request");
        } catch (RuntimeException e) {
            System.err.println("shopserver: POST " + path + " -> unreadable request (" + e + ")");
            send(ex, 400, "bad request");
        }
    }

    /** GET: the payment page stand-in (always unpaid) and the photos the app uploaded. */
    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] photo = path.startsWith("/uploads/") ? store.upload(path.substring(9)) : null;
        if (photo != null) {
            System.err.println("shopserver: GET " + path + " -> upload");
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, photo.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(photo);
            }
        } else if (path.startsWith("/img/")) {
            System.err.println("shopserver: GET " + path + " -> picture");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(path.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
        } else if (path.startsWith("/pay/")) {
            System.err.println("shopserver: GET " + path + " -> payment page (unpaid)");
            send(ex, 200, "<html><body><p>Payment stand-in: this payment is not made.</p>"
                    + "<p>" + path.substring(5) + ": unpaid</p></body></html>");
        } else {
            System.err.println("shopserver: GET " + path + " -> not found");
            send(ex, 404, "not found");
        }
    }

    /** A multipart post: the part holding the ApiRequest JSON is the request; file parts are kept. */
    private String multipartRequest(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String request = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            if (head.contains("filename=")) {
                store.saveUpload(value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (value.trim().startsWith("{") && value.contains("\"data\"")) {
                request = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        if (request == null) throw new IllegalArgumentException("no request part");
        return request;
    }

    /** A session key as the app makes them: printable text. */
    private static boolean validKey(String key) {
        return !key.isEmpty() && key.length() <= 64 && key.chars().allMatch(c -> c > 32 && c < 127);
    }

    /** AES/CBC/PKCS5, zero IV; the key's UTF-8 bytes padded with zeros to 16, 24 or 32 bytes, as the app keys it. */
    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        int size = bytes.length <= 16 ? 16 : bytes.length <= 24 ? 24 : 32;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(bytes, size), "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    static String decryptOrNull(String base64, String key) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", code == 200 && text.startsWith("<html>")
                ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
