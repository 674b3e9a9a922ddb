/*
 * Menu category node with its shop, name, images, bottom-bar label and icon, a card value and
 * nested child categories. Gson fills it, and it is sent as a Parcel. Children are of the same
 * type, so Parcel writing and reading both recurse through the whole tree via CREATOR.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.evlerix.imi24.app.utils.AppUtils;

import com.google.gson.annotations.SerializedName;

public class MenuCategory implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("shop_id")
    private int shopId;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("bottom_bar_icon")
    private String bottomBarIcon;
    @SerializedName("bottom_bar_name")
    private String bottomBarName;
    /**
     * Holds nested categories of any depth under the JSON key "child".
     */
    @SerializedName("child")
    private ArrayList<MenuCategory> children;
    @SerializedName("card")
    private String card;

    public MenuCategory() {
    }

    public String getBottomBarIcon() {
        return bottomBarIcon;
    }

    public String getBottomBarName() {
        return bottomBarName;
    }

    /**
     * Falls back to the ImageSize.NO_PICTURE constant name, "NO_PICTURE", when no card came from
     * the server, so callers never receive null here.
     */
    public String getCard() {
       if(card==null){
           return AppUtils.ImageSize.NO_PICTURE.name()  ;
       }
        return card;
    }

    public ArrayList<MenuCategory> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getShopId() {
        return shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shopId);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.bottomBarIcon);
        dest.writeString(this.bottomBarName);
        // writeTypedList writes the list size, then each child's own writeToParcel output. It
        // writes -1 for a null list.
        dest.writeTypedList(this.children);
        dest.writeString(this.card);
    }

    protected MenuCategory(Parcel in) {
        this.id = in.readInt();
        this.shopId = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.bottomBarIcon = in.readString();
        this.bottomBarName = in.readString();
        // createTypedArrayList rebuilds each child through CREATOR, recursing into that child's
        // children. It returns null when the writer stored a null list.
        this.children = in.createTypedArrayList(MenuCategory.CREATOR);
        this.card = in.readString();
    }

    public static final Creator<MenuCategory> CREATOR = new Creator<MenuCategory>() {
        @Override
        public MenuCategory createFromParcel(Parcel source) {
            return new MenuCategory(source);
        }

        @Override
        public MenuCategory[] newArray(int size) {
            return new MenuCategory[size];
        }
    };
}
