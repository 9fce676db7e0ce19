/*
 * Holds one requirement as a mutable bean filled through its setters, and moves it between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must write and read the same
 * eleven fields in the same order, because a Parcel carries no field names and a skipped or
 * swapped field shifts every later value. The customer and each vendor travel through User's own
 * Parcelable code.
 */
package com.elreto.ui.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A customer's requirement and the vendors who answered it. Dates are epoch milliseconds; the
 * image list is an ArrayList whether it comes from JSON, a Parcel or the posting screen.
 */
public class Requirement implements Parcelable {
    private String id;
    private User customer;
    public List<User> vendors;
    private String reqType;
    private String description;
    private long startDate;
    private long endDate;
    private List<String> images;
    private String reqBy;
    private String reqStatus;
    private String couponId;

    public Requirement() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getCustomer() {
        return customer;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    public void setVendors(List<User> vendors) {
        this.vendors = vendors;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getReqBy() {
        return reqBy;
    }

    public void setReqBy(String reqBy) {
        this.reqBy = reqBy;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }

    public String getCouponId() {
        return couponId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeString(this.id);
        dest.writeParcelable(this.customer, flags);
        // writeTypedList writes the size and then each User through its writeToParcel; a null list
        // is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.vendors);
        dest.writeString(this.reqType);
        dest.writeString(this.description);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        // createStringArrayList on the reading side always builds an ArrayList, or null when
        // images was null at write time.
        dest.writeStringList(this.images);
        dest.writeString(this.reqBy);
        dest.writeString(this.reqStatus);
        dest.writeString(this.couponId);
    }

    protected Requirement(Parcel in) {
        this.id = in.readString();
        // User's class loader lets readParcelable find User.CREATOR for the customer.
        this.customer = in.readParcelable(User.class.getClassLoader());
        this.vendors = in.createTypedArrayList(User.CREATOR);
        this.reqType = in.readString();
        this.description = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.images = in.createStringArrayList();
        this.reqBy = in.readString();
        this.reqStatus = in.readString();
        this.couponId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Requirement objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Requirement> CREATOR = new Parcelable.Creator<Requirement>() {
        @Override
        public Requirement createFromParcel(Parcel source) {
            return new Requirement(source);
        }

        @Override
        public Requirement[] newArray(int size) {
            return new Requirement[size];
        }
    };
}
