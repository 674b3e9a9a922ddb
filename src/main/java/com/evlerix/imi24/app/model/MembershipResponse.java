/*
 * Membership reply that Gson reads from JSON and that Android can carry in a Parcel. It holds
 * Product4 plan and product data, Discount leader info, AddressType form entries, VIP values and a
 * Product3 suggestion list. The Parcel constructor and writeToParcel share one field order, and
 * status travels as a three-state byte so a null Boolean survives the round trip. The only
 * constructor is the protected Parcel one that CREATOR calls.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class MembershipResponse implements Parcelable, Serializable {

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them.
     */
    public static final Creator<MembershipResponse> CREATOR = new Creator<MembershipResponse>() {
        @Override
        public MembershipResponse createFromParcel(Parcel source) {
            return new MembershipResponse(source);
        }

        @Override
        public MembershipResponse[] newArray(int size) {
            return new MembershipResponse[size];
        }
    };
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("products")
    private ArrayList<Product4> products;
    @SerializedName("leader_info")
    private Discount leaderInfo;
    @SerializedName("plan_info")
    private Product4 planInfo;
    @SerializedName("form_info")
    private ArrayList<AddressType> formInfo;
    @SerializedName("has_vip")
    private int hasVip;
    @SerializedName("member_ship")
    private String memberShip;
    @SerializedName("user_vip")
    private int userVip;
    @SerializedName("vip_percent")
    private double vipPercent;
    @SerializedName("suggest_list")
    private ArrayList<Product3> suggestList;

    /**
     * Mirror of writeToParcel. Each read has to come in the same order and use the matching call:
     * typed lists go through the element CREATOR, and single objects go through readParcelable
     * with that class's loader.
     */
    protected MembershipResponse(Parcel in) {
        this.products = in.createTypedArrayList(Product4.CREATOR);
        this.planInfo = in.readParcelable(Product4.class.getClassLoader());
        this.formInfo = in.createTypedArrayList(AddressType.CREATOR);
        this.leaderInfo = in.readParcelable(Discount.class.getClassLoader());
        this.hasVip = in.readInt();
        this.memberShip = in.readString();
        this.vipPercent = in.readDouble();
        this.userVip = in.readInt();
        this.suggestList = in.createTypedArrayList(Product3.CREATOR);
        // status byte: 0 = null, 1 = true, 2 = false
        byte tmpStatus = in.readByte();
        // Traced: a false status was written as 2, so tmpStatus is 2, not 0, and 2 == 1 is false,
        // which gives Boolean.FALSE; a byte of 1 gives TRUE.
        this.status = tmpStatus == 0 ? null : tmpStatus == 1;
        this.message = in.readString();
    }

    public ArrayList<Product4> getProducts() {
        return products;
    }

    public int getHasVip() {
        return hasVip;
    }

    public Discount getLeaderInfo() {
        return leaderInfo;
    }


    public String getMessage() {
        return message;
    }

    public Product4 getPlanInfo() {
        return planInfo;
    }

    public ArrayList<AddressType> getFormInfo() {
        return formInfo;
    }

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<Product3> getSuggestList() {
        return suggestList;
    }

    public int getUserVip() {
        return userVip;
    }

    public double getVipPercent() {
        return vipPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list written by writeTypedList comes back as null from createTypedArrayList, so
        // null lists survive the round trip.
        dest.writeTypedList(this.products);
        dest.writeParcelable(this.planInfo, flags);
        dest.writeTypedList(this.formInfo);
        dest.writeParcelable(this.leaderInfo, flags);
        dest.writeInt(this.hasVip);
        dest.writeString(this.memberShip);
        dest.writeDouble(this.vipPercent);
        dest.writeInt(this.userVip);
        dest.writeTypedList(this.suggestList);
        // The byte has to stay right after suggestList and before message, because the constructor
        // reads it at exactly that point.
        dest.writeByte(this.status == null ? (byte) 0 : this.status ? (byte) 1 : (byte) 2);
        dest.writeString(this.message);
    }


}
