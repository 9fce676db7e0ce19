package com.elreto.ui.activity;

import android.os.Bundle;

import com.elreto.R;
import com.elreto.ui.adapter.CustomerDetailPagerAdapter;
import com.elreto.ui.framework.Injector;

/**
 * The vendor's side of one requirement: chat, the customer and the requirement.
 */
public class CustomerDetailActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        showTabs(new CustomerDetailPagerAdapter(getSupportFragmentManager(),
                getIntent().getParcelableExtra("vendor"), getIntent().getParcelableExtra("requirement")),
                R.array.customer_detail_tabs);
    }
}
