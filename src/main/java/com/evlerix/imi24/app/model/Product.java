/*
 * Catalog product as parsed by Gson, with pricing, stock limits, rating, comments, media and
 * option groups. Two values are set by the app itself: a count and a second price figure. It moves
 * between Android components as a Parcelable; writeToParcel and the Parcel constructor handle
 * twenty-four fields in the same order, and each nested list travels through its element type's
 * CREATOR. The list fields start empty, so a response missing those keys still yields usable
 * lists.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Parcelable, Serializable {
    @SerializedName("shop_id")
    private int shopId;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    @SerializedName("unit")
    private String unit;

    /**
     * price and discount start at 0, so a missing key yields 0. No discounted value is computed
     * from them in this class.
     */
    @SerializedName("price")
    private double price = 0;

    @SerializedName("min_count")
    private int minCount;

    @SerializedName("max_count")
    private int maxCount;

    @SerializedName("stock")
    private int stock;

    @SerializedName("cat_id")
    private int catId;

    @SerializedName("discount")
    private double discount = 0;

    @SerializedName("rate")
    private float rate;

    /**
     * Starts empty, so a missing comments key still gives an empty list. comments_count is a
     * separate server figure and is not tied to this list's size.
     */
    @SerializedName("comments")
    private ArrayList<ProductComment> comments = new ArrayList<>();

    @SerializedName("comments_count")
    private int commentsCount;

    @SerializedName("gallery")
    private ArrayList<HomeBanner> gallery = new ArrayList<>();

    @SerializedName("voices")
    private ArrayList<MediaItem> voices = new ArrayList<>();

    @SerializedName("img")
    private String img;

    @SerializedName("rec_call")
    private int recCall;

    @SerializedName("videos")
    private ArrayList<MediaItem> videos = new ArrayList<>();

    @SerializedName("specification")
    private ArrayList<Attribute> specification = new ArrayList<>();

    @SerializedName("properties")
    private ArrayList<Property2> properties = new ArrayList<>();

    @SerializedName("single_purchase")
    private int singlePurchase;

    @SerializedName("branch_id")
    private int branchId;

    // local values, not part of the JSON payload
    private int quantity;
    /**
     * Holds whatever setDiscountedPrice last stored and is what getDiscountedPrice returns; it
     * starts at 0.
     */
    private double weight;

    public int getBranchId() {
        return branchId;
    }

    /** The count in the cart, as the cart rows keep it in their sort order. */
    public int getSortOrder() {
        return quantity;
    }

    public int getCatId() {
        return catId;
    }

    public ArrayList<ProductComment> getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * getQuantity, getCount and getSortOrder all read the same quantity field, and setQuantity and
     * setCount both write it, so each sees the others' changes.
     */
    public int getQuantity() {
        return quantity;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscount() {
        return discount;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<HomeBanner> getGallery() {
        return gallery;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returns the weight field rather than a value derived from price and discount. It is 0 until
     * setDiscountedPrice runs or a parcel restores it.
     */
    public double getDiscountedPrice() {
        return weight;
    }

    public int getProductId() {
        return productId;
    }

    public ArrayList<Property2> getProperties() {
        return properties;
    }

    /**
     * Returns the same list object as getProperties, so a change made through one is visible
     * through the other.
     */
    public ArrayList<Property2> getPropertyGroups() {
        return properties;
    }

    public int getRecCall() {
        return recCall;
    }

    public float getRate() {
        return rate;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSinglePurchase() {
        return singlePurchase;
    }

    public ArrayList<Attribute> getSpecification() {
        return specification;
    }

    public int getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    public ArrayList<MediaItem> getVideos() {
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<MediaItem> getVoices() {
        return voices;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCount() {
        return quantity;
    }

    public void setCount(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Replaces the whole gallery list. After passing null, getGallery returns null and
     * writeTypedList writes a null marker that reads back as null.
     */
    public void setGallery(ArrayList<HomeBanner> gallery) {
        this.gallery = gallery;
    }

    public void setDiscountedPrice(double weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shopId);
        dest.writeInt(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.unit);
        dest.writeDouble(this.price);
        dest.writeInt(this.minCount);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.stock);
        dest.writeInt(this.catId);
        dest.writeDouble(this.discount);
        dest.writeFloat(this.rate);
        // Each typed list is written without class names and read back in the same slot through
        // the matching CREATOR. ProductComment, HomeBanner, MediaItem, Attribute and Property2
        // must each expose one.
        dest.writeTypedList(this.comments);
        dest.writeInt(this.commentsCount);
        dest.writeTypedList(this.gallery);
        dest.writeTypedList(this.voices);
        dest.writeString(this.img);
        dest.writeInt(this.recCall);
        dest.writeInt(this.singlePurchase);
        dest.writeTypedList(this.videos);
        dest.writeTypedList(this.specification);
        dest.writeTypedList(this.properties);
        // The locally set count and second price go last, so a product passed through a Bundle
        // keeps both.
        dest.writeInt(this.quantity);
        dest.writeDouble(this.weight);
    }

    public Product() {
    }

    /**
     * Reads the twenty-four values back in write order. Swapping two reads of the same type, such
     * as minCount and maxCount, would silently exchange their values rather than fail.
     */
    protected Product(Parcel in) {
        this.shopId = in.readInt();
        this.productId = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.unit = in.readString();
        this.price = in.readDouble();
        this.minCount = in.readInt();
        this.maxCount = in.readInt();
        this.stock = in.readInt();
        this.catId = in.readInt();
        this.discount = in.readDouble();
        this.rate = in.readFloat();
        this.comments = in.createTypedArrayList(ProductComment.CREATOR);
        this.commentsCount = in.readInt();
        this.gallery = in.createTypedArrayList(HomeBanner.CREATOR);
        this.voices = in.createTypedArrayList(MediaItem.CREATOR);
        this.img = in.readString();
        this.recCall = in.readInt();
        this.singlePurchase = in.readInt();
        this.videos = in.createTypedArrayList(MediaItem.CREATOR);
        this.specification = in.createTypedArrayList(Attribute.CREATOR);
        this.properties = in.createTypedArrayList(Property2.CREATOR);
        this.quantity = in.readInt();
        this.weight = in.readDouble();
    }

    /**
     * Lets Android rebuild a Product, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
