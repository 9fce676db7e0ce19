package com.elreto.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.ui.pojo.User;
import com.elreto.ui.view.RoundedImageView;
import com.elreto.util.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists vendors for a requirement and reports taps on a row through VendorClickListener.
 */
public class RequirementDetailAdapter extends RecyclerView.Adapter<RequirementDetailAdapter.VendorHolderView> {

    public List<User> vendorList = new ArrayList<>();
    public Context context;
    private final LayoutInflater inflater;
    private VendorClickListener vendorClickListener;

    public RequirementDetailAdapter(Context context, List<User> vendorList, VendorClickListener vendorClickListener) {
        this.context = context;
        setResult(vendorList);
        inflater = LayoutInflater.from(context);
        this.vendorClickListener = vendorClickListener;
    }

    /**
     * Copies into the adapter's own list and never swaps the reference, so holders built earlier
     * share this same list and the caller's list is left as it is.
     */
    public void setResult(List<User> vendorList) {
        List<User> newList = new ArrayList<>(vendorList);
        this.vendorList.clear();
        this.vendorList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public VendorHolderView onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_requirement_detail, parent, false);
        return (new VendorHolderView(view, vendorList, vendorClickListener));
    }

    @Override
    public void onBindViewHolder(VendorHolderView vendorHolderView, int position) {
        User user = vendorList.get(position);
        vendorHolderView.vendorName.setText(user.getUserName());
        // Dashes are removed before display, e.g. "555-0100" becomes "5550100". A null phone
        // throws here.
        vendorHolderView.vendorPhone.setText(user.getPhone().replace("-", ""));
        double lat = user.getLat();
        double lng = user.getLng();
        // A null or empty image falls back to the bundled profile icon.
        if (user.getImage() != null && !user.getImage().isEmpty()) {
            ImageUtils.loadImage(context, vendorHolderView.vendorImage, user.getImage());
        } else {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.icon_profile);
            vendorHolderView.vendorImage.setImageBitmap(icon);
        }

        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // Asks for at most one address. On IOException the stack trace is printed and the
            // location text is cleared.
            addresses = gcd.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getFromLocation may give null or an empty list; only the first address's locality is
        // shown.
        if (addresses != null && addresses.size() > 0) {
            vendorHolderView.vendorLocation.setText(addresses.get(0).getLocality());
        } else {
            vendorHolderView.vendorLocation.setText("");
        }

        vendorHolderView.vendorBusiness.setText(user.getBusinessName());
    }

    @Override
    public int getItemCount() {
        return vendorList.size();
    }

    /**
     * Row holder; a tap looks up the user in the shared list by its current adapter position.
     */
    protected static class VendorHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.vendor_image)
        protected RoundedImageView vendorImage;
        @BindView(R.id.vendor_name)
        protected TextView vendorName;
        @BindView(R.id.vendor_phone)
        protected TextView vendorPhone;
        @BindView(R.id.vendor_location)
        protected TextView vendorLocation;
        @BindView(R.id.vendor_business)
        protected TextView vendorBusiness;

        private List<User> vendorList = new ArrayList<>();
        private VendorClickListener clickListener;

        public VendorHolderView(View itemView, List<User> vendorList, VendorClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.vendorList = vendorList;
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so the lookup follows the list as it is now;
            // a row whose data changed since the last layout has no position and is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onVendorClickListener(vendorList.get(getAdapterPosition()));
            }
        }
    }

    public void setOnVendorClickListener(VendorClickListener listener) {
        this.vendorClickListener = listener;
    }

    public interface VendorClickListener{
        void onVendorClickListener(User user);
    }
}
