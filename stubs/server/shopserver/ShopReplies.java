/*
 * Stand-in for the app's shop server: the answers. A request is known by its JSON field names
 * (the app hides its paths, so they mostly arrive empty) and answered with the JSON of the model
 * the app's callback parses. Where the same fields serve several of the app's calls (a bare page,
 * a bare user, an order id), the answer carries the parts of each of those models, all computed
 * from the store; their field names do not clash.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static shopserver.ShopStore.arrOf;
import static shopserver.ShopStore.d;
import static shopserver.ShopStore.i;
import static shopserver.ShopStore.o;
import static shopserver.ShopStore.obj;
import static shopserver.ShopStore.s;

/**
 * Answers a request by locking the store, taking the user from a nested user_info object or from
 * top-level user_id or shop_id fields, and resolving a branch that falls back to the first stored
 * branch, or 0 when there is none. It then routes on which fields are set, and the first match
 * wins, so the check order matters: for example, product_id with phone is caught before a bare
 * product_id, and type_payment with order_id before a bare order_id. Each reply is built from the
 * shared store, and handlers for push settings, likes, uploads, feedback, addresses and login
 * codes also write to it. Lists come ten to a page, with any page number below 1 read as 1.
 */
class ShopReplies {

    static final int PAGE = 10;

    static final class Reply {
        final String kind;
        final JsonObject json;

        Reply(String kind, JsonObject json) {
            this.kind = kind;
            this.json = json;
        }
    }

    private final ShopStore st;
    private final ShopServer server;
    private final ShopOrders orders;

    ShopReplies(ShopStore store, ShopServer server) {
        this.st = store;
        this.server = server;
        this.orders = new ShopOrders(store, this);
    }

    String baseUrl() {
        return server.baseUrl();
    }

    /** Knows the request by its fields (and by its path where it has one) and answers it. */
    Reply answer(String path, JsonObject q) {
        synchronized (st) {
            // A bare UserInfo (user_id, shop_id, branch_id ... at the top) stands for its own user_info.
            JsonObject ui = has(q, "user_info") && q.get("user_info").isJsonObject() ? o(q, "user_info")
                    : has(q, "user_id") || has(q, "shop_id") ? q : null;
            JsonObject user = st.userFor(ui);
            int branch = branchOf(ui);
            String p = path.toLowerCase(Locale.ROOT);
            if (has(q, "phone_info")) return new Reply("start (shop settings, login state)", start(q, user));
            if (has(q, "app_store") && has(q, "operating_system")) return new Reply("app update", markets(q));
            if (has(q, "firebase_token") || has(q, "notification_active")) return new Reply("push settings", push(q, user));
            if (has(q, "keyword")) return new Reply("search", search(q, branch));
            if (has(q, "order_info")) return new Reply("order submit", orders.submit(o(q, "order_info"), user, branch));
            if (has(q, "cart")) return new Reply("table order submit", orders.submit(o(q, "cart"), user, branch));
            if (has(q, "products") && q.get("products").isJsonArray()) return new Reply("order submit", orders.submit(q, user, branch));
            if (has(q, "type_payment") && has(q, "order_id")) return new Reply("order payment", orders.pay(q, user));
            if (has(q, "mount")) return new Reply("credit increase", orders.increaseCredit(q, user));
            if (has(q, "image_challenge")) return new Reply("challenge photo upload", challengeUpload(q, user));
            if (has(q, "challenge_participant_id")) return new Reply("challenge like", like(q, user));
            if (has(q, "challenge_id")) return new Reply("challenges and photos", challenges(q, user));
            if (has(q, "blog_id")) return new Reply("blog post", blogPost(i(q, "blog_id")));
            if (has(q, "club_name")) return new Reply("club history", clubHistory(q, user));
            if (has(q, "comment") && q.get("comment").isJsonArray()) return new Reply("order rating", orders.rate(q, user));
            if (has(q, "content") && has(q, "rate")) return new Reply("feedback send", feedbackSend(q, user));
            if (has(q, "product_id") && has(q, "phone")) return new Reply("product call request", contact(q, user));
            if (has(q, "update_Profile")) return new Reply("profile save", profileSave(o(q, "update_Profile"), user));
            if (has(q, "customer_country_code") || has(q, "customer_country_code_id")) return new Reply("login by phone", phoneLogin(q));
            if (has(q, "product_ids")) return new Reply("cart check (membership)", orders.membership(q, user, branch));
            if (has(q, "plan_id")) return new Reply("plan products", planProducts(i(q, "plan_id")));
            if (has(q, "product_id")) return new Reply("product details", product(q, user, branch));
            if (has(q, "type_address")) return new Reply("order form", form(s(q, "type_address")));
            if (has(q, "address") && q.get("address").isJsonObject()) return new Reply("address", address(p, o(q, "address"), user, branch));
            if (has(q, "order_id")) return orders.byOrderId(p, q, user, branch);
            if (has(q, "category_id")) return new Reply("category page", category(q, branch));
            if (has(q, "attach_id")) return new Reply("home page", home(q, user, branch));
            if (has(q, "ads_id")) return new Reply("ad seen", obj("status", true, "message", ""));
            if (has(q, "code")) return new Reply("discount code", discountCode(s(q, "code"), ui));
            if (has(q, "page")) return new Reply("page list", pageLists(i(q, "page"), user, branch));
            if (ui != null || q.size() == 0) return new Reply("user data", userData(user, branch));
            return new Reply("unknown request " + q.keySet(),
                    obj("status", false, "message", "This request is not known to the shop server stand-in."));
        }
    }

