/*
 * Models a customer or vendor and keeps the signed-in one in LocalConfig as a JSON string written
 * and read by one shared Jackson ObjectMapper. putCurrentUser serializes the whole bean,
 * getCurrentUser parses it back and returns null when nothing is stored or the text cannot be
 * read, and getCurrentUserId builds on that. The object also travels as a Parcel, whose writer and
 * reader must keep the same sixteen fields in the same order.
 */
package com.elreto.ui.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.elreto.util.LocalConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * A customer or vendor as the server sends it. The signed-in user is kept in LocalConfig as JSON
 * under "current_user".
 */
public class User implements Parcelable {
    private static final String CURRENT_USER = "current_user";
    /**
     * One mapper serves every call, since an ObjectMapper is thread-safe once configured. With
     * FAIL_ON_UNKNOWN_PROPERTIES off, JSON keys that match no property are skipped, so stored JSON
     * with extra keys still parses.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private String userId;
    private String userName;
    private String phone;
    private String email;
    private String businessName;
    private String keyword;
    private double lat;
    private double lng;
    private String locationName;
    private String userRole;
    private String status;
    private String image;
    private int paidPoints;
    private int promoPoints;
    private List<String> ask;
    private List<String> give;

    public User() {
    }

    /**
     * Null when no user is stored.
     */
    public static User getCurrentUser(Context context) {
        // LocalConfig gives null when the key was never written, for example before the first
        // putCurrentUser, so no parsing is tried.
        String json = LocalConfig.getStringValue(context, CURRENT_USER);
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, User.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static void putCurrentUser(Context context, User user) {
        try {
            // Replaces any earlier user; SharedPreferences apply makes the new value visible to
            // the next read at once and writes it to disk later.
            LocalConfig.putStringValue(context, CURRENT_USER, MAPPER.writeValueAsString(user));
        } catch (IOException e) {
            // A serialization failure is rethrown unchecked, so callers see it without declaring
            // IOException.
            throw new IllegalArgumentException(e);
        }
    }

    public static String getCurrentUserId(Context context) {
        User user = getCurrentUser(context);
        // Each call parses the stored JSON afresh, and gives null whenever getCurrentUser does.
        return user != null ? user.getUserId() : null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPaidPoints() {
        return paidPoints;
    }

    public int getPromoPoints() {
        return promoPoints;
    }

    public List<String> getAsk() {
        return ask;
    }

    public void setAsk(List<String> ask) {
        this.ask = ask;
    }

    public List<String> getGive() {
        return give;
    }

    public void setGive(List<String> give) {
        this.give = give;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.businessName);
        dest.writeString(this.keyword);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.locationName);
        dest.writeString(this.userRole);
        dest.writeString(this.status);
        dest.writeString(this.image);
        dest.writeInt(this.paidPoints);
        dest.writeInt(this.promoPoints);
        // writeStringList writes a null list as a marker that createStringArrayList reads back as
        // null, so a null ask or give survives the trip.
        dest.writeStringList(this.ask);
        dest.writeStringList(this.give);
    }

    protected User(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.businessName = in.readString();
        this.keyword = in.readString();
        // The doubles and ints are read at the same positions they were written; reading them in
        // another order would misread every later field.
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.locationName = in.readString();
        this.userRole = in.readString();
        this.status = in.readString();
        this.image = in.readString();
        this.paidPoints = in.readInt();
        this.promoPoints = in.readInt();
        this.ask = in.createStringArrayList();
        this.give = in.createStringArrayList();
    }

    /**
     * Requirement's Parcel constructor uses this CREATOR to rebuild its vendors list.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
