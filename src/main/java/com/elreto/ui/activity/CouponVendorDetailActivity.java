package com.elreto.ui.activity;

import android.os.Bundle;

import com.elreto.R;
import com.elreto.ui.adapter.CouponVendorDetailPagerAdapter;
import com.elreto.ui.framework.Injector;

/**
 * An availed coupon: its requirement, the chat with the coupon's vendor, and the vendor.
 */
public class CouponVendorDetailActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        showTabs(new CouponVendorDetailPagerAdapter(getSupportFragmentManager(),
                getIntent().getParcelableExtra("vendor"), getIntent().getParcelableExtra("requirement")),
                R.array.coupon_vendor_detail_tabs);
    }
}
