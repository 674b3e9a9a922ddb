package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import json.JsonField;

/**
 * Only displayName is parcelled; the address details are lost when passed through a Parcel.
 */
public class LocationInfo implements Parcelable, Serializable {
    /**
     * Geocoded address parts; any field absent from the response stays null.
     */
    public static class AddressDetails {
        @JsonField("city_block")
        public String cityBlock;
        @JsonField("municipality")
        public String municipality;
        @JsonField("allotments")
        public String allotments;
        @JsonField("houses")
        public String houses;
        @JsonField("county_code")
        public String countyCode;
        @JsonField("partial_postcode")
        public String partialPostcode;
        @JsonField("postal_city")
        public String postalCity;
        @JsonField("state_code")
        public String stateCode;
        @JsonField("archipelago")
        public String archipelago;
        @JsonField("country_code")
        public String countryCode;
        @JsonField("house_number")
        public String houseNumber;
        @JsonField("country")
        public String country;
        @JsonField("state")
        public String state;
        @JsonField("continent")
        public String continent;
        @JsonField("neighbourhood")
        public String neighbourhood;
        @JsonField("pedestrian")
        public String pedestrian;
        @JsonField("road")
        public String road;
        @JsonField("postcode")
        public String postcode;
        @JsonField("quarter")
        public String quarter;
        @JsonField("footway")
        public String footway;
        @JsonField("building")
        public String building;
        @JsonField("county")
        public String county;
        @JsonField("state_district")
        public String stateDistrict;
        @JsonField("house")
        public String house;
        @JsonField("road_reference_intl")
        public String roadReferenceIntl;
        @JsonField("suburb")
        public String suburb;
        @JsonField("city")
        public String city;
        @JsonField("hamlet")
        public String hamlet;
        @JsonField("place")
        public String place;
        @JsonField("island")
        public String island;
        @JsonField("croft")
        public String croft;
        @JsonField("region")
        public String region;
        @JsonField("district")
        public String district;
        @JsonField("borough")
        public String borough;
        @JsonField("village")
        public String village;
        @JsonField("street_name")
        public String streetName;
        @JsonField("commercial")
        public String commercial;
        @JsonField("square")
        public String square;
        @JsonField("city_district")
        public String cityDistrict;
        @JsonField("road_reference")
        public String roadReference;
        @JsonField("locality")
        public String locality;
        @JsonField("street_number")
        public String streetNumber;
        @JsonField("subdivision")
        public String subdivision;
        @JsonField("street")
        public String street;
        @JsonField("path")
        public String path;
        @JsonField("isolated_dwelling")
        public String isolatedDwelling;
        @JsonField("public_building")
        public String publicBuilding;
        @JsonField("town")
        public String town;
        @JsonField("industrial")
        public String industrial;
        @JsonField("province")
        public String province;
        @JsonField("country_name")
        public String countryName;
        @JsonField("local_administrative_area")
        public String localAdministrativeArea;

    }

    /**
     * The single field written to and read from the Parcel.
     */
    @JsonField("display_name")
    public String displayName;
    /**
     * Not parcelled, so it is null after createFromParcel.
     */
    @JsonField("address")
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
