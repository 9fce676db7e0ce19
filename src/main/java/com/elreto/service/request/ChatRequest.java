/*
 * Carries customer, vendor and requirement ids for a chat request. It is passed between Android
 * components as a Parcelable and turned into query parameters by getQueryMap.
 */
package com.elreto.service.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ChatRequest implements Parcelable, Request {
    public static final Creator<ChatRequest> CREATOR = new Creator<ChatRequest>() {
        @Override
        public ChatRequest createFromParcel(Parcel source) {
            return new ChatRequest(source);
        }

        @Override
        public ChatRequest[] newArray(int size) {
            return new ChatRequest[size];
        }
    };
    public String customerId;
    public String vendorId;
    public String requirementId;

    public ChatRequest() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other would swap values.
     */
    protected ChatRequest(Parcel in) {
        this.customerId = in.readString();
        this.vendorId = in.readString();
        this.requirementId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeString(this.vendorId);
        dest.writeString(this.requirementId);
    }

    @Override
    public Map<String, Object> getQueryMap() {
        // Null ids are stored as null values, since HashMap accepts them; 15 is only the initial
        // capacity.
        final Map<String, Object> map = new HashMap<>(15);
        map.put("customerId", customerId);
        map.put("vendorId",vendorId);
        map.put("requirementId", requirementId);
        return map;
    }
}
