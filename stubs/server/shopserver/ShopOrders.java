/*
 * Stand-in for the app's shop server: orders. Prices are worked out again from the catalogue
 * (product discounts, chosen properties, discount code, delivery area, tax, commission, credit);
 * orders are kept, listed, shown, cancelled, approved and rated. The payment gateway stand-in
 * never takes money: an online payment stays unpaid.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static shopserver.ShopReplies.list;
import static shopserver.ShopStore.arrOf;
import static shopserver.ShopStore.d;
import static shopserver.ShopStore.i;
import static shopserver.ShopStore.o;
import static shopserver.ShopStore.obj;
import static shopserver.ShopStore.s;

class ShopOrders {

    private final ShopStore st;
    private final ShopReplies replies;

    ShopOrders(ShopStore store, ShopReplies replies) {
        this.st = store;
        this.replies = replies;
    }

    List<JsonObject> of(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : st.orders) if (i(order, "user_id") == i(user, "user_id")) out.add(order);
        return out;
    }

    JsonObject process(int id) {
        JsonObject p = st.find("processes", "id", id);
        return p == null ? new JsonObject() : p;
    }

    String processType(JsonObject order) {
        return s(process(i(order, "process_id")), "type");
    }

    boolean isOpen(JsonObject order) {
        String type = processType(order);
        return !"delivered".equals(type) && !"cancel".equals(type);
    }

    boolean tableTaken(int tableId) {
        for (JsonObject order : st.orders) if (i(order, "table_id") == tableId && isOpen(order)) return true;
        return false;
    }

    void setProcess(JsonObject order, String type) {
        for (JsonObject p : list(st.arr("processes"))) {
            if (type.equals(s(p, "type"))) {
                order.addProperty("process_id", i(p, "id"));
                order.addProperty("status", s(p, "name"));
            }
        }
    }

    /** Prices of an order request (the app's OrderRequest) worked out from the catalogue. */
    JsonObject price(JsonObject req, JsonObject user, int branchId) {
        JsonObject branch = st.find("branches", "id", branchId);
        JsonObject set = o(branch, "setting");
        JsonArray items = new JsonArray();
        double subtotal = 0, itemDiscount = 0;
        for (JsonObject line : list(arrOf(req, "products"))) {
            JsonObject p = st.find("products", "id", i(line, "product_id"));
            int count = i(line, "count");
            if (p == null || i(p, "active") == 0) return obj("error", "A product in the cart is no longer sold.");
            if (count < Math.max(1, i(p, "min_count")) || (i(p, "max_count") > 0 && count > i(p, "max_count"))) {
                return obj("error", "The count of " + s(p, "name") + " is not allowed.");
            }
            if (count > i(p, "stock")) return obj("error", "Only " + i(p, "stock") + " of " + s(p, "name") + " are left.");
            double unit = ShopReplies.finalPrice(p);
            JsonArray props = new JsonArray();
            for (JsonElement id : arrOf(line, "properties")) {
                for (JsonObject prop : list(arrOf(p, "properties"))) {
                    for (JsonObject m : list(arrOf(prop, "members"))) {
                        if (i(m, "id") == id.getAsInt()) {
                            unit += d(m, "price");
                            props.add(obj("id", i(m, "id"), "name", s(m, "name"), "type", s(prop, "name"), "price", String.valueOf(d(m, "price"))));
                        }
                    }
                }
            }
            subtotal += unit * count;
            itemDiscount += (d(p, "price") - ShopReplies.finalPrice(p)) * count;
            items.add(obj("item_id", st.newId(), "product_id", i(p, "id"), "id", i(p, "id"), "cat_id", i(p, "cat_id"),
                    "name", s(p, "name"), "unit", s(p, "unit"), "thumb", s(p, "thumb"), "count", count, "price", unit,
                    "discount", i(p, "discount"), "prop_info", props, "rate", 0, "comment", ""));
        }
        JsonObject plan = st.find("plans", "id", i(req, "plan_id"));   // a plan is bought once, at its price
        if (plan != null) subtotal += d(plan, "price");
        if (items.size() == 0 && plan == null) return obj("error", "The cart is empty.");
        JsonObject code = st.find("discounts", "discount_id", i(req, "leader_discount_id"));
        double leader = code == null ? 0 : Math.min(subtotal * d(code, "discount_percent") / 100,
                d(code, "discount_ceil") > 0 ? d(code, "discount_ceil") : Double.MAX_VALUE);
        double area = 0;
        for (JsonObject a : st.addresses.getOrDefault(i(user, "user_id"), new ArrayList<>())) {
            if (i(a, "id") == i(req, "address_id")) area = d(a, "price");
        }
        if (d(set, "free_delivery") > 0 && subtotal >= d(set, "free_delivery")) area = 0;
        double tax = Math.round((subtotal - leader) * d(set, "tax") / 100);
        double commission = Math.round((subtotal - leader) * d(set, "commission_percent") / 100) + d(set, "commission_mount");
        double credit = Math.max(0, Math.min(d(req, "credit"), d(user, "remaining_credit")));
        double total = Math.max(0, subtotal - leader + area + tax + commission - credit);
        return obj("items", items, "subtotal", subtotal, "item_discount", itemDiscount, "leader", leader, "area", area,
                "tax", tax, "tax_percent", i(set, "tax"), "commission", commission, "commission_percent", i(set, "commission_percent"),
                "credit", credit, "total", total);
    }

    /** The prices as the cart reads them to pay a kept order: it adds delivery, commission and the tax percent of payment_price. */
    private static JsonObject summary(JsonObject pr, JsonArray items) {
        return obj("discount", d(pr, "item_discount") + d(pr, "leader"), "area_price", d(pr, "area"), "tax", d(pr, "tax_percent"),
                "payment_price", d(pr, "subtotal") - d(pr, "leader"), "commission_percent", d(pr, "commission_percent"),
                "commission_mount", d(pr, "commission"), "items", items);
    }

    /** Order submit (OrderResponse): the order is kept; an online payment gets the unpaid gateway. */
    JsonObject submit(JsonObject req, JsonObject user, int branch) {
        if (req == null) return obj("status", false, "message", "No order was sent.");
        if (i(req, "user_customer_id") != 0 && st.user(i(req, "user_customer_id")) != null) user = st.user(i(req, "user_customer_id"));
        JsonObject pr = price(req, user, branch);
        if (pr.has("error")) return obj("status", false, "message", s(pr, "error"));
        JsonObject address = null;
        for (JsonObject a : st.addresses.getOrDefault(i(user, "user_id"), new ArrayList<>())) {
            if (i(a, "id") == i(req, "address_id")) address = a;
        }
        int id = st.newId();
        Date now = new Date();
        JsonObject order = obj("order_id", id, "user_id", i(user, "user_id"), "branch_id", branch, "number", id,
                "code", String.valueOf(id), "created", ShopStore.date(now), "desc", s(req, "description"),
                "type_payment", s(req, "type_payment"), "type_address", s(req, "type_address"),
                "address", address == null ? "" : s(address, "address"), "postal_code", s(address, "postal_code"),
                "lat", s(address, "lat"), "lng", s(address, "lng"), "table_id", i(req, "table_id"), "plan_id", i(req, "plan_id"),
                "count_reservation", i(req, "count_reservation"), "date_reservation", s(req, "date_reservation"),
                "gateway_type_id", i(req, "gateway_type_id"), "prices", pr, "items", arrOf(pr, "items"),
                "questions", ShopReplies.has(req, "form_info") ? arrOf(o(req, "form_info"), "questions") : new JsonArray(),
                "product_time", ShopStore.date(new Date(now.getTime() + 30 * 60000L)),
                "area_time", ShopStore.date(new Date(now.getTime() + (30 + i(address, "send_time")) * 60000L)),
                "paid", 0, "cancellation", 0, "reject_des", "");
        setProcess(order, online(s(req, "type_payment")) ? "wait_payment" : "wait_accept");
        for (JsonObject line : list(arrOf(pr, "items"))) {
            JsonObject p = st.find("products", "id", i(line, "product_id"));
            p.addProperty("stock", i(p, "stock") - i(line, "count"));
        }
        user.addProperty("remaining_credit", d(user, "remaining_credit") - d(pr, "credit"));
        if (d(pr, "credit") > 0) move(user, -d(pr, "credit"), id, "order");
        st.orders.add(order);
        note(user, branch, "Order " + id, "Your order " + id + " is registered: " + s(order, "status") + ".");
        JsonObject reply = orderReply(order, user, "Your order " + id + " is registered.");
        reply.add("data", summary(pr, arrOf(pr, "items")));
        return reply;
    }

    private static boolean online(String typePayment) {
        return "ONLINE".equalsIgnoreCase(typePayment);
    }

    private JsonObject orderReply(JsonObject order, JsonObject user, String message) {
        boolean pay = "wait_payment".equals(processType(order));
        return obj("status", true, "message", message, "forms", false, "remaining_credit", d(user, "remaining_credit"),
                "order", obj("id", i(order, "order_id"), "code", i(order, "number"),
                        "gate_url", pay ? replies.baseUrl() + "pay/order-" + i(order, "order_id") : null));
    }

    JsonObject findOrder(JsonObject q, JsonObject user, boolean anyUser) {
        for (JsonObject order : st.orders) {
            if (i(order, "order_id") == i(q, "order_id") && (anyUser || i(order, "user_id") == i(user, "user_id"))) return order;
        }
        return null;
    }

    /** Payment of a kept order: online goes to the unpaid gateway, other kinds wait for the shop. */
    JsonObject pay(JsonObject q, JsonObject user) {
        JsonObject order = findOrder(q, user, false);
        if (order == null) return obj("status", false, "message", "This order does not exist.");
        if (!isOpen(order)) return obj("status", false, "message", "This order is closed.");
        double total = d(o(order, "prices"), "total");
        if ("CREDIT".equalsIgnoreCase(s(q, "type_payment"))) {   // the wallet pays only what it holds
            if (d(user, "remaining_credit") < total) return obj("status", false, "message", "Your credit is not enough to pay this order.");
            user.addProperty("remaining_credit", d(user, "remaining_credit") - total);
            move(user, -total, i(order, "order_id"), "order");
            order.addProperty("paid", 1);
        }
        order.add("type_payment", q.get("type_payment"));
        order.addProperty("gateway_type_id", i(q, "gateway_type_id"));
        if ("wait_payment".equals(processType(order)) || online(s(q, "type_payment"))) {
            setProcess(order, online(s(q, "type_payment")) ? "wait_payment" : "wait_accept");
        }
        return orderReply(order, user, "");
    }

    /** Credit increase (CreditResponse): a gateway link that never pays, so the credit stays. */
    JsonObject increaseCredit(JsonObject q, JsonObject user) {
        long mount;
        try {
            mount = Long.parseLong(String.valueOf(s(q, "mount")).replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            mount = 0;
        }
        if (mount <= 0) return obj("status", false, "message", "Enter an amount.");
        if (st.find("gateways", "id", i(q, "gateway_type_id")) == null) return obj("status", false, "message", "Choose a gateway.");
        int id = st.newId();
        return obj("status", true, "message", "", "credit", obj("id", id,
                "gate_url", replies.baseUrl() + "pay/credit-" + id + "-" + mount));
    }

    void move(JsonObject user, double mount, int orderId, String type) {
        st.transactions.computeIfAbsent(i(user, "user_id"), k -> new ArrayList<>()).add(obj("created", ShopStore.date(new Date()),
                "mount", mount, "order", orderId, "id", st.newId(), "type", type));
    }

    void note(JsonObject user, int branch, String title, String body) {
        st.messages.computeIfAbsent(i(user, "user_id"), k -> new ArrayList<>()).add(obj("branch_id", branch,
                "created", ShopStore.date(new Date()), "body", body, "go_to_page", "ORDERS_HISTORY", "id", st.newId(),
                "title", title, "type_click", "ORDERS_HISTORY", "value", ""));
    }

    /** Order rating (CommentRequest): each rated item keeps its rate and comment, and the product gets a comment. */
    JsonObject rate(JsonObject q, JsonObject user) {
        int rated = 0;
        for (JsonObject c : list(arrOf(q, "comment"))) {
            for (JsonObject order : of(user)) {
                for (JsonObject item : list(arrOf(order, "items"))) {
                    if (i(item, "item_id") != i(c, "id")) continue;
                    item.addProperty("rate", i(c, "rate"));
                    item.addProperty("comment", s(c, "comment"));
                    st.productComments.computeIfAbsent(i(item, "product_id"), k -> new ArrayList<>()).add(obj("id", st.newId(),
                            "comment", s(c, "comment"), "rate", i(c, "rate"), "created", ShopStore.date(new Date()),
                            "owner", ShopReplies.owner(user), "rest_answer", ""));
                    rated++;
                }
            }
        }
        return rated == 0 ? obj("status", false, "message", "Nothing to rate.")
                : obj("status", true, "message", "Thank you for rating your order.", "code", 200);
    }

    /** Cart check (MembershipResponse): current prices, the discount code, plan and suggestions. */
    JsonObject membership(JsonObject q, JsonObject user, int branch) {
        JsonArray products = new JsonArray();
        List<Integer> cats = new ArrayList<>(), ids = new ArrayList<>();
        for (JsonObject line : list(arrOf(q, "product_ids"))) {
            JsonObject p = st.find("products", "id", i(line, "id"));
            if (p == null) continue;
            // all the product's properties: the app picks each cart row's own (a product may stand in several rows)
            JsonObject item = replies.listProduct(p);
            if (i(user, "vip") != 1) item.addProperty("vip_percent", 0);
            products.add(item);
            cats.add(i(p, "cat_id"));
            ids.add(i(p, "id"));
        }
        JsonArray suggest = new JsonArray();
        for (JsonObject p : replies.products(branch)) {
            if (cats.contains(i(p, "cat_id")) && !ids.contains(i(p, "id")) && suggest.size() < 4) {
                suggest.add(obj("id", i(p, "id"), "time", i(p, "time"), "unit", s(p, "unit"), "cat_id", i(p, "cat_id"),
                        "name", s(p, "name"), "price", d(p, "price"), "stock", i(p, "stock"), "min_count", i(p, "min_count"),
                        "max_count", i(p, "max_count"), "active", i(p, "active"), "thumb", s(p, "thumb"), "discount", d(p, "discount")));
            }
        }
        JsonObject plan = st.find("plans", "id", i(q, "plan_id"));
        JsonObject code = st.find("discounts", "discount_id", i(q, "leader_discount_id"));
        return obj("status", true, "message", "", "products", products, "leader_info", code,
                "plan_info", plan == null ? null : obj("id", i(plan, "id"), "name", s(plan, "name"), "price", d(plan, "price"),
                        "period", i(plan, "expire")),
                "form_info", st.arr("address_types"), "has_vip", i(st.settings(), "vip_membership"),
                "member_ship", s(st.settings(), "vip_name"), "user_vip", i(user, "vip"),
                "vip_percent", i(user, "vip") == 1 ? d(st.settings(), "vip_percent") : 0, "suggest_list", suggest);
    }

    // ---- one order: details, items, reorder prices, cancel, approval ----

    ShopReplies.Reply byOrderId(String path, JsonObject q, JsonObject user, int branch) {
        boolean staff = ShopReplies.has(q, "reason");
        JsonObject order = findOrder(q, user, staff);
        if (order == null) return new ShopReplies.Reply("order", obj("status", false, "message", "This order does not exist."));
        if (path.contains("cancel")) return new ShopReplies.Reply("order cancel", cancel(order, user, s(q, "reason")));
        if (staff) return new ShopReplies.Reply("order approval", approve(order, s(q, "reason")));
        return new ShopReplies.Reply("order details", details(order));
    }

    JsonObject cancel(JsonObject order, JsonObject user, String reason) {
        if (i(process(i(order, "process_id")), "process_cancel") != 1) {
            return obj("status", false, "message", "This order can no longer be cancelled.", "code", 409);
        }
        close(order, reason);
        note(user, i(order, "branch_id"), "Order " + i(order, "order_id"), "Your order " + i(order, "order_id") + " is cancelled.");
        return obj("status", true, "message", "Order " + i(order, "order_id") + " is cancelled.", "code", 200);
    }

    private void close(JsonObject order, String reason) {
        setProcess(order, "cancel");
        order.addProperty("cancellation", 1);
        order.addProperty("reject_des", reason == null ? "" : reason);
        for (JsonObject line : list(arrOf(order, "items"))) {
            JsonObject p = st.find("products", "id", i(line, "product_id"));
            if (p != null) p.addProperty("stock", i(p, "stock") + i(line, "count"));
        }
        JsonObject owner = st.user(i(order, "user_id"));
        double credit = d(o(order, "prices"), "credit");
        if (owner != null && credit > 0) {
            owner.addProperty("remaining_credit", d(owner, "remaining_credit") + credit);
            move(owner, credit, i(order, "order_id"), "refund");
        }
    }

    /** Approval of an order waiting for it: an empty reason approves, a reason rejects (cancels). */
    JsonObject approve(JsonObject order, String reason) {
        boolean reject = reason != null && !reason.trim().isEmpty();
        if (reject && i(process(i(order, "process_id")), "process_cancel") != 1 || !reject && !"wait_accept".equals(processType(order))) {
            return obj("status", false, "message", "This order is not waiting for approval.");
        }
        JsonObject owner = st.user(i(order, "user_id"));
        if (!reject) {
            setProcess(order, "prepare");
            order.addProperty("verified", ShopStore.date(new Date()));
            if (owner != null) {
                JsonObject set = o(st.find("branches", "id", i(order, "branch_id")), "setting");
                int points = d(set, "money_to_point") > 0 ? (int) (d(o(order, "prices"), "total") / d(set, "money_to_point")) : 0;
                owner.addProperty("points", i(owner, "points") + points);
                st.clubHistory.computeIfAbsent(i(owner, "user_id"), k -> new ArrayList<>()).add(obj("id", st.newId(),
                        "created_at", ShopStore.date(new Date()), "count", points, "reason", "Order " + i(order, "order_id"), "type", "point"));
            }
        } else {
            close(order, reason);
        }
        if (owner != null) note(owner, i(order, "branch_id"), "Order " + i(order, "order_id"), "Your order is " + s(order, "status") + ".");
        return obj("status", true, "message", "Order " + i(order, "order_id") + ": " + s(order, "status") + ".", "code", 200);
    }

    /**
     * One order as the details (OrderResponse2, OrderDetails), items (ItemsResponse) and reorder (DataResponse2) read it.
     * The details screen adds tax, commission and delivery to total_price itself: it is the items' price less the code's discount.
     */
    JsonObject details(JsonObject order) {
        JsonObject pr = o(order, "prices");
        JsonObject proc = process(i(order, "process_id"));
        JsonArray items = new JsonArray(), part1 = new JsonArray(), rateItems = new JsonArray(), reorder = new JsonArray();
        for (JsonObject line : list(arrOf(order, "items"))) {
            items.add(line);
            JsonObject cat = st.find("categories", "id", i(line, "cat_id"));
            part1.add(obj("id", i(line, "product_id"), "product_name", s(line, "name"), "category_name", s(cat, "name"),
                    "item_price", String.valueOf((long) d(line, "price")), "count", i(line, "count")));
            rateItems.add(obj("id", i(line, "item_id"), "product_name", s(line, "name"), "count", i(line, "count"),
                    "item_price", String.valueOf((long) d(line, "price")), "comment", s(line, "comment"), "rate", i(line, "rate")));
            JsonObject p = st.find("products", "id", i(line, "product_id"));
            if (p != null) {
                JsonObject again = replies.listProduct(p);
                again.addProperty("count", i(line, "count"));
                reorder.add(again);
            }
        }
        JsonObject plan = st.find("plans", "id", i(order, "plan_id"));
        JsonArray plans = new JsonArray(), part5 = new JsonArray();
        if (plan != null) {
            plans.add(obj("id", i(plan, "id"), "name", s(plan, "name"), "period", i(plan, "expire"),
                    "price", String.valueOf(d(plan, "price")), "bg_color", s(plan, "bg_color")));
            part5.add(obj("id", i(plan, "id"), "plan_name", s(plan, "name"), "price", String.valueOf(d(plan, "price"))));
        }
        String unit = s(st.settings(), "monetary_unit");
        JsonArray part2 = new JsonArray(), part3 = new JsonArray();
        part2.add(obj("name", "Order number", "value", String.valueOf(i(order, "number"))));
        part2.add(obj("name", "Date", "value", s(order, "created")));
        part2.add(obj("name", "Status", "value", s(order, "status")));
        part2.add(obj("name", "Payment", "value", s(order, "type_payment")));
        part2.add(obj("name", "Address", "value", s(order, "address")));
        part3.add(obj("name", "Items", "value", (long) d(pr, "subtotal") + " " + unit));
        part3.add(obj("name", "Discount", "value", (long) (d(pr, "item_discount") + d(pr, "leader")) + " " + unit));
        part3.add(obj("name", "Delivery", "value", (long) d(pr, "area") + " " + unit));
        part3.add(obj("name", "Tax", "value", (long) d(pr, "tax") + " " + unit));
        part3.add(obj("name", "Total", "value", (long) d(pr, "total") + " " + unit));
        JsonArray questions = new JsonArray();
        for (JsonObject a : list(arrOf(order, "questions"))) {
            questions.add(obj("ask", String.valueOf(i(a, "question_id")), "answer", s(a, "answer"), "type", s(a, "type")));
        }
        JsonObject detail = obj("order_id", i(order, "order_id"), "user_id", i(order, "user_id"), "branch_id", i(order, "branch_id"),
                "code", s(order, "code"), "created", s(order, "created"), "status", s(order, "status"), "desc", s(order, "desc"),
                "tax_percent", i(pr, "tax_percent"), "commission_mount", d(pr, "commission"), "vip_mount", 0,
                "delivery_price", d(pr, "area"), "leader_mount", d(pr, "leader"), "total_discount", d(pr, "item_discount") + d(pr, "leader"),
                "total_price", d(pr, "subtotal") - d(pr, "leader"), "credit", d(pr, "credit"), "paid", i(order, "paid"), "cancellation", i(order, "cancellation"),
                "payment_type", s(order, "type_payment"), "payment_type_tr", s(order, "type_payment"), "process_id", i(order, "process_id"),
                "address", s(order, "address"), "type_address", s(order, "type_address"), "postal_code", s(order, "postal_code"),
                "area_time", s(order, "area_time"), "product_time", s(order, "product_time"), "utc_time", ShopStore.date(new Date()),
                "location", obj("lat", s(order, "lat"), "lng", s(order, "lng")), "questions", questions, "items", items);
        return obj("status", true, "message", "", "order", detail, "plans", plans,
                "order_number", String.valueOf(i(order, "number")), "cancel_button", i(proc, "process_cancel") == 1,
                "part1", part1, "part2", part2, "part3", part3, "part4", questions, "part5", part5,
                "items", rateItems, "data", summary(pr, reorder), "code", 200);
    }

    /** How long (minutes) an order waits for approval or payment, as the history row counts it. */
    static final int WAIT_MINUTES = 30;

    /** The app's OrderStatus name, by which the history row is drawn: a cancel with a reason is a rejection. */
    String state(JsonObject order) {
        switch (String.valueOf(processType(order))) {
            case "wait_accept": return "ACCEPTING";
            case "wait_payment": return "VERIFIED";
            case "prepare": return "PREPARING";
            case "send": return "SENDING";
            case "delivered": return "DONE";
            default: return String.valueOf(s(order, "reject_des")).isEmpty() ? "FAILED" : "REJECTED";
        }
    }

    /** An order as the history list shows it (the app's OrderItem2). */
    JsonObject historyItem(JsonObject order) {
        JsonObject branch = st.find("branches", "id", i(order, "branch_id"));
        JsonObject proc = process(i(order, "process_id"));
        StringBuilder names = new StringBuilder();
        for (JsonObject line : list(arrOf(order, "items"))) {
            names.append(names.length() == 0 ? "" : ", ").append(i(line, "count")).append(" x ").append(s(line, "name"));
        }
        return obj("order_id", i(order, "order_id"), "branch_id", i(order, "branch_id"), "number", i(order, "number"),
                "branch_name", s(branch, "name"), "process_clr", s(proc, "color"), "status", state(order),
                "wait_accept", "wait_accept".equals(s(proc, "type")) ? WAIT_MINUTES : 0,
                "wait_payment", "wait_payment".equals(s(proc, "type")) ? WAIT_MINUTES : 0,
                "verified", s(order, "verified") != null ? s(order, "verified") : s(order, "created"),
                "paid", i(order, "paid"), "reject_des", s(order, "reject_des"), "cancellation", i(order, "cancellation"),
                "monetary_unit", s(st.settings(), "monetary_unit"), "created", s(order, "created"),
                "total_price", d(o(order, "prices"), "total"), "products", names.toString());
    }

    /** An order as the approval list shows it (the app's Order). */
    JsonObject approvalItem(JsonObject order) {
        JsonObject owner = st.user(i(order, "user_id"));
        String name = owner == null ? "" : (s(owner, "fname") + " " + s(owner, "lname")).trim();
        return obj("order_id", i(order, "order_id"), "order_number", String.valueOf(i(order, "number")),
                "address", s(order, "address"), "total_price", d(o(order, "prices"), "total"),
                "user", name.isEmpty() && owner != null ? s(owner, "mobile") : name, "description", s(order, "desc"),
                "order_created_at", s(order, "created"));
    }
}
