/*
 * Lists requirements as offer rows and reports taps through RequirementClickListener. Each row
 * shows the type, description, customer picture and name, the customer's location, a photo count
 * and a formatted end date. setResult refills one adapter-owned list in place and notifies. Each
 * holder created in onCreateViewHolder keeps a reference to that same list, so a tap looks up the
 * requirement at the row's position at that moment. The listener handed to the constructor is
 * passed to every holder.
 */
package com.elreto.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.ui.pojo.Requirement;
import com.elreto.util.DateTimeUtils;
import com.elreto.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class VendorOfferAdapter extends RecyclerView.Adapter<VendorOfferAdapter.RequirementHolderView> {

    /**
     * Never reassigned, only cleared and refilled, because holders keep this reference; replacing
     * it would leave them reading stale data.
     */
    private List<Requirement> userRequirementList = new ArrayList<>();
    private Context context;
    private RequirementClickListener requirementClickListener;

    public VendorOfferAdapter(Context context, List<Requirement> userRequirementList,RequirementClickListener requirementClickListener) {
        this.context = context;
        setResult(userRequirementList);
        this.requirementClickListener = requirementClickListener;
    }

    /**
     * Null or empty input leaves the list empty. Otherwise the elements are copied in, so later
     * edits to the caller's list are not seen until setResult runs again.
     */
    public void setResult(List<Requirement> requirementList) {
        userRequirementList.clear();

        if (requirementList != null && requirementList.size() > 0) {
            userRequirementList.addAll(requirementList);
        }

        notifyDataSetChanged();
    }

    @Override
    public RequirementHolderView onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vendor_offer_item, parent,
                false);
        // Each holder gets the adapter's own list and the listener as they are now.
        return (new RequirementHolderView(view, userRequirementList,requirementClickListener));
    }

    @Override
    public void onBindViewHolder(RequirementHolderView requirementHolderView, int position) {
        Requirement requirement = userRequirementList.get(position);
        requirementHolderView.type.setText(requirement.getReqType());
        requirementHolderView.desc.setText(requirement.getDescription());

        // Only a null customer image falls back to the profile icon; an empty string still goes to
        // loadImage. With no customer or no name, the recycled row shows the icon or no name.
        requirementHolderView.customerImage.setImageResource(R.drawable.icon_profile);
        requirementHolderView.customerName.setText("");
        if (requirement.getCustomer() != null) {
            if (requirement.getCustomer().getImage() != null) {
                ImageUtils.loadImage(context, requirementHolderView.customerImage, requirement.getCustomer().getImage());
            } else {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_profile);
                requirementHolderView.customerImage.setImageBitmap(icon);
            }

            if (requirement.getCustomer().getUserName() != null) {
                requirementHolderView.customerName.setText(requirement.getCustomer().getUserName());
            }
        }

        // The location row is shown only when both the customer and its location name are
        // non-null; an empty name still shows it. When the row is hidden, the old text is left in
        // the view.
        if (requirement.getCustomer() != null && requirement.getCustomer().getLocationName() != null) {
            requirementHolderView.location.setText(requirement.getCustomer().getLocationName());
            requirementHolderView.locationLayout.setVisibility(View.VISIBLE);
        } else {
            requirementHolderView.locationLayout.setVisibility(View.GONE);
        }

        List<String> imageList = requirement.getImages();
        // For example a requirement with 3 images shows 3, and a null or empty image list shows 0.
        if (imageList != null && imageList.size() > 0) {
            requirementHolderView.photoText.setText(String.valueOf(imageList.size()));
        } else {
            requirementHolderView.photoText.setText("0");
        }

        long endDate = requirement.getEndDate();
        requirementHolderView.endDate.setText(DateTimeUtils.formatDateTime(endDate));
    }

    @Override
    public int getItemCount() {
        return userRequirementList != null && userRequirementList.size() > 0 ? userRequirementList.size() : 0;
    }


    /**
     * Row holder; it reads the adapter's shared list by the current adapter position when tapped.
     */
    protected static class RequirementHolderView extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.customer_image)
        protected ImageView customerImage;
        @BindView(R.id.customer_name)
        protected TextView customerName;
        @BindView(R.id.type)
        protected TextView type;
        @BindView(R.id.desc)
        protected TextView desc;
        @BindView(R.id.end_date)
        protected TextView endDate;
        @BindView(R.id.location)
        protected TextView location;
        @BindView(R.id.photo_text)
        protected TextView photoText;
        @BindView(R.id.location_layout)
        protected LinearLayout locationLayout;

        /**
         * Refers to the adapter's list once the constructor runs; the initial ArrayList is
         * replaced there.
         */
        private List<Requirement> requirementList = new ArrayList<>();
        private RequirementClickListener clickListener;

        public RequirementHolderView(View itemView, List<Requirement> requirementList,RequirementClickListener requirementClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.requirementList = requirementList;
            itemView.setOnClickListener(this);
            clickListener = requirementClickListener;
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it matches the list after any setResult call; a
            // row whose data changed since the last layout has no position and is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                Requirement requirement = requirementList.get(getAdapterPosition());
                // The listener is called without a null check, so the adapter must be built with a
                // non-null one before any row is tapped.
                clickListener.onRequirementClickListener(requirement);
            }

        }
    }

    /**
     * Callback for a tapped row, receiving the requirement at that row's current position.
     */
    public interface RequirementClickListener {
        void onRequirementClickListener(Requirement requirement);
    }
}
