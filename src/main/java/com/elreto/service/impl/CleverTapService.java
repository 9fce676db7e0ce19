package com.elreto.service.impl;

import android.content.Context;

import com.elreto.ui.framework.ElretoApplication;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.User;
import com.elreto.util.LocalConfig;

import java.util.HashMap;

public class CleverTapService {

    protected Context context;

    /**
     * Injection runs first, so context is set before putCleverTapUser reads from it.
     */
    public CleverTapService() {
        Injector.getComponent().inject(this);
    }

    /**
     * This method is to provide functionality to add/change user details in clever tap to using our app
     *
     * @param user
     */
    public void putCleverTapUser (User user) {

        String email = LocalConfig.getStringValue(context, "user_email_id");

        // Phone is expected as "<prefix>-<number>". For example, "91-9876543210" gives 9876543210.
        // Any other shape leaves 0, and then Phone is not added. A non-numeric part after the dash
        // throws NumberFormatException.
        String phoneNoString = user.getPhone();
        long phoneNo = 0;
        if (phoneNoString != null && !phoneNoString.isEmpty()) {
            String[] phoneNoArr = phoneNoString.split("-");
            if (phoneNoArr.length == 2) phoneNo = Long.parseLong(phoneNoArr[1].trim());
        }

        HashMap<String, Object> profileUpdate = new HashMap<>();

        profileUpdate.put("Name", user.getUserName());
        profileUpdate.put("Identity", user.getUserId());
        // Email is added only when it is stored and non-empty.
        if (email != null && !email.isEmpty()) profileUpdate.put("Email", email);
        if (phoneNo != 0) profileUpdate.put("Phone", phoneNo);
        profileUpdate.put("Business", user.getBusinessName());
        profileUpdate.put("Keyword", user.getKeyword());
        profileUpdate.put("Lat", user.getLat());
        profileUpdate.put("Lng", user.getLng());
        profileUpdate.put("UserRole", user.getUserRole());
        profileUpdate.put("PaidPoints", user.getPaidPoints());
        profileUpdate.put("PromoPoints", user.getPromoPoints());
        profileUpdate.put("MSG-email", true);
        profileUpdate.put("MSG-push", true);
        profileUpdate.put("MSG-sms", true);

        ElretoApplication.cleverTap.profile.push(profileUpdate);
    }
}