    /** A field the request sets (a null, as a null-writing gson sends it, counts as unset). */
    static boolean has(JsonObject q, String name) {
        return q.has(name) && !q.get(name).isJsonNull();
    }

    int branchOf(JsonObject ui) {
        int id = ui == null ? 0 : i(ui, "branch_id");
        if (st.find("branches", "id", id) != null) return id;
        return st.arr("branches").size() > 0 ? i(st.arr("branches").get(0).getAsJsonObject(), "id") : 0;
    }

    static int pageNo(int page) {
        return Math.max(page, 1);
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (pageNo(page) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject x : items) a.add(x);
        return a;
    }

    // ---- start, update, push ----

    private JsonObject start(JsonObject q, JsonObject user) {
        JsonObject update = st.cat.getAsJsonObject("update");
        String version = s(o(q, "phone_info"), "app_version");
        boolean need = older(version, s(update, "latest_version"));
        boolean force = older(version, s(update, "min_version"));
        boolean known = s(user, "mobile") != null && !s(user, "mobile").isEmpty();
        return obj("status", true, "is_login", known, "message", "",
                "update", obj("need_update", need, "force_update", force,
                        "message_update", need ? s(update, "message") : ""),
                "app_info", st.settings(), "user_info", known ? profile4(user) : null);
    }

