/*
 * Holds a place found for a location: a display name and an AddressDetails breakdown whose fields
 * Gson fills from snake_case keys. Only displayName goes through writeToParcel and the Parcel
 * constructor. As a result, an instance rebuilt by CREATOR has address left at null.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocationInfo implements Parcelable, Serializable {
    /**
     * Every field is a public String that stays null when its key is absent from the reply. Gson
     * sets each field independently, and nothing here merges them or picks between them.
     */
    public static class AddressDetails {
        @SerializedName("city_block")
        public String cityBlock;
        @SerializedName("municipality")
        public String municipality;
        @SerializedName("allotments")
        public String allotments;
        @SerializedName("houses")
        public String houses;
        @SerializedName("county_code")
        public String countyCode;
        @SerializedName("partial_postcode")
        public String partialPostcode;
        @SerializedName("postal_city")
        public String postalCity;
        @SerializedName("state_code")
        public String stateCode;
        @SerializedName("archipelago")
        public String archipelago;
        /**
         * country_code, country and country_name arrive as three separate keys, so a caller that
         * wants a country has to choose which field to read.
         */
        @SerializedName("country_code")
        public String countryCode;
        /**
         * house_number and street_number, like house and houses, are separate keys with no link
         * between them in this class.
         */
        @SerializedName("house_number")
        public String houseNumber;
        @SerializedName("country")
        public String country;
        /**
         * state, state_code, province and region are kept apart; one being set says nothing about
         * the others.
         */
        @SerializedName("state")
        public String state;
        @SerializedName("continent")
        public String continent;
        @SerializedName("neighbourhood")
        public String neighbourhood;
        @SerializedName("pedestrian")
        public String pedestrian;
        /**
         * road, street, street_name, pedestrian, footway and path are independent fields. For a
         * given reply, some may be set while others are null.
         */
        @SerializedName("road")
        public String road;
        /**
         * postcode and partial_postcode are kept apart, so a shortened code never fills postcode.
         */
        @SerializedName("postcode")
        public String postcode;
        @SerializedName("quarter")
        public String quarter;
        @SerializedName("footway")
        public String footway;
        @SerializedName("building")
        public String building;
        /**
         * county, county_code, state_district, district and borough are likewise separate keys,
         * each null unless the reply contains it.
         */
        @SerializedName("county")
        public String county;
        @SerializedName("state_district")
        public String stateDistrict;
        @SerializedName("house")
        public String house;
        @SerializedName("road_reference_intl")
        public String roadReferenceIntl;
        @SerializedName("suburb")
        public String suburb;
        /**
         * city, town, village and hamlet are separate keys, so code that needs a settlement name
         * must check each one, since only some may be present.
         */
        @SerializedName("city")
        public String city;
        @SerializedName("hamlet")
        public String hamlet;
        @SerializedName("place")
        public String place;
        @SerializedName("island")
        public String island;
        @SerializedName("croft")
        public String croft;
        @SerializedName("region")
        public String region;
        @SerializedName("district")
        public String district;
        @SerializedName("borough")
        public String borough;
        @SerializedName("village")
        public String village;
        @SerializedName("street_name")
        public String streetName;
        @SerializedName("commercial")
        public String commercial;
        @SerializedName("square")
        public String square;
        @SerializedName("city_district")
        public String cityDistrict;
        @SerializedName("road_reference")
        public String roadReference;
        @SerializedName("locality")
        public String locality;
        @SerializedName("street_number")
        public String streetNumber;
        @SerializedName("subdivision")
        public String subdivision;
        @SerializedName("street")
        public String street;
        @SerializedName("path")
        public String path;
        @SerializedName("isolated_dwelling")
        public String isolatedDwelling;
        @SerializedName("public_building")
        public String publicBuilding;
        @SerializedName("town")
        public String town;
        @SerializedName("industrial")
        public String industrial;
        @SerializedName("province")
        public String province;
        @SerializedName("country_name")
        public String countryName;
        @SerializedName("local_administrative_area")
        public String localAdministrativeArea;

    }

    @SerializedName("display_name")
    public String displayName;
    @SerializedName("address")
    public AddressDetails address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
    }

    protected LocationInfo(Parcel in) {
        this.displayName = in.readString();
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
