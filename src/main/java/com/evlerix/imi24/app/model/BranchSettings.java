/*
 * Per-branch configuration that Gson builds from JSON, with HomeResponse2 holding it under
 * branch_setting. Most fields are plain values read through getters. Only productType has a
 * setter, and addrMethod and productType start from enum names in AppUtils so they keep a value
 * when the key is missing. Nested objects, the process list and the AM/PM strings are returned as
 * received, with no parsing or checks here.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;

public class BranchSettings {
    @SerializedName("id")
    private int id;
    /**
     * The JSON key is leader_dis. The annotation string, not the field name, decides what Gson
     * reads, so renaming the field is harmless but changing the string is not.
     */
    @SerializedName("leader_dis")
    private int leaderDiscount;
    /**
     * pointToMoney, moneyToPoint and moneyToCoupon are kept as raw doubles. An absent key leaves
     * 0.0, and nothing here rounds or checks them.
     */
    @SerializedName("point_to_money")
    private double pointToMoney;
    @SerializedName("money_to_point")
    private double moneyToPoint;
    @SerializedName("money_to_coupon")
    private double moneyToCoupon;
    @SerializedName("coupon_value")
    private int couponValue;
    @SerializedName("btn_location")
    private int btnLocation;
    /**
     * Boxed Boolean: an absent key leaves null, and unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("user_approval")
    private Boolean userApproval;
    @SerializedName("process_list")
    private ArrayList<ProcessInfo> processList;
    @SerializedName("tax")
    private int tax;
    @SerializedName("name")
    private String name;
    @SerializedName("approve")
    private int approve;
    @SerializedName("monetary_unit")
    private String monetaryUnit;
    @SerializedName("fixed_addr")
    private int fixedAddr;
    /**
     * Boxed like lat and lng, so an absent key gives null rather than 0, and callers have to check
     * before unboxing.
     */
    @SerializedName("free_delivery")
    private Double freeDelivery;
    @SerializedName("property")
    private int property;
    @SerializedName("form")
    private int form;
    @SerializedName("active")
    private int active;
    @SerializedName("limited_time_order")
    private int limitedTimeOrder;
    @SerializedName("show_rate")
    private int showRate;
    @SerializedName("basket_desc")
    private int basketDesc;
    @SerializedName("commission_percent")
    private int commissionPercent;
    /**
     * Initialized with the enum constant's name() string, "AREA". The implicit no-arg constructor
     * runs this initializer first, so Gson replaces the value only when the key is present.
     */
    @SerializedName("addr_method")
    private String addrMethod= AppUtils.AddressScope.AREA.name();
    /**
     * Defaults the same way to "SINGLE_PRO", and setProductType can replace it after parsing.
     */
    @SerializedName("product_type")
    private String productType= AppUtils.ProductMode.SINGLE_PRO.name();
    @SerializedName("product_plan")
    private int productPlan;
    @SerializedName("sale_product")
    private int saleProduct;

    @SerializedName("card_setting")
    private AppStyleSettings cardSetting;

    /**
     * The four AM/PM bounds stay strings; any time parsing is left to callers.
     */
    @SerializedName("am_start")
    private String amStart;
    @SerializedName("am_end")
    private String amEnd;
    @SerializedName("pm_start")
    private String pmStart;
    @SerializedName("pm_end")
    private String pmEnd;
    /**
     * The wire key is commission_mount, read into commissionAmount; it sits beside the int
     * commissionPercent read from commission_percent.
     */
    @SerializedName("commission_mount")
    private double commissionAmount;
    @SerializedName("floor_buy")
    private String floorBuy;

    @SerializedName("lng")
    private Double lng;
    @SerializedName("lat")
    private Double lat;

    /**
     * The only setter in this class, so productType is the one field callers can change after Gson
     * has built the object.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getAddrMethod() {
        return this.addrMethod;
    }

    public String getAmEnd() {
        return this.amEnd;
    }

    public String getAmStart() {
        return this.amStart;
    }

    public Boolean getUserApproval() {
        return this.userApproval;
    }

    public int getBasketDesc() {
        return this.basketDesc;
    }

    public int getId() {
        return this.id;
    }

    public AppStyleSettings getCardSetting() {
        return this.cardSetting;
    }

    public double getCommissionAmount() {
        return this.commissionAmount;
    }

    public int getCommissionPercent() {
        return this.commissionPercent;
    }

    public int getCouponValue() {
        return this.couponValue;
    }

    public Double getFreeDelivery() {
        return this.freeDelivery;
    }

    public int getApprove() {
        return this.approve;
    }

    public int getFixedAddr() {
        return this.fixedAddr;
    }

    public int getForm() {
        return this.form;
    }

    public int getBtnLocation() {
        return this.btnLocation;
    }

    public int getProductPlan() {
        return this.productPlan;
    }

    public int getProperty() {
        return this.property;
    }

    public int getActive() {
        return this.active;
    }

    public Double getLat() {
        return this.lat;
    }

    public int getLeaderDiscount() {
        return this.leaderDiscount;
    }

    public int getLimitedTimeOrder() {
        return this.limitedTimeOrder;
    }

    public Double getLng() {
        return this.lng;
    }

    public String getFloorBuy() {
        return this.floorBuy;
    }

    public String getMonetaryUnit() {
        return this.monetaryUnit;
    }

    public double getMoneyToCoupon() {
        return this.moneyToCoupon;
    }

    public double getMoneyToPoint() {
        return this.moneyToPoint;
    }

    public double getPointToMoney() {
        return this.pointToMoney;
    }

    public ArrayList<ProcessInfo> getProcessList() {
        return this.processList;
    }

    public String getProductType() {
        return this.productType;
    }

    public int getSaleProduct() {
        return this.saleProduct;
    }

    public int getShowRate() {
        return this.showRate;
    }

    public int getTax() {
        return this.tax;
    }

    public String getName() {
        return this.name;
    }

    public String getPmEnd() {
        return this.pmEnd;
    }

    public String getPmStart() {
        return this.pmStart;
    }

}
