/*
 * Fills a vendor profile from the "vendor" User extra of the host activity's intent. Name, phone,
 * business and location each go through showRow, which hides the row's layout when the value is
 * blank. The photo loads only for a non-empty image URL. The intent must carry that extra, because
 * getParcelableExtra returns null when it is absent and the first getter would then fail.
 */
package com.elreto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.R;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.User;
import com.elreto.util.ImageUtils;

/**
 * Shows the "vendor" parcelable from the host activity's intent; each row is hidden when its
 * value is absent (a vendor from a notification carries only its id).
 */
public class VendorDetailFragment extends ElretoFragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_details, container, false);
        User vendor = getActivity().getIntent().getParcelableExtra("vendor");
        showRow(view, R.id.name_layout, R.id.name, vendor.getUserName());
        showRow(view, R.id.phone_layout, R.id.phone, vendor.getPhone());
        showRow(view, R.id.business_layout, R.id.business, vendor.getBusinessName());
        showRow(view, R.id.location_layout, R.id.location, vendor.getLocationName());
        // With a null or empty image, nothing is loaded and the layout's own photo stays in place.
        if (vendor.getImage() != null && !vendor.getImage().isEmpty()) {
            ImageUtils.loadImage(context, (ImageView) view.findViewById(R.id.profile_photo), vendor.getImage());
        }
        return view;
    }

    private static void showRow(View view, int layoutId, int textId, String value) {
        // Whitespace-only counts as absent: "  " trims to "" and the row becomes GONE. The text is
        // still set, so the hidden TextView holds the value.
        boolean present = value != null && !value.trim().isEmpty();
        view.findViewById(layoutId).setVisibility(present ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(textId)).setText(value);
    }
}
