/*
 * Gathers every value an order submission sends; callers fill it field by field through setters
 * before gson serializes it. No setter checks or combines values: totals, tax, area and commission
 * prices are stored exactly as given, so the caller has to compute them. The defaults cover online
 * payment, ANDROID as the operating system and zero amounts.
 */
package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for placing an order; each annotated field is sent under its JSON key, note and
 * info under their own names.
 */
public class OrderRequest {

    /**
     * The int ids default to 0 and, being primitives, are always written, so an id that was never
     * set goes out as 0 instead of being left out.
     */
    @SerializedName("user_customer_id")
    private int userCustomerId;
    @SerializedName("gateway_type_id")
    private int gatewayTypeId;
    @SerializedName("address_id")
    private int addressId;
    @SerializedName("leader_discount_id")
    private int leaderDiscountId;
    @SerializedName("table_id")
    private int tableId;
    /**
     * setProducts stores the caller's list itself, so later changes to that list change what this
     * request sends.
     */
    @SerializedName("products")
    private ArrayList<CartItem2> products;
    /**
     * form_info, like credit and commission_price, has a setter but no getter, so these values
     * leave the object only through serialization.
     */
    @SerializedName("form_info")
    private FormData formInfo;
    @SerializedName("plan_id")
    private int planId;
    /**
     * Starts as the name of AppUtils.PaymentMethod.ONLINE; setTypePayment replaces it with any
     * string, without checking it against the enum.
     */
    @SerializedName("type_payment")
    private String typePayment = AppUtils.PaymentMethod.ONLINE.name();
    @SerializedName("type_address")
    private String typeAddress;
    /**
     * The amount fields start at 0, so an order built without setTotalPayment, setAreaPrice,
     * setTaxPrice or setCommissionPrice sends 0 for each of them.
     */
    @SerializedName("total_payment")
    private double totalPayment = 0;
    @SerializedName("area_price")
    private double areaPrice = 0;
    @SerializedName("tax_price")
    private double taxPrice = 0;
    @SerializedName("commission_price")
    private double commissionPrice = 0;
    @SerializedName("credit")
    private double credit;
    @SerializedName("description")
    private String description;
    @SerializedName("count_reservation")
    private int countReservation;
    /**
     * date_reservation is a String and is sent exactly as the caller formatted it;
     * count_reservation stays 0 unless it is set.
     */
    @SerializedName("date_reservation")
    private String dateReservation;
    /**
     * setTakhfifan passes in the whole map of string pairs, which is sent as one JSON object.
     */
    @SerializedName("takhfifan")
    private HashMap<String, String> takhfifan;
    /**
     * Fixed at ANDROID, since no setter changes it.
     */
    @SerializedName("operating_system")
    private String operatingSystem = "ANDROID";
    /**
     * No SerializedName, so note is sent as "note": the discount code the cart applied.
     */
    private String note;
    /**
     * Like note, info is sent under its own name: the discount in force.
     */
    private Discount info;

    public void setLeaderDiscountId(int leaderDiscountId) {
        this.leaderDiscountId = leaderDiscountId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setProducts(ArrayList<CartItem2> products) {
        this.products = products;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTakhfifan(HashMap<String, String> takhfifan) {
        this.takhfifan = takhfifan;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTotalPayment(double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setTypeAddress(String typeAddress) {
        this.typeAddress = typeAddress;
    }

    public void setTypePayment(String typePayment) {
        this.typePayment = typePayment;
    }

    public void setUserCustomerId(int userCustomerId) {
        this.userCustomerId = userCustomerId;
    }

    /**
     * Getters return the stored values unchanged; getProducts hands out the live list.
     */
    public int getAddressId() {
        return addressId;
    }

    public double getAreaPrice() {
        return areaPrice;
    }

    public int getCountReservation() {
        return countReservation;
    }

    public String getDateReservation() {
        return dateReservation;
    }

    public String getDescription() {
        return description;
    }

    public Discount getInfo() {
        return info;
    }

    public String getNote() {
        return note;
    }

    public int getGatewayTypeId() {
        return gatewayTypeId;
    }

    public int getLeaderDiscountId() {
        return leaderDiscountId;
    }

    public ArrayList<CartItem2> getProducts() {
        return products;
    }

    public int getTableId() {
        return tableId;
    }

    public double getTotalPayment() {
        return totalPayment;
    }

    public String getTypeAddress() {
        return typeAddress;
    }

    public String getTypePayment() {
        return typePayment;
    }

    public int getUserCustomerId() {
        return userCustomerId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAreaPrice(double areaPrice) {
        this.areaPrice = areaPrice;
    }

    public void setCommissionPrice(double commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public void setCountReservation(int countReservation) {
        this.countReservation = countReservation;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDateReservation(String dateReservation) {
        this.dateReservation = dateReservation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInfo(Discount info) {
        this.info = info;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFormInfo(FormData formInfo) {
        this.formInfo = formInfo;
    }

    public void setGatewayTypeId(int gatewayTypeId) {
        this.gatewayTypeId = gatewayTypeId;
    }
}
