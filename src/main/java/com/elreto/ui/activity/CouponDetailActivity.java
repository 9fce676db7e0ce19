package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Coupon;
import com.elreto.ui.pojo.Requirement;
import com.elreto.util.DateTimeUtils;
import com.elreto.util.ImageUtils;

import javax.inject.Inject;

/**
 * One coupon ("couponId"). Availing it makes a coupon requirement on the server, then opens that
 * requirement with the coupon's vendor.
 */
public class CouponDetailActivity extends ToolbarActivity implements View.OnClickListener,
        ElretoService.GetCouponCallback, ElretoService.PutCouponRequirementCallback,
        ElretoService.GetCouponRequirementCallback {

    @Inject
    protected ElretoService elretoService;

    private String couponId;
    private Coupon coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        setContent(R.layout.activity_coupon_detail);
        findViewById(R.id.avail).setOnClickListener(this);
        couponId = getIntent().getStringExtra("couponId");
        elretoService.getCoupon(couponId, this);
    }

    @Override
    public void successGetCoupon(Coupon coupon) {
        if (coupon == null) {
            failureGetCoupon(null);
            return;
        }
        this.coupon = coupon;
        if (coupon.getImage() != null && !coupon.getImage().isEmpty()) {
            ImageView image = (ImageView) findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, image, coupon.getImage());
        }
        ((TextView) findViewById(R.id.vendor_name)).setText(coupon.getVendorName());
        ((TextView) findViewById(R.id.coupon_title)).setText(coupon.getDesc());
        ((TextView) findViewById(R.id.date)).setText(DateTimeUtils.formatDateTime(coupon.getStartDate())
                + " - " + DateTimeUtils.formatDateTime(coupon.getEndDate()));
        ((TextView) findViewById(R.id.discount)).setText(
                getString(R.string.coupon_discount, String.valueOf(coupon.getOfferedDiscount())));
    }

    @Override
    public void failureGetCoupon(Throwable throwable) {
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        if (coupon != null) {
            elretoService.putCouponRequirement(coupon, this);
        }
    }

    @Override
    public void successPutCouponRequirement(CommonResponse response) {
        if (response != null && response.statusCode == 200) {
            elretoService.getCouponRequirement(couponId, this);
        } else {
            failurePutCouponRequirement(null);
        }
    }

    @Override
    public void failurePutCouponRequirement(Throwable throwable) {
        Toast.makeText(context, R.string.avail_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * The coupon requirement carries the coupon's vendor as its only vendor.
     */
    @Override
    public void successGetCouponRequirement(Requirement requirement) {
        if (requirement == null || requirement.vendors == null || requirement.vendors.isEmpty()) {
            failureGetCouponRequirement(null);
            return;
        }
        Intent intent = new Intent(this, CouponVendorDetailActivity.class);
        intent.putExtra("vendor", requirement.vendors.get(0));
        intent.putExtra("requirement", requirement);
        startActivity(intent);
    }

    @Override
    public void failureGetCouponRequirement(Throwable throwable) {
        failurePutCouponRequirement(throwable);
    }
}
