/*
 * Search reply holding a product, a list of suggested branch products, a message and a status
 * flag. Gson fills it, and it is passed as a Parcel. The fields are declared after the getters,
 * but the Parcel order is products, suggestions, status, message. writeToParcel and the Parcel
 * constructor must keep that order in step.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SearchResponse implements Parcelable, Serializable {


    @SerializedName("message")
    private  String message;

    @SerializedName("products")
    private  Product products;

    public String getMessage() {
        return message;
    }

    public Product getProducts() {
        return products;
    }

    /**
     * Returns the same products field as getProducts.
     */
    public Product getProduct() {
        return products;
    }

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<BranchProduct> getSuggestions() {
        return suggestions;
    }

    public void setProducts(Product products) {
        this.products = products;
    }

    /**
     * Starts as false, so a reply lacking "status" reads as unsuccessful.
     */
    @SerializedName("status")
    private  Boolean status=false;

    @SerializedName("suggestions")
    private  ArrayList<BranchProduct> suggestions;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.products, flags);
        // Writes the suggestion count, then each item, or -1 when the list is null.
        // createTypedArrayList turns -1 back into null.
        dest.writeTypedList(this.suggestions);
        dest.writeValue(this.status);
        dest.writeString(this.message);
    }

    public SearchResponse() {
    }

    protected SearchResponse(Parcel in) {
        this.products = in.readParcelable(Product.class.getClassLoader());
        this.suggestions = in.createTypedArrayList(BranchProduct.CREATOR);
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Creator<SearchResponse> CREATOR = new Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return new SearchResponse(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };
}
