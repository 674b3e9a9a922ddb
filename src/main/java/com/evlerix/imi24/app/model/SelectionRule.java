/*
 * Selection limits for a group of choices: an enum mode, a separate int type, minimum and maximum
 * counts, and a sort position. It carries no Gson names, is filled through setters, and is passed
 * between components as a Parcelable.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlerix.imi24.app.utils.AppUtils;

import java.io.Serializable;

public class SelectionRule implements Parcelable, Serializable {

    private AppUtils.SelectionType selection;
    private int selectionType;
    private int minSelect;
    private int maxSelect;
    private int sortOrder;


    public int getSelectionType() {
        return selectionType;
    }

    public AppUtils.SelectionType getSelection() {
        return selection;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setMinSelect(int minSelect) {
        this.minSelect = minSelect;
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
    }

    public void setSelection(AppUtils.SelectionType selection) {
        this.selection = selection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectionType);
        // The enum travels as its ordinal, with -1 for null; the constant at position 2 writes 2
        // and reads back as values()[2]. Reordering or inserting SelectionType constants changes
        // what an already written parcel decodes to, and an ordinal past the end throws
        // ArrayIndexOutOfBoundsException.
        dest.writeInt(this.selection == null ? -1 : this.selection.ordinal());
        dest.writeInt(this.minSelect);
        dest.writeInt(this.maxSelect);
        dest.writeInt(this.sortOrder);
    }

    public SelectionRule() {
    }

    /**
     * Reads in exact write order, selectionType first and the enum ordinal second; swapping these
     * two int reads would mix them up without any error.
     */
    protected SelectionRule(Parcel in) {
        this.selectionType = in.readInt();
        int tmpSelection = in.readInt();
        this.selection = tmpSelection == -1 ? null : AppUtils.SelectionType.values()[tmpSelection];
        this.minSelect = in.readInt();
        this.maxSelect = in.readInt();
        this.sortOrder = in.readInt();
    }

    public static final Parcelable.Creator<SelectionRule> CREATOR = new Parcelable.Creator<SelectionRule>() {
        @Override
        public SelectionRule createFromParcel(Parcel source) {
            return new SelectionRule(source);
        }

        @Override
        public SelectionRule[] newArray(int size) {
            return new SelectionRule[size];
        }
    };
}
