/*
 * Carries one in-app notification as a Parcelable value object with field-wise equality: its ids,
 * text, action, date and a show flag. The FIELD_ constants give a string key for each value, and
 * the ACTION_ constants give the recognised action values, so code on both sides of a key/value
 * payload can share them. writeToParcel and the protected constructor write and read a Parcel and
 * must keep the same field order. equals and hashCode cover the same fields, so instances behave
 * consistently in sets and maps.
 */
package com.elreto.ui.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationData implements Parcelable{
    public String notificationId;
    public String title;
    public String message;
    public String action;
    public String senderId;
    public String receiverId;
    public String requirementId;
    public String date;
    /**
     * Defaults to true for objects built with the no-argument constructor. An object read from a
     * Parcel takes whatever flag was written instead.
     */
    public boolean showNotification = true;

    public static final String FIELD_SHOW_NOTIFICATION = "show_notification";

    public static final String FIELD_ID = "nid";
    public static final String FIELD_TITLE = "nt";
    public static final String FIELD_MESSAGE = "nm";
    public static final String FIELD_ACTION = "na";
    public static final String FIELD_SENDER_ID = "sid";
    public static final String FIELD_RECEIVER_ID = "rid";
    public static final String FIELD_REQUIREMENT_ID = "rqid";
    public static final String FIELD_DATE = "ndate";

    /**
     * These are the recognised values for the action field. The field itself is a plain String, so
     * nothing in this class rejects other values.
     */
    public static final String ACTION_LEAD = "lead";
    public static final String ACTION_CHAT = "chat";
    public static final String ACTION_NOTIFICATION = "notification";
    public static final String ACTION_NEGOTIATION = "negotiation";

    public NotificationData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notificationId);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.action);
        dest.writeString(this.senderId);
        dest.writeString(this.receiverId);
        dest.writeString(this.requirementId);
        dest.writeString(this.date);
        // The flag is stored as a single byte, 1 for true and 0 for false. The constructor reads
        // any non-zero byte back as true.
        dest.writeByte(this.showNotification ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads eight strings and then the flag byte, mirroring writeToParcel. Changing the order on
     * only one side shifts every later value into the wrong field.
     */
    protected NotificationData(Parcel in) {
        this.notificationId = in.readString();
        this.title = in.readString();
        this.message = in.readString();
        this.action = in.readString();
        this.senderId = in.readString();
        this.receiverId = in.readString();
        this.requirementId = in.readString();
        this.date = in.readString();
        this.showNotification = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    /**
     * Compares all nine fields; two null fields are equal. hashCode must combine the same set so
     * that equal objects hash equally; keep the two methods in step when adding a field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationData that = (NotificationData) o;

        // Checking the boolean first lets objects with different flags fail before any string
        // comparison is done.
        if (showNotification != that.showNotification) return false;
        if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (action != null ? !action.equals(that.action) : that.action != null) return false;
        if (senderId != null ? !senderId.equals(that.senderId) : that.senderId != null) return false;
        if (receiverId != null ? !receiverId.equals(that.receiverId) : that.receiverId != null) return false;
        if (requirementId != null ? !requirementId.equals(that.requirementId) : that.requirementId != null) return false;
        // The last field's comparison is returned directly instead of tested, so the method yields
        // true only when every earlier check has passed.
        return date != null ? date.equals(that.date) : that.date == null;

    }

    @Override
    public int hashCode() {
        // Fields folded with the usual 31 multiplier, in the same order equals checks them; a
        // null field counts as 0. showNotification adds 1 or 0 last.
        int result = notificationId != null ? notificationId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (senderId != null ? senderId.hashCode() : 0);
        result = 31 * result + (receiverId != null ? receiverId.hashCode() : 0);
        result = 31 * result + (requirementId != null ? requirementId.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (showNotification ? 1 : 0);
        return result;
    }
}