    /** True when version a (the app sends its version code) is below b (a missing version counts as current). */
    static boolean older(String a, String b) {
        if (a == null || b == null) return false;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int m = k < x.length && !x[k].isEmpty() ? Integer.parseInt(x[k]) : 0;
            int n = k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k]) : 0;
            if (m != n) return m < n;
        }
        return false;
    }

    JsonObject profile4(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("points");
        p.remove("coupons");
        p.remove("firebase_token");
        return p;
    }

    private JsonObject markets(JsonObject q) {
        JsonObject update = st.cat.getAsJsonObject("update");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : list(st.arr("markets"))) {
            String os = s(m, "os");
            if (os == null || os.equalsIgnoreCase(s(q, "operating_system")) || os.equalsIgnoreCase("all")) shown.add(m);
        }
        return obj("status", true, "message", "", "markets", array(shown),
                "texts", obj("version_name", s(update, "latest_name"), "version_info", s(update, "message")));
    }

    private JsonObject push(JsonObject q, JsonObject user) {
        if (has(q, "firebase_token")) user.add("firebase_token", q.get("firebase_token"));
        if (has(q, "notification_active")) user.addProperty("notify_status", q.get("notification_active").getAsBoolean() ? 1 : 0);
        return obj("status", true, "message", "", "notify_status", i(user, "notify_status") == 1);
    }

    // ---- menu, products, search ----

    List<JsonObject> products(int branch) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(st.arr("products"))) {
            if (branch == 0 || i(p, "branch_id") == branch) out.add(p);
        }
        return out;
    }

    Set<Integer> withChildren(int catId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(catId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : list(st.arr("categories"))) {
                if (ids.contains(i(c, "parent")) && ids.add(i(c, "id"))) grew = true;
            }
        }
        return ids;
    }

    static double finalPrice(JsonObject p) {
        return Math.round(d(p, "price") * (100 - d(p, "discount")) / 100);
    }

    /** A product as the lists show it (the app's Product4). */
    JsonObject listProduct(JsonObject p) {
        JsonArray props = new JsonArray();
        for (JsonObject prop : list(arrOf(p, "properties"))) {
            for (JsonObject m : list(arrOf(prop, "members"))) props.add(obj("id", i(m, "id"), "name", s(m, "name"), "price", d(m, "price")));
        }
        return obj("id", i(p, "id"), "time", i(p, "time"), "name", s(p, "name"), "branch_id", i(p, "branch_id"),
                "unit", s(p, "unit"), "price", d(p, "price"), "cat_id", i(p, "cat_id"), "discount", d(p, "discount"),
                "rate", rate(p), "stock", i(p, "stock"), "active", i(p, "active"), "min_count", i(p, "min_count"),
                "max_count", i(p, "max_count"), "rec_call", i(p, "rec_call"), "img", s(p, "img"), "thumb", s(p, "thumb"),
                "period", 0, "discount_percent", i(p, "discount"), "vip_percent", i(st.settings(), "vip_percent"),
                "vip_price", Math.round(finalPrice(p) * (100 - d(st.settings(), "vip_percent")) / 100),
                "monetary_unit", s(st.settings(), "monetary_unit"), "desc", s(p, "desc"),
                "discount_price", finalPrice(p), "prop_info", props);
    }

    double rate(JsonObject p) {
        double sum = 0;
        int n = 0;
        for (JsonObject c : st.productComments.getOrDefault(i(p, "id"), new ArrayList<>())) {
            if (d(c, "rate") > 0) {
                sum += d(c, "rate");
                n++;
            }
        }
        return n == 0 ? d(p, "rate") : Math.round(sum / n * 10) / 10.0;
    }

    /** A menu category with its children; the app takes its shop_id as the branch it belongs to. */
    JsonObject menuCategory(JsonObject c) {
        JsonArray child = new JsonArray();
        for (JsonObject k : list(st.arr("categories"))) {
            if (i(k, "parent") == i(c, "id")) child.add(menuCategory(k));
        }
        return obj("id", i(c, "id"), "shop_id", i(c, "branch_id"), "name", s(c, "name"), "img", s(c, "img"),
                "bottom_bar_icon", s(c, "img"), "bottom_bar_name", s(c, "name"), "child", child, "card", s(c, "card"));
    }

    List<JsonObject> topCategories(int branch) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(st.arr("categories"))) {
            if (i(c, "parent") == 0 && i(c, "branch_id") == branch) out.add(menuCategory(c));
        }
        return out;
    }

    /** One page of a menu category's products (the app's PagedResponse). */
    JsonObject categoryProducts(JsonObject c, int catId, int branch, int page) {
        Set<Integer> ids = withChildren(catId);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : products(branch)) {
            if (catId == 0 || ids.contains(i(p, "cat_id"))) items.add(listProduct(p));
        }
        return obj("id", catId, "name", c == null ? "" : s(c, "name"), "page", pageNo(page),
                "items", array(page(items, page)), "status", true, "message", "");
    }

    private JsonObject search(JsonObject q, int branch) {
        String word = String.valueOf(s(q, "keyword")).trim().toLowerCase(Locale.ROOT);
        if (word.length() < 2) return obj("status", false, "message", "Enter at least two letters to search.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products(branch)) {
            JsonObject c = st.find("categories", "id", i(p, "cat_id"));
            String text = (s(p, "name") + " " + s(p, "desc") + " " + s(c, "name")).toLowerCase(Locale.ROOT);
            if (text.contains(word)) found.add(listProduct(p));
        }
        return obj("id", 0, "name", s(q, "keyword"), "page", pageNo(i(q, "page")), "items", array(page(found, i(q, "page"))),
                "status", true, "message", found.isEmpty() ? "No product matches \"" + s(q, "keyword") + "\"." : "");
    }

    /** A category page: menu products (PagedResponse) and, for a blog category, its posts (BlogListResponse). */
    private JsonObject category(JsonObject q, int branch) {
        int id = i(q, "category_id"), page = i(q, "page");
        JsonObject menu = st.find("categories", "id", id);
        JsonObject reply = categoryProducts(menu, id, menu == null ? branch : i(menu, "branch_id"), page);
        JsonObject blogCat = st.find("blog_categories", "id", id);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject b : list(st.arr("blogs"))) {
            if (id == 0 || i(b, "category_id") == id) posts.add(blogListItem(b));
        }
        reply.addProperty("title", blogCat == null ? "" : s(blogCat, "title"));
        reply.add("blogs", array(page(posts, page)));
        reply.add("photos", array(page(photos(st.find("gallery_categories", "id", id) == null ? -1 : id), page)));
        if (menu == null && blogCat == null && st.find("gallery_categories", "id", id) == null && id != 0) {
            reply.addProperty("status", false);
            reply.addProperty("message", "This category does not exist.");
        }
        return reply;
    }

    JsonObject comment(JsonObject c) {
        return obj("id", i(c, "id"), "comment", s(c, "comment"), "rate", d(c, "rate"), "created", s(c, "created"),
                "owner", o(c, "owner"), "rest_answer", s(c, "rest_answer"));
    }

    static JsonObject owner(JsonObject user) {
        return obj("id", i(user, "user_id"), "name", s(user, "fname"), "family", s(user, "lname"));
    }

    /** Product details (SearchResponse), its plans (PlansResponse) and a page of its comments (CommentsResponse). */
    private JsonObject product(JsonObject q, JsonObject user, int branch) {
        JsonObject p = st.find("products", "id", i(q, "product_id"));
        if (p == null) return obj("status", false, "message", "This product is not available.");
        List<JsonObject> comments = new ArrayList<>(st.productComments.getOrDefault(i(p, "id"), new ArrayList<>()));
        java.util.Collections.reverse(comments);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : comments) shown.add(comment(c));
        JsonObject detail = obj("shop_id", i(st.settings(), "shop_id"), "product_id", i(p, "id"), "name", s(p, "name"),
                "desc", s(p, "desc"), "unit", s(p, "unit"), "price", d(p, "price"), "min_count", i(p, "min_count"),
                "max_count", i(p, "max_count"), "stock", i(p, "stock"), "cat_id", i(p, "cat_id"), "discount", d(p, "discount"),
                "rate", rate(p), "comments", array(shown.subList(0, Math.min(5, shown.size()))),
                "comments_count", shown.size(), "gallery", arrOf(p, "gallery"), "voices", arrOf(p, "voices"),
                "img", s(p, "img"), "rec_call", i(p, "rec_call"), "videos", arrOf(p, "videos"),
                "specification", arrOf(p, "specification"), "properties", arrOf(p, "properties"),
                "single_purchase", i(p, "single_purchase"));
        List<JsonObject> suggestions = new ArrayList<>();
        for (JsonObject o : products(i(p, "branch_id"))) {
            if (i(o, "cat_id") == i(p, "cat_id") && i(o, "id") != i(p, "id") && suggestions.size() < 5) {
                suggestions.add(obj("id", i(o, "id"), "branch_id", i(o, "branch_id"), "name", s(o, "name"),
                        "price", d(o, "price"), "discount", d(o, "discount"), "thumb", s(o, "thumb")));
            }
        }
        return obj("status", true, "message", "", "products", detail, "suggestions", array(suggestions),
                "plans", array(plansFor(i(p, "id"))), "title", s(p, "name"),
                "comments", array(page(shown, i(q, "page"))));
    }

    List<JsonObject> plansFor(int productId) {
        List<JsonObject> all = new ArrayList<>(), with = new ArrayList<>();
        for (JsonObject plan : list(st.arr("plans"))) {
            JsonArray members = new JsonArray();
            boolean has = false;
            for (JsonElement id : arrOf(plan, "product_ids")) {
                JsonObject p = st.find("products", "id", id.getAsInt());
                if (p == null) continue;
                has |= i(p, "id") == productId;
                members.add(obj("id", i(p, "id"), "name", s(p, "name"), "value", s(p, "thumb")));
            }
            JsonObject group = obj("id", i(plan, "id"), "name", s(plan, "name"), "description", s(plan, "description"),
                    "price", d(plan, "price"), "expire", i(plan, "expire"), "bg_color", s(plan, "bg_color"), "products", members);
            all.add(group);
            if (has) with.add(group);
        }
        return with.isEmpty() ? all : with;
    }

    private JsonObject planProducts(int planId) {
        JsonObject plan = st.find("plans", "id", planId);
        if (plan == null) return obj("status", false, "message", "This plan does not exist.");
        JsonArray products = new JsonArray();
        for (JsonElement id : arrOf(plan, "product_ids")) {
            JsonObject p = st.find("products", "id", id.getAsInt());
            if (p != null) products.add(obj("id", i(p, "id"), "name", s(p, "name"), "thumb", s(p, "thumb")));
        }
        return obj("status", true, "message", "", "products", products);
    }

    // ---- home pages ----

    private JsonObject slider(JsonObject b) {
        return obj("id", i(b, "id"), "img", s(b, "img"), "title", s(b, "title"), "text", s(b, "text"),
                "type_click", s(b, "type_click"), "value", s(b, "value"), "tab", s(b, "tab"),
                "branch_id", i(b, "branch_id"), "topic", s(b, "topic"));
    }

    List<JsonObject> banners(int branch) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list(st.arr("banners"))) {
            if (i(b, "branch_id") == 0 || i(b, "branch_id") == branch) out.add(b);
        }
        return out;
    }

    /** The welcome page (HomeResponse) for the branch the request attaches to. */
    private JsonObject home(JsonObject q, JsonObject user, int branch) {
        if (st.find("branches", "id", i(q, "attach_id")) != null) branch = i(q, "attach_id");
        List<JsonObject> slides = new ArrayList<>();
        for (JsonObject b : banners(branch)) slides.add(slider(b));
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject p : products(branch)) if (d(p, "discount") > 0) offers.add(listProduct(p));
        JsonObject look = st.cat.getAsJsonObject("home");
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject b : list(st.arr("blogs"))) {
            if (news.size() < 5) news.add(obj("id", i(b, "id"), "title", s(b, "title"), "img", s(b, "img"),
                    "desc", s(b, "description"), "created", s(b, "created_at")));
        }
        JsonObject galleryCat = st.arr("gallery_categories").size() > 0 ? st.arr("gallery_categories").get(0).getAsJsonObject() : null;
        List<JsonObject> act = new ArrayList<>();
        int open = 0;
        for (JsonObject order : orders.of(user)) {
            if (orders.isOpen(order)) {
                open++;
                act.add(obj("order_id", i(order, "order_id"), "branch_id", i(order, "branch_id"), "number", i(order, "number"),
                        "trans_state", s(order, "status"), "area_time", s(order, "area_time"),
                        "product_time", s(order, "product_time"), "utc_time", ShopStore.date(new Date())));
            }
        }
        JsonObject media = st.arr("media").size() > 0 ? st.arr("media").get(0).getAsJsonObject() : null;
        boolean noName = String.valueOf(s(user, "fname")).isEmpty();
        return obj("status", true, "message", "",
                "slider", array(slides),
                "first_click", has(q, "first_click") && q.get("first_click").getAsBoolean() && !slides.isEmpty() ? slides.get(0) : null,
                "follow_practice", media == null ? null : obj("data", media),
                "offers", obj("bg_color", s(look, "offer_bg"), "btn_text", s(look, "offer_btn"), "img", s(look, "offer_img"),
                        "txt_color", s(look, "offer_txt"), "products", array(offers)),
                "profile", noName ? 1 : 0, "not_com_order", open, "invitation", i(st.settings(), "invitation"),
                "warn_txt_clr", s(look, "warn_txt_clr"), "warn_bg_clr", s(look, "warn_bg_clr"),
                "inv_bg_clr", s(look, "inv_bg_clr"), "cat_card", s(look, "cat_card"),
                "first_cat", array(topCategories(branch)), "show_branch", st.arr("branches"), "act_order", array(act),
                "blog", obj("title", s(look, "blog_title"), "items", array(news)),
                "gallery", galleryCat == null ? null : obj("cat_id", i(galleryCat, "id"), "cat_name", s(galleryCat, "name"),
                        "items", array(photos(i(galleryCat, "id"))))
        );
    }

    List<JsonObject> photos(int catId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list(st.arr("gallery"))) {
            if (catId == 0 || i(g, "category_id") == catId) {
                JsonObject c = st.find("gallery_categories", "id", i(g, "category_id"));
                out.add(obj("id", i(g, "id"), "img", s(g, "img"), "desc", s(g, "desc"), "type_click", s(g, "type_click"),
                        "value", s(g, "value"), "thumb", s(g, "thumb"), "created_at", s(g, "created_at"),
                        "category", obj("id", i(c, "id"), "name", s(c, "name"), "value", s(c, "slug"))));
            }
        }
        return out;
    }

    /**
     * What the app asks with only its user: profile (UserProfile), club (ClubResponse), branch menu
     * (HomeResponse2), addresses (AddressListResponse), areas, gateways (PaymentList) and tables.
     */
    private JsonObject userData(JsonObject user, int branchId) {
        JsonObject branch = st.find("branches", "id", branchId);
        JsonArray ads = new JsonArray();
        for (JsonObject b : banners(branchId)) {
            ads.add(obj("id", i(b, "id"), "title", s(b, "title"), "img", s(b, "img"), "url", s(b, "url"), "type_click", s(b, "type_click")));
        }
        List<JsonObject> tops = topCategories(branchId);
        JsonArray pages = new JsonArray();
        for (JsonObject c : tops) pages.add(categoryProducts(c, i(c, "id"), branchId, 1));
        JsonObject settings = branch == null ? new JsonObject() : o(branch, "setting").deepCopy();
        settings.addProperty("id", branchId);
        settings.addProperty("name", s(branch, "name"));
        settings.add("process_list", st.arr("processes"));
        JsonObject club = st.cat.getAsJsonObject("club");
        JsonArray clubItems = new JsonArray();
        clubItems.add(obj("id", 1, "name", s(club, "points_name"), "value", String.valueOf(i(user, "points"))));
        clubItems.add(obj("id", 2, "name", s(club, "coupons_name"), "value", String.valueOf(i(user, "coupons"))));
        clubItems.add(obj("id", 3, "name", s(club, "credit_name"), "value", String.valueOf((long) d(user, "remaining_credit"))));
        List<JsonObject> areas = new ArrayList<>();
        for (JsonObject a : list(st.arr("areas"))) if (i(a, "branch_id") == branchId) areas.add(area(a));
        List<JsonObject> tables = new ArrayList<>();
        for (JsonObject t : list(st.arr("tables"))) {
            if (i(t, "branch_id") == branchId && !orders.tableTaken(i(t, "id"))) {
                tables.add(obj("id", i(t, "id"), "name", s(t, "name"), "capacity", s(t, "capacity")));
            }
        }
        return obj("status", true, "message", "",
                "fname", s(user, "fname"), "lname", s(user, "lname"), "mobile", s(user, "mobile"),
                "second_tel", s(user, "second_tel"), "email", s(user, "email"), "birth_date", s(user, "birth_date"),
                "reagent_phone_number", s(user, "reagent_mobile"),
                "title", s(club, "title"), "club_items", clubItems,
                "branch_setting", settings, "ads_timer", i(st.cat.getAsJsonObject("home"), "ads_timer"),
                "image_ads", ads, "child", array(tops), "categories", pages,
                "fixed_addresses", st.arr("fixed_addresses"),
                "addresses", array(st.addresses.getOrDefault(i(user, "user_id"), new ArrayList<>())),
                "form_info", st.arr("address_types"), "areas", array(areas),
                "payments", st.arr("payment_types"), "gateways", st.arr("gateways"), "remind_points", i(user, "points"),
                "tables", array(tables));
    }

    static JsonObject area(JsonObject a) {
        return obj("id", i(a, "id"), "time", s(a, "time"), "name", s(a, "name"), "support", i(a, "support"),
                "send_time", i(a, "send_time"), "price", d(a, "price"), "active", i(a, "active"));
    }

    /** Lists asked by page alone: branches, messages, orders, approvals, gallery, offers, feedback, blog, credit. */
    private JsonObject pageLists(int page, JsonObject user, int branch) {
        int uid = i(user, "user_id");
        List<JsonObject> notes = new ArrayList<>(st.messages.getOrDefault(uid, new ArrayList<>()));
        for (JsonObject n : list(st.arr("notices"))) if (i(n, "branch_id") == 0 || i(n, "branch_id") == branch) notes.add(n);
        notes.sort((a, b) -> String.valueOf(s(b, "created")).compareTo(String.valueOf(s(a, "created"))));
        List<JsonObject> history = new ArrayList<>();
        for (JsonObject order : orders.of(user)) history.add(0, orders.historyItem(order));
        List<JsonObject> approvals = new ArrayList<>();
        for (JsonObject order : st.orders) {
            if (i(order, "branch_id") == branch && "wait_accept".equals(orders.processType(order))) approvals.add(orders.approvalItem(order));
        }
        List<JsonObject> galleries = new ArrayList<>();
        for (JsonObject c : list(st.arr("gallery_categories"))) {
            List<JsonObject> imgs = photos(i(c, "id"));
            galleries.add(obj("id", i(c, "id"), "name", s(c, "name"), "slug", s(c, "slug"),
                    "imgs", array(imgs.subList(0, Math.min(4, imgs.size())))));
        }
        List<JsonObject> last = photos(0);
        java.util.Collections.reverse(last);
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject p : products(branch)) if (d(p, "discount") > 0) offers.add(listProduct(p));
        List<JsonObject> said = new ArrayList<>();
        for (int k = st.feedback.size() - 1; k >= 0; k--) said.add(comment(st.feedback.get(k)));
        List<JsonObject> blogCats = new ArrayList<>();
        for (JsonObject c : list(st.arr("blog_categories"))) {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject b : list(st.arr("blogs"))) if (i(b, "category_id") == i(c, "id")) posts.add(blogListItem(b));
            blogCats.add(obj("status", true, "id", i(c, "id"), "title", s(c, "title"), "blogs", array(posts)));
        }
        List<JsonObject> moves = new ArrayList<>(st.transactions.getOrDefault(uid, new ArrayList<>()));
        java.util.Collections.reverse(moves);
        List<JsonObject> branches = list(st.arr("branches"));
        return obj("status", true, "message", "",
                "branches", array(page(branches, page)),
                "notify", array(page(notes, page)),
                "utc_time", ShopStore.date(new Date()), "orders", array(page(history, page)),
                "order_list", array(page(approvals, page)),
                "galleries", array(page(galleries, page)), "last_photos", array(page(last, page)),
                "id", 0, "name", s(st.cat.getAsJsonObject("home"), "offers_title"), "page", pageNo(page),
                "items", array(page(offers, page)),
                "title", s(st.settings(), "shop_name"), "comments", array(page(said, page)),
                "blog_categories", array(page(blogCats, page)),
                "remaining_credit", d(user, "remaining_credit"), "transactions", array(page(moves, page)),
                "challenges_list", challenges(obj("challenge_id", 0, "page", page), user).get("challenges_list"));
    }

    // ---- blog ----

    JsonObject blogListItem(JsonObject b) {
        JsonObject c = st.find("blog_categories", "id", i(b, "category_id"));
        return obj("id", i(b, "id"), "category", obj("id", i(c, "id"), "title", s(c, "title")), "title", s(b, "title"),
                "img", s(b, "img"), "created_at", s(b, "created_at"));
    }

    private JsonObject blogPost(int id) {
        JsonObject b = st.find("blogs", "id", id);
        if (b == null) return obj("status", false, "message", "This post does not exist.");
        JsonObject c = st.find("blog_categories", "id", i(b, "category_id"));
        JsonArray imgs = new JsonArray();
        int k = 0;
        // A picture by its path, or a slide with its own click (a video's file in "value")
        for (JsonElement img : arrOf(b, "images")) {
            JsonObject slide = img.isJsonObject() ? img.getAsJsonObject().deepCopy() : obj("img", img.getAsString(), "type_click", "IMAGE");
            slide.addProperty("id", ++k);
            slide.addProperty("thumb", s(slide, "img"));
            imgs.add(slide);
        }
        if (imgs.size() == 0) imgs.add(obj("id", 1, "img", s(b, "img"), "thumb", s(b, "img"), "type_click", "IMAGE"));
        return obj("status", true, "message", "", "blog_detail", obj("id", id, "title", s(b, "title"), "creator", o(b, "creator"),
                "description", s(b, "description"), "img", imgs, "blog_category", obj("id", i(c, "id"), "title", s(c, "title")),
                "created_at", s(b, "created_at")));
    }

    // ---- challenges ----

    private JsonObject challenges(JsonObject q, JsonObject user) {
        int id = i(q, "challenge_id"), uid = i(user, "user_id");
        List<JsonObject> posts = new ArrayList<>();
        for (int k = st.participants.size() - 1; k >= 0; k--) {
            JsonObject part = st.participants.get(k);
            if (i(part, "challenge_id") != id) continue;
            JsonObject owner = st.user(i(part, "user_id"));
            posts.add(obj("id", i(part, "id"), "description", s(part, "description"), "img", s(part, "img"),
                    "likes_count", likes(i(part, "id")), "is_liked", st.likes.contains(uid + ":" + i(part, "id")),
                    "owner", owner == null ? o(part, "owner") : owner(owner)));
        }
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject c : list(st.arr("challenges"))) {
            boolean joined = false;
            for (JsonObject part : st.participants) joined |= i(part, "challenge_id") == i(c, "id") && i(part, "user_id") == uid && uid != 0;
            JsonObject section = c.deepCopy();
            section.addProperty("isParticipant", joined);
            sections.add(section);
        }
        return obj("status", true, "message", "", "participants", array(page(posts, i(q, "page"))),
                "challenges_list", array(sections));
    }

    int likes(int participantId) {
        int n = 0;
        for (String like : st.likes) if (like.endsWith(":" + participantId)) n++;
        return n;
    }

    private JsonObject like(JsonObject q, JsonObject user) {
        int id = i(q, "challenge_participant_id");
        boolean known = false;
        for (JsonObject part : st.participants) known |= i(part, "id") == id;
        if (!known) return obj("status", false, "message", "This photo does not exist.");
        String key = i(user, "user_id") + ":" + id;
        boolean liked = st.likes.add(key);
        if (!liked) st.likes.remove(key);
        return obj("status", true, "liked", liked, "count", likes(id), "message", "");
    }

    private JsonObject challengeUpload(JsonObject q, JsonObject user) {
        if (st.find("challenges", "id", i(q, "challenge_id")) == null) return obj("status", false, "message", "This challenge does not exist.");
        String data = String.valueOf(s(q, "image_challenge"));
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1).getBytes(StandardCharsets.US_ASCII));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return obj("status", false, "message", "The photo is empty.");
        String name = st.saveUpload(bytes);
        st.participants.add(obj("id", st.newId(), "challenge_id", i(q, "challenge_id"), "user_id", i(user, "user_id"),
                "description", s(q, "description"), "img", "uploads/" + name));
        return obj("status", true, "message", "Your photo has been received.");
    }

    // ---- club, feedback, contact, profile, login, forms, addresses, codes ----

    private JsonObject clubHistory(JsonObject q, JsonObject user) {
        String club = String.valueOf(s(q, "club_name")).toLowerCase(Locale.ROOT);
        boolean coupons = club.contains("coupon") || club.contains("copoun");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : st.clubHistory.getOrDefault(i(user, "user_id"), new ArrayList<>())) {
            if (coupons == "coupon".equals(s(h, "type"))) items.add(0, h);
        }
        return obj("status", true, "message", "", "items", array(items),
                "header", (coupons ? "Coupons: " + i(user, "coupons") : "Points: " + i(user, "points")));
    }

    private JsonObject feedbackSend(JsonObject q, JsonObject user) {
        String text = s(q, "content");
        if ((text == null || text.equals("null") || text.trim().isEmpty()) && i(q, "rate") == 0) {
            return obj("status", false, "message", "Write a comment or give a rating.");
        }
        st.feedback.add(obj("id", st.newId(), "comment", "null".equals(text) ? "" : text, "rate", i(q, "rate"),
                "created", ShopStore.date(new Date()), "owner", owner(user), "rest_answer", ""));
        return obj("status", true, "message", "Thank you for your feedback.", "code", 200);
    }

    private JsonObject contact(JsonObject q, JsonObject user) {
        if (st.find("products", "id", i(q, "product_id")) == null) return obj("status", false, "message", "This product is not available.");
        if (String.valueOf(s(q, "phone")).trim().length() < 5) return obj("status", false, "message", "Enter a valid phone number.");
        JsonObject c = q.deepCopy();
        c.addProperty("user_id", i(user, "user_id"));
        st.contacts.add(c);
        return obj("status", true, "message", "Your request is registered; the shop will call you.", "code", 200);
    }

    private JsonObject profileSave(JsonObject p, JsonObject user) {
        if (p == null) return obj("status", false, "message", "No profile was sent.");
        for (String f : new String[]{"fname", "lname", "second_tel", "email", "birth_date"}) {
            if (p.has(f) && !p.get(f).isJsonNull()) user.add(f, p.get(f));
        }
        if (s(p, "reagent_phone_number") != null) user.add("reagent_mobile", p.get("reagent_phone_number"));
        return obj("fname", s(user, "fname"), "lname", s(user, "lname"), "mobile", s(user, "mobile"),
                "second_tel", s(user, "second_tel"), "email", s(user, "email"), "birth_date", s(user, "birth_date"),
                "reagent_phone_number", s(user, "reagent_mobile"), "message", "Your profile is saved.", "status", true);
    }

    private JsonObject phoneLogin(JsonObject q) {
        String mobile = String.valueOf(s(q, "mobile")).replaceAll("\\D", "");
        if (mobile.length() < 7) return obj("status", false, "message", "Enter a valid mobile number.");
        JsonObject u = st.userByMobile(mobile);
        if (u == null) {
            u = st.newUser(st.newId(), mobile);
            u.addProperty("country_code", s(q, "customer_country_code"));
            u.addProperty("country_code_id", i(q, "customer_country_code_id"));
        }
        String code = String.valueOf(10000 + new java.util.Random().nextInt(90000));
        st.loginCodes.put(mobile, code);
        System.err.println("shopserver: login code for " + mobile + " is " + code + " (the SMS panel stand-in)");
        String name = (s(u, "fname") + " " + s(u, "lname")).trim();
        return obj("status", true, "count_coupon", String.valueOf(i(u, "coupons")), "id", i(u, "user_id"),
                "user_name", name.isEmpty() ? mobile : name, "message", "");
    }

    private JsonObject form(String typeAddress) {
        for (JsonObject f : list(st.arr("forms"))) {
            if (String.valueOf(typeAddress).equalsIgnoreCase(s(f, "type_address"))) {
                return obj("status", true, "message", "", "has_form", true, "form_id", i(f, "form_id"),
                        "form_description", s(f, "description"), "questions", arrOf(f, "questions"));
            }
        }
        return obj("status", true, "message", "", "has_form", false, "form_id", 0, "questions", new JsonArray());
    }

    /** Add (no id), edit (an id and changes) or delete (an id, nothing changed, or a path that says so). */
    private JsonObject address(String path, JsonObject a, JsonObject user, int branch) {
        List<JsonObject> mine = st.addresses.computeIfAbsent(i(user, "user_id"), k -> new ArrayList<>());
        JsonObject area = st.find("areas", "id", i(a, "area_id"));
        if (area == null && s(a, "lat") != null) area = areaAt(branch, d(a, "lat"), d(a, "lng"));
        JsonObject old = null;
        for (JsonObject x : mine) if (i(x, "id") == i(a, "id")) old = x;
        if (i(a, "id") != 0 && old == null) return obj("status", false, "message", "This address does not exist.");
        if (old != null && (path.contains("del") || path.contains("remove")
                || (!path.contains("edit") && !path.contains("update") && sameAddress(old, a)))) {
            mine.remove(old);
            return obj("status", true, "message", "The address is deleted.", "addresses", array(mine),
                    "fixed_addresses", st.arr("fixed_addresses"), "form_info", st.arr("address_types"));
        }
        if (String.valueOf(s(a, "address")).trim().isEmpty()) return obj("status", false, "message", "Write the address.");
        if (area == null && !st.arr("areas").isEmpty() && s(a, "lat") == null) return obj("status", false, "message", "Choose an area.");
        JsonObject saved = obj("id", old == null ? st.newId() : i(old, "id"), "address", s(a, "address"),
                "postal_code", plainDigits(s(a, "postal_code")), "lat", s(a, "lat"), "lng", s(a, "lng"), "price", d(area, "price"),
                "area_id", i(area, "id"), "area_name", s(area, "name"), "area", area == null ? null : area(area),
                "support", i(area, "support"), "send_time", i(area, "send_time"));
        if (old == null) mine.add(saved);
        else mine.set(mine.indexOf(old), saved);
        return obj("status", true, "message", old == null ? "The address is added." : "The address is saved.", "addresses", saved);
    }

    /** A map point's area: the smallest of the branch's rings ("km" from the branch) that reaches it; none beyond them. */
    private JsonObject areaAt(int branchId, double lat, double lng) {
        JsonObject set = o(st.find("branches", "id", branchId), "setting");
        double km = 111.2 * Math.hypot(lat - d(set, "lat"), (lng - d(set, "lng")) * Math.cos(Math.toRadians(lat)));
        JsonObject ring = null;
        for (JsonObject x : list(st.arr("areas"))) {
            if (i(x, "branch_id") == branchId && d(x, "km") >= km && (ring == null || d(x, "km") < d(ring, "km"))) ring = x;
        }
        return ring;
    }

    private static boolean sameAddress(JsonObject a, JsonObject b) {
        for (String f : new String[]{"address", "postal_code", "lat", "lng", "area_id"}) {
            if (!plainDigits(String.valueOf(s(a, f))).equals(plainDigits(String.valueOf(s(b, f))))) return false;
        }
        return true;
    }

    /** Digits of any script (Persian, Arabic-Indic) as plain digits: the same number either way. */
    private static String plainDigits(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) out.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        return out.toString();
    }

    JsonObject discount(String code) {
        for (JsonObject x : list(st.arr("discounts"))) {
            if (code != null && code.trim().equalsIgnoreCase(s(x, "discount_code"))) return x;
        }
        return null;
    }

    /** A code: a discount code (DataResponse3), else the login code sent to the user's mobile (UserProfile2). */
    private JsonObject discountCode(String code, JsonObject ui) {
        JsonObject x = discount(code);
        if (x != null) return obj("status", true, "message", "", "data", x);
        String mobile = String.valueOf(s(ui, "mobile")).replaceAll("\\D", "");
        JsonObject u = st.userByMobile(mobile);
        if (u == null || code == null || !code.trim().equals(st.loginCodes.get(mobile))) {
            return obj("status", false, "message", "This code is not valid.");
        }
        st.loginCodes.remove(mobile);
        JsonObject reply = profile4(u);
        reply.addProperty("status", true);
        reply.addProperty("message", "");
        reply.addProperty("new_user", String.valueOf(s(u, "fname")).isEmpty() ? 1 : 0);
        reply.addProperty("access_token", Long.toHexString(new java.util.Random().nextLong()));
        return reply;
    }
}
