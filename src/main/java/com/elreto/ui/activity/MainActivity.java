package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.elreto.R;
import com.elreto.ui.adapter.VendorPagerAdapter;
import com.elreto.ui.fragment.CustomerRequirementFragment;
import com.elreto.ui.framework.Injector;
import com.elreto.util.LocalConfig;

/**
 * Home screen by the stored role: a customer sees their requirements, a vendor the leads and
 * open offers tabs. The options menu opens the role's other screens.
 */
public class MainActivity extends ToolbarActivity {

    private boolean isVendor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        isVendor = "Vendor".equalsIgnoreCase(LocalConfig.getStringValue(context, "vendor_or_customer"));
        if (isVendor) {
            showTabs(new VendorPagerAdapter(getSupportFragmentManager()), 0);
        } else {
            setContent(R.layout.activity_main);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, new CustomerRequirementFragment())
                        .commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(isVendor ? R.menu.menu_main_vendor : R.menu.menu_main_customer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.action_post_requirement:
                screen = PostRequirementActivity.class;
                break;
            case R.id.action_coupons:
                screen = CouponsActivity.class;
                break;
            case R.id.action_closed_offers:
                screen = ClosedOffersActivity.class;
                break;
            case R.id.action_points:
                screen = UserPointsActivity.class;
                break;
            case R.id.action_profile:
                screen = SellerSignUpActivity.class;
                break;
            case R.id.action_guide:
                screen = GuideActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
