/*
 * Shows a customer's profile from the Requirement parcelable carried in the host activity's intent
 * extras under the key "requirement". onCreateView inflates the layout, binds views through Butter
 * Knife, then fills or hides each row: name and business name when non-empty, phone always hidden,
 * a locality from reverse geocoding the customer's latitude and longitude, and a profile image
 * when an image string is present. When the requirement or its customer is missing, the layout is
 * returned without any of this set.
 */
package com.elreto.ui.fragment;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.ui.adapter.VendorListAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.elreto.util.ImageUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CustomerDetailFragment extends ElretoFragmentBase
        implements View.OnClickListener, VendorListAdapter.VendorClickListener {

    private LayoutInflater inflater;
    /**
     * Read from the activity's intent each time the view is created.
     */
    private Requirement requirement;

    @BindView(R.id.profile_photo)
    protected ImageView profilePhoto;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.location)
    protected TextView location;
    @BindView(R.id.business)
    protected TextView business;
    @BindView(R.id.phone)
    protected TextView phone;

    @BindView(R.id.business_layout)
    protected RelativeLayout businessLayout;
    @BindView(R.id.location_layout)
    protected RelativeLayout locationLayout;
    @BindView(R.id.phone_layout)
    protected RelativeLayout phoneLayout;
    @BindView(R.id.name_layout)
    protected RelativeLayout nameLayout;

    public static CustomerDetailFragment newInstance() {
        CustomerDetailFragment fragment = new CustomerDetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_details, container, false);
        // Binding must come before any use of the annotated view fields below, which stay null
        // until then.
        ButterKnife.bind(this, view);
        this.inflater = inflater;

        // The data comes from the activity's intent, not from fragment arguments, which is why
        // newInstance passes nothing.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            requirement = bundle.getParcelable("requirement");
        }

        if (requirement != null && requirement.getCustomer() != null) {

            // The user name is checked without trimming while the business name is trimmed, so a
            // name of only spaces still shows its row but a business name of only spaces hides it.
            if (requirement.getCustomer().getUserName() != null && !requirement.getCustomer().getUserName().isEmpty()) {
                nameLayout.setVisibility(View.VISIBLE);
                name.setText(requirement.getCustomer().getUserName());
            } else {
                nameLayout.setVisibility(View.GONE);
            }

            phoneLayout.setVisibility(View.GONE);

            if (requirement.getCustomer().getBusinessName() != null && !requirement.getCustomer().getBusinessName().trim().isEmpty()) {
                businessLayout.setVisibility(View.VISIBLE);
                business.setText(requirement.getCustomer().getBusinessName());
            } else {
                businessLayout.setVisibility(View.GONE);
            }

            // The Geocoder uses the context injected into the base class and the device's default
            // locale, so locality names follow that locale.
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Asks for at most one result; the lookup is synchronous, and an IOException
                // leaves addresses null, which hides the location row.
                addresses = gcd.getFromLocation(requirement.getCustomer().getLat(), requirement.getCustomer().getLng(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                locationLayout.setVisibility(View.VISIBLE);
                // getLocality can be null for an address; TextView.setText then shows empty text.
                location.setText(addresses.get(0).getLocality());
            } else {
                locationLayout.setVisibility(View.GONE);
            }

            // The image loads only for a non-empty string; otherwise profilePhoto keeps whatever
            // the layout defines.
            if (requirement.getCustomer().getImage() != null && !requirement.getCustomer().getImage().isEmpty()) {
                ImageUtils.loadImage(context, profilePhoto, requirement.getCustomer().getImage());
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {

            }
        }
    }

    @Override
    public void onVendorClickListener(User data) {

    }
}
