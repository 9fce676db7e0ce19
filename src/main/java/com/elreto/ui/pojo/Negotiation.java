/*
 * Holds one negotiation offer as a mutable bean that Android components can pass to each other
 * through a Parcel: the negotiation, requirement, customer and vendor ids plus three integer
 * amounts. A Parcel carries no field names, so writeToParcel and the Parcel constructor must
 * handle the seven fields in the same order and with the same types. CREATOR is what the platform
 * calls to rebuild instances from a Parcel.
 */
package com.elreto.ui.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Negotiation implements Parcelable{
    private String negotiationId;
    private String requirementId;
    private String customerId;
    private String vendorId;
    private int offeredAmount;
    private int offeredDiscount;
    private int grandTotal;

    /**
     * The no-argument constructor leaves the four ids null and the three amounts 0 until the
     * setters fill them in.
     */
    public Negotiation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.negotiationId);
        dest.writeString(this.requirementId);
        dest.writeString(this.customerId);
        dest.writeString(this.vendorId);
        dest.writeInt(this.offeredAmount);
        dest.writeInt(this.offeredDiscount);
        dest.writeInt(this.grandTotal);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: four strings, then
     * three ints. Swapping or adding a field on only one side shifts every later read into the
     * wrong field.
     */
    protected Negotiation(Parcel in) {
        this.negotiationId = in.readString();
        this.requirementId = in.readString();
        this.customerId = in.readString();
        this.vendorId = in.readString();
        this.offeredAmount = in.readInt();
        this.offeredDiscount = in.readInt();
        this.grandTotal = in.readInt();
    }

    /**
     * The platform requires this public static field and looks it up to turn a Parcel into a
     * Negotiation or to allocate arrays of them.
     */
    public static final Parcelable.Creator<Negotiation> CREATOR = new Parcelable.Creator<Negotiation>() {
        @Override
        public Negotiation createFromParcel(Parcel source) {
            return new Negotiation(source);
        }

        @Override
        public Negotiation[] newArray(int size) {
            return new Negotiation[size];
        }
    };

    public String getNegotiationId() {
        return negotiationId;
    }

    public void setNegotiationId(String negotiationId) {
        this.negotiationId = negotiationId;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public int getOfferedAmount() {
        return offeredAmount;
    }

    public void setOfferedAmount(int offeredAmount) {
        this.offeredAmount = offeredAmount;
    }

    public int getOfferedDiscount() {
        return offeredDiscount;
    }

    public void setOfferedDiscount(int offeredDiscount) {
        this.offeredDiscount = offeredDiscount;
    }

    public int getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(int grandTotal) {
        this.grandTotal = grandTotal;
    }
}
