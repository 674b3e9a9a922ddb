package com.evlerix.imi24.app.model;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * Per-branch settings from the server.
 */
public class BranchSettings {
    @p7.c_2("id")
    private int id;
    @p7.c_2("leader_dis")
    private int leaderDiscount;
    @p7.c_2("point_to_money")
    private double pointToMoney;
    @p7.c_2("money_to_point")
    private double moneyToPoint;
    @p7.c_2("money_to_coupon")
    private double moneyToCoupon;
    @p7.c_2("coupon_value")
    private int couponValue;
    @p7.c_2("btn_location")
    private int btnLocation;
    @p7.c_2("user_approval")
    private Boolean userApproval;
    @p7.c_2("process_list")
    private ArrayList<ProcessInfo> processList;
    @p7.c_2("tax")
    private int tax;
    @p7.c_2("name")
    private String name;
    @p7.c_2("approve")
    private int approve;
    @p7.c_2("monetary_unit")
    private String monetaryUnit;
    @p7.c_2("fixed_addr")
    private int fixedAddr;
    /**
     * Boxed, so a missing value reads as null. Unboxing it without a check throws.
     */
    @p7.c_2("free_delivery")
    private Double freeDelivery;
    @p7.c_2("property")
    private int property;
    @p7.c_2("form")
    private int form;
    @p7.c_2("active")
    private int active;
    @p7.c_2("limited_time_order")
    private int limitedTimeOrder;
    @p7.c_2("show_rate")
    private int showRate;
    @p7.c_2("basket_desc")
    private int basketDesc;
    @p7.c_2("commission_percent")
    private int commissionPercent;
    /**
     * Defaults to the AREA scope name when the key is absent; an explicit null from the server
     * replaces this.
     */
    @p7.c_2("addr_method")
    private String addrMethod= AppUtils.AddressScope.AREA.name();
    /**
     * Defaults to the SINGLE_PRO mode name when the key is absent.
     */
    @p7.c_2("product_type")
    private String productType= AppUtils.ProductMode.SINGLE_PRO.name();
    @p7.c_2("product_plan")
    private int productPlan;
    @p7.c_2("sale_product")
    private int saleProduct;

    @p7.c_2("card_setting")
    private AppStyleSettings cardSetting;

    @p7.c_2("am_start")
    private String amStart;
    @p7.c_2("am_end")
    private String amEnd;
    @p7.c_2("pm_start")
    private String pmStart;
    @p7.c_2("pm_end")
    private String pmEnd;
    /**
     * The JSON key is spelled commission_mount, which differs from the field name. Keep the key as
     * it is.
     */
    @p7.c_2("commission_mount")
    private double commissionAmount;
    @p7.c_2("floor_buy")
    private String floorBuy;

    /**
     * Coordinates are boxed; callers must handle null when the branch has no location.
     */
    @p7.c_2("lng")
    private Double lng;
    @p7.c_2("lat")
    private Double lat;

    /**
     * The only setter; it lets callers override the product type after parsing.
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
