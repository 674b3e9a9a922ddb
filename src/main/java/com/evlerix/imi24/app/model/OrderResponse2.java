package com.evlerix.imi24.app.model;

import java.util.ArrayList;
import java.util.Date;

/**
 * Nested types mirror the nested JSON objects of an order response.
 */
public class OrderResponse2 {
    @p7.c_2("status")
    public boolean status;

    @p7.c_2("message")
    public String message;

    @p7.c_2("order")
    public Order order;

    @p7.c_2("plans")
    public ArrayList<Plan> plans;

    public static class OrderItem {
        @p7.c_2("product_id")
        public int productId;

        @p7.c_2("id")
        public int id;

        @p7.c_2("cat_id")
        public int catId;

        @p7.c_2("name")
        public String name;

        @p7.c_2("unit")
        public String unit;

        @p7.c_2("thumb")
        public String thumb;

        @p7.c_2("count")
        public int count;

        @p7.c_2("price")
        public double price;

        /**
         * Declared as int here while price is a double, so a fractional discount in the JSON
         * cannot be held.
         */
        @p7.c_2("discount")
        public int discount;

        @p7.c_2("prop_info")
        public ArrayList<PlanOption> propInfo;
    }

    public static class PlanOption {
        @p7.c_2("id")
        public int id;

        @p7.c_2("name")
        public String name;

        @p7.c_2("type")
        public String type;

        /**
         * Plan and option prices arrive as strings. Parse them before doing arithmetic.
         */
        @p7.c_2("price")
        public String price;
    }

    public static class Question {
        @p7.c_2("ask")
        public String ask;

        @p7.c_2("type")
        public String type;

        @p7.c_2("answer")
        public String answer;
    }

    public static class Plan {
        @p7.c_2("id")
        public int id;

        @p7.c_2("name")
        public String name;

        @p7.c_2("period")
        public int period;

        @p7.c_2("price")
        public String price;

        @p7.c_2("bg_color")
        public String bgColor;
    }

    public static class Location2 {
        @p7.c_2("lat")
        public String lat;

        @p7.c_2("lng")
        public String lng;
    }

    /**
     * This is a non-static inner class, unlike its siblings, so each instance is tied to an
     * enclosing OrderResponse2.
     */
    public class Order {
        @p7.c_2("order_id")
        public int orderId;

        @p7.c_2("user_id")
        public int userId;

        @p7.c_2("branch_id")
        public int branchId;

        @p7.c_2("code")
        public String code;

        @p7.c_2("created")
        public Date created;

        @p7.c_2("status")
        public String status;

        @p7.c_2("desc")
        public String desc;

        @p7.c_2("tax_percent")
        public int taxPercent;

        /**
         * These amounts are boxed Doubles and stay null when the key is absent. Unbox with care.
         */
        @p7.c_2("commission_mount")
        public Double commissionAmount;

        @p7.c_2("vip_mount")
        public Double vipAmount;

        @p7.c_2("delivery_price")
        public Double deliveryPrice;

        @p7.c_2("leader_mount")
        public Double leaderAmount;

        @p7.c_2("total_discount")
        public Double totalDiscount;

        @p7.c_2("total_price")
        public Double totalPrice;

        @p7.c_2("credit")
        public Double credit;

        @p7.c_2("paid")
        public int paid;

        @p7.c_2("cancellation")
        public int cancellation;

        @p7.c_2("payment_type")
        public String paymentType;

        @p7.c_2("payment_type_tr")
        public String paymentTypeTr;

        @p7.c_2("process_id")
        public int processId;

        @p7.c_2("address")
        public String address;

        @p7.c_2("type_address")
        public String typeAddress;

        @p7.c_2("postal_code")
        public String postalCode;

        @p7.c_2("area_time")
        public Date areaTime;

        @p7.c_2("product_time")
        public Date productTime;

        @p7.c_2("utc_time")
        public Date utcTime;

        @p7.c_2("location")
        public Location2 location;

        @p7.c_2("questions")
        public ArrayList<Question> questions;

        @p7.c_2("items")
        public ArrayList<OrderItem> items;
    }
}
