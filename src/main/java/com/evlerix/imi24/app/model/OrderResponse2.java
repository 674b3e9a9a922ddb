/*
 * Mirrors an order response as plain public fields: a status, message, the order itself and a list
 * of plans. The order holds its items, questions, location and money totals, and each item holds
 * its chosen options, so the data is read by walking from order to items to propInfo. Every nested
 * type except Order is static; Order is an inner class, so in Java each instance belongs to an
 * enclosing OrderResponse2.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class OrderResponse2 {
    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("order")
    public Order order;

    @SerializedName("plans")
    public ArrayList<Plan> plans;

    public static class OrderItem {
        @SerializedName("product_id")
        public int productId;

        @SerializedName("id")
        public int id;

        @SerializedName("cat_id")
        public int catId;

        @SerializedName("name")
        public String name;

        @SerializedName("unit")
        public String unit;

        @SerializedName("thumb")
        public String thumb;

        @SerializedName("count")
        public int count;

        @SerializedName("price")
        public double price;

        /**
         * Discount is an int while price is a double. Gson rejects a fractional value such as 1.5
         * for this int field, so parsing the whole response fails.
         */
        @SerializedName("discount")
        public int discount;

        @SerializedName("prop_info")
        public ArrayList<PlanOption> propInfo;
    }

    /**
     * Options chosen for an item. Price stays a string, so any arithmetic needs an explicit parse
     * first.
     */
    public static class PlanOption {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public String type;

        @SerializedName("price")
        public String price;
    }

    public static class Question {
        @SerializedName("ask")
        public String ask;

        @SerializedName("type")
        public String type;

        @SerializedName("answer")
        public String answer;
    }

    /**
     * A plan offered with the order. Period is an int count, while price and the background colour
     * are both kept as strings.
     */
    public static class Plan {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("period")
        public int period;

        @SerializedName("price")
        public String price;

        @SerializedName("bg_color")
        public String bgColor;
    }

    /**
     * Coordinates arrive as strings, so they need parsing before use as numbers.
     */
    public static class Location2 {
        @SerializedName("lat")
        public String lat;

        @SerializedName("lng")
        public String lng;
    }

    public class Order {
        @SerializedName("order_id")
        public int orderId;

        @SerializedName("user_id")
        public int userId;

        @SerializedName("branch_id")
        public int branchId;

        @SerializedName("code")
        public String code;

        @SerializedName("created")
        public Date created;

        @SerializedName("status")
        public String status;

        @SerializedName("desc")
        public String desc;

        @SerializedName("tax_percent")
        public int taxPercent;

        /**
         * The JSON keys spell amount as mount, so commission_mount fills commissionAmount.
         * Changing the key string to match the field name would stop it from being filled.
         */
        @SerializedName("commission_mount")
        public Double commissionAmount;

        @SerializedName("vip_mount")
        public Double vipAmount;

        /**
         * Money totals are boxed Doubles, so each stays null when its key is missing, unlike the
         * int fields, which fall back to 0.
         */
        @SerializedName("delivery_price")
        public Double deliveryPrice;

        @SerializedName("leader_mount")
        public Double leaderAmount;

        @SerializedName("total_discount")
        public Double totalDiscount;

        @SerializedName("total_price")
        public Double totalPrice;

        @SerializedName("credit")
        public Double credit;

        @SerializedName("paid")
        public int paid;

        @SerializedName("cancellation")
        public int cancellation;

        @SerializedName("payment_type")
        public String paymentType;

        @SerializedName("payment_type_tr")
        public String paymentTypeTr;

        @SerializedName("process_id")
        public int processId;

        @SerializedName("address")
        public String address;

        @SerializedName("type_address")
        public String typeAddress;

        @SerializedName("postal_code")
        public String postalCode;

        @SerializedName("area_time")
        public Date areaTime;

        @SerializedName("product_time")
        public Date productTime;

        @SerializedName("utc_time")
        public Date utcTime;

        @SerializedName("location")
        public Location2 location;

        @SerializedName("questions")
        public ArrayList<Question> questions;

        @SerializedName("items")
        public ArrayList<OrderItem> items;
    }
}
