/*
 * Records one points transaction for a user as a Parcelable object with public fields. It holds
 * the other party, the points type, debit or credit, the amount, the creation time, and the
 * related payment request and requirement. The constants give the expected values for
 * transactionType and pointsType. writeToParcel and the protected constructor must keep the same
 * field order.
 */
package com.elreto.ui.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Points implements Parcelable {
    public String userId;
    public String transactionId;
    public String otherPartyId;
    public String pointsType;
    public String transactionType;
    public int points;
    public String createdAt;
    public String paymentRequestId;
    public String requirementId;
    public String requirementTitle;

    /**
     * transactionType and pointsType are plain Strings, so these constants are the expected
     * values, but nothing in this class rejects others.
     */
    public static final String TRANSACTION_TYPE_DEBIT = "Debit";
    public static final String TRANSACTION_TYPE_CREDIT = "Credit";
    public static final String POINTS_TYPE_PAID = "Paid";
    public static final String POINTS_TYPE_PROMO = "Promo";

    public Points() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.transactionId);
        dest.writeString(this.otherPartyId);
        dest.writeString(this.pointsType);
        dest.writeString(this.transactionType);
        dest.writeInt(this.points);
        dest.writeString(this.createdAt);
        dest.writeString(this.paymentRequestId);
        dest.writeString(this.requirementId);
        dest.writeString(this.requirementTitle);
    }

    /**
     * Reads five strings, then the int, then four strings, exactly as writeToParcel wrote them.
     */
    protected Points(Parcel in) {
        this.userId = in.readString();
        this.transactionId = in.readString();
        this.otherPartyId = in.readString();
        this.pointsType = in.readString();
        this.transactionType = in.readString();
        this.points = in.readInt();
        this.createdAt = in.readString();
        this.paymentRequestId = in.readString();
        this.requirementId = in.readString();
        this.requirementTitle = in.readString();
    }

    public static final Parcelable.Creator<Points> CREATOR = new Parcelable.Creator<Points>() {
        @Override
        public Points createFromParcel(Parcel source) {
            return new Points(source);
        }

        @Override
        public Points[] newArray(int size) {
            return new Points[size];
        }
    };
}
