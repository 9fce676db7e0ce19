package com.elreto.ui.adapter;

import android.content.Context;

import com.elreto.ui.pojo.User;

import java.util.List;

/**
 * The vendors who answered a requirement; rows and taps as in RequirementDetailAdapter, whose
 * VendorClickListener this inherits.
 */
public class VendorListAdapter extends RequirementDetailAdapter {

    public VendorListAdapter(Context context, List<User> vendorList, VendorClickListener vendorClickListener) {
        super(context, vendorList, vendorClickListener);
    }
}
