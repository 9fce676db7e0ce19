package com.elreto.ui.activity;

import android.os.Bundle;

import com.elreto.R;
import com.elreto.ui.adapter.VendorDetailPagerAdapter;
import com.elreto.ui.framework.Injector;

/**
 * The customer's side of one vendor on one requirement: chat and the vendor's details.
 */
public class VendorDetailActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        showTabs(new VendorDetailPagerAdapter(getSupportFragmentManager(),
                getIntent().getParcelableExtra("vendor"), getIntent().getParcelableExtra("requirement")),
                R.array.vendor_detail_tabs);
    }
}
