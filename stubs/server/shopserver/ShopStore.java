/*
 * Stand-in for the app's shop server: its store. The catalogue (branches, menu, products, banners,
 * blog, gallery, plans, challenges, areas, gateways, shop settings) is read from catalogue.json;
 * what the app sends while the stand-in runs (users, addresses, orders, comments, feedback, likes,
 * uploads, messages) is kept here in memory.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ShopStore {

    final JsonObject cat;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<Integer, List<JsonObject>> productComments = new HashMap<>();
    final List<JsonObject> participants = new ArrayList<>();
    final Set<String> likes = new HashSet<>();
    final List<JsonObject> contacts = new ArrayList<>();
    final Map<Integer, List<JsonObject>> messages = new HashMap<>();
    final Map<Integer, List<JsonObject>> clubHistory = new HashMap<>();
    final Map<Integer, List<JsonObject>> transactions = new HashMap<>();
    final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;

    private ShopStore(JsonObject cat) {
        this.cat = cat;
        for (JsonElement e : arr("products")) {
            JsonObject p = e.getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : arrOf(p, "comments")) list.add(c.getAsJsonObject());
            productComments.put(i(p, "id"), list);
        }
        for (JsonElement e : arr("participants")) participants.add(e.getAsJsonObject());
    }

    /** The catalogue: system property shopserver.catalogue, else the class path, else the source folder. */
    static ShopStore load() {
        try {
            String file = System.getProperty("shopserver.catalogue");
            InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                    : ShopStore.class.getResourceAsStream("catalogue.json");
            if (in == null) {
                Path path = Paths.get("stubs/server/shopserver/catalogue.json");
                in = Files.newInputStream(path);
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new ShopStore(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("shopserver: no catalogue.json", e);
        }
    }

    synchronized int newId() {
        return ++nextId;
    }

    synchronized String saveUpload(byte[] bytes) {
        String name = newId() + ".jpg";
        uploads.put(name, bytes);
        return name;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    JsonArray arr(String name) {
        return arrOf(cat, name);
    }

    JsonObject settings() {
        return cat.getAsJsonObject("settings");
    }

    /** The catalogue entry of list `name` whose `field` is `id`, or null. */
    JsonObject find(String name, String field, int id) {
        for (JsonElement e : arr(name)) {
            if (i(e.getAsJsonObject(), field) == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject user(int id) {
        return users.get(id);
    }

    /** The record of the user the request names; an id the app holds but the store lacks is made. */
    JsonObject userFor(JsonObject userInfo) {
        int id = userInfo == null ? 0 : i(userInfo, "user_id");
        JsonObject u = users.get(id);
        if (u == null) {
            u = newUser(id, userInfo == null ? null : s(userInfo, "mobile"));
        }
        return u;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (mobile != null && mobile.equals(s(u, "mobile"))) return u;
        }
        return null;
    }

    JsonObject newUser(int id, String mobile) {
        JsonObject u = obj("user_id", id, "shop_id", i(settings(), "shop_id"), "mobile", mobile,
                "fname", "", "lname", "", "email", "", "second_tel", "", "birth_date", null,
                "notify_status", 1, "remaining_credit", 0, "points", 0, "coupons", 0,
                "role", "customer", "leader_discount_id", 0, "country_code", "+98", "country_code_id", 1);
        users.put(id, u);
        return u;
    }

    static JsonArray arrOf(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int i(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject o(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Builds an object from name/value pairs; values may be JSON elements, numbers, strings, booleans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new com.google.gson.JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) v);
        if (v instanceof Date) return new com.google.gson.JsonPrimitive(date((Date) v));
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new com.google.gson.JsonPrimitive(String.valueOf(v));
    }

    /** Dates go out as the app's forms write them: yyyy-MM-dd HH:mm:ss. */
    static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(date);
    }
}
