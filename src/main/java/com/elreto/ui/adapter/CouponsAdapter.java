/*
 * Shows coupons in a RecyclerView, one row per coupon: an optional image, the vendor name, the
 * description and a start–end date range. The list is held by reference and replaced through
 * setResult, which triggers a full redraw. Row clicks go to the CouponClickListener set with
 * setOnCouponClickListener.
 */
package com.elreto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.ui.pojo.Coupon;
import com.elreto.util.DateTimeUtils;
import com.elreto.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponsViewHolder> {

    public List<Coupon> coupons = new ArrayList<>();
    public Context context;

    private final LayoutInflater inflater;
    private CouponClickListener couponClickListener;

    public CouponsAdapter(Context context, List<Coupon> coupons) {
        this.context = context;
        // The caller's list itself is kept, not a copy, so later changes to it appear only after
        // setResult or another notify call.
        this.coupons = coupons;
        setResult(coupons);
        this.inflater = LayoutInflater.from(context);
    }

    public void setResult( List<Coupon> result) {
        this.coupons = result;
        notifyDataSetChanged();
    }

    public List<Coupon> getItemResult() {
        return coupons;
    }

    @Override
    public CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; attachToRoot is false because RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_coupon_item, parent, false);
        return new CouponsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponsViewHolder couponsViewHolder, int i) {

        final Coupon coupon = coupons.get(i);
        String imageUrl = coupon.getImage();
        // The image view is made visible and loaded only for a non-empty URL, and hidden
        // otherwise.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            couponsViewHolder.couponImage.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, couponsViewHolder.couponImage, imageUrl);
        } else {
            // GONE rather than INVISIBLE, so a coupon without an image takes no space; because
            // rows are recycled, the visibility must be set in both branches.
            couponsViewHolder.couponImage.setVisibility(View.GONE);
        }
        long startDate = coupon.getStartDate();
        long endDate = coupon.getEndDate();
        couponsViewHolder.vendorName.setText(coupon.getVendorName());
        couponsViewHolder.title.setText(coupon.getDesc());
        couponsViewHolder.date.setText(DateTimeUtils.formatDateTime(startDate) + " - " + DateTimeUtils.formatDateTime(endDate));
        couponsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is clicked, not when it is bound, so it must
                // be set before the first click; the captured final coupon is the one bound to
                // this row.
                couponClickListener.onCouponClickListener(coupon);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which is possible if setResult was given null, counts as empty.
        return coupons != null ? coupons.size() : 0;
    }

    protected static class CouponsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        protected ImageView couponImage;
        @BindView(R.id.vendor_name)
        protected TextView vendorName;
        @BindView(R.id.coupon_title)
        protected TextView title;
        @BindView(R.id.date)
        protected TextView date;

        public CouponsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.couponClickListener = listener;
    }

    public interface CouponClickListener {
        void onCouponClickListener(Coupon coupon);
    }
}
