/*
 * Holds the details of one payment as a public-field object that can be parcelled between Android
 * components and also serialised by Jackson. It covers the payer and payee, the order and
 * transaction ids, the quoted and paid amounts, a points figure for each side, and the statuses.
 * Parcel writing and reading must keep the same order of nineteen values with matching types.
 * Jackson reads and writes the public fields directly.
 */
package com.elreto.ui.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Jackson leaves out any field that is null when writing JSON. The doubles and longs are
 * primitives, so they are always written, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Payment implements Parcelable {
    public String userId;
    public String transactionId;
    public String orderId;
    public String accessToken;
    public String status;
    public String paymentId;
    public String payerName;
    public String payerPhone;
    public String payerEmail;
    public String payeeId;
    public String purpose;
    public double quotedAmount;
    public double paymentAmount;
    public long payerPoints;
    public String payerPointsTransactionId;
    public long payeePoints;
    public String payeePointsTransactionId;
    public String requirementId;
    public String transactionStatus;

    /**
     * Leaves every string null and every number 0, so a fresh instance serialised by Jackson
     * contains only the four numeric fields.
     */
    public Payment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.transactionId);
        dest.writeString(this.orderId);
        dest.writeString(this.accessToken);
        dest.writeString(this.status);
        dest.writeString(this.paymentId);
        dest.writeString(this.payerName);
        dest.writeString(this.payerPhone);
        dest.writeString(this.payerEmail);
        dest.writeString(this.payeeId);
        dest.writeString(this.purpose);
        dest.writeDouble(this.quotedAmount);
        dest.writeDouble(this.paymentAmount);
        dest.writeLong(this.payerPoints);
        dest.writeString(this.payerPointsTransactionId);
        dest.writeLong(this.payeePoints);
        dest.writeString(this.payeePointsTransactionId);
        dest.writeString(this.requirementId);
        dest.writeString(this.transactionStatus);
    }

    /**
     * Reads values in the writer's order: eleven strings, two doubles, a long and string pair for
     * the payer's points and another for the payee's, then two strings. Any mismatch in order or
     * type misreads everything after it.
     */
    protected Payment(Parcel in) {
        this.userId = in.readString();
        this.transactionId = in.readString();
        this.orderId = in.readString();
        this.accessToken = in.readString();
        this.status = in.readString();
        this.paymentId = in.readString();
        this.payerName = in.readString();
        this.payerPhone = in.readString();
        this.payerEmail = in.readString();
        this.payeeId = in.readString();
        this.purpose = in.readString();
        this.quotedAmount = in.readDouble();
        this.paymentAmount = in.readDouble();
        this.payerPoints = in.readLong();
        this.payerPointsTransactionId = in.readString();
        this.payeePoints = in.readLong();
        this.payeePointsTransactionId = in.readString();
        this.requirementId = in.readString();
        this.transactionStatus = in.readString();
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
