/*
 * Supplies three pager pages built from the vendor and requirement passed in. Position 0 is a
 * requirement detail, 1 is a chat with that vendor about that requirement, and 2 is a vendor
 * detail. FragmentStatePagerAdapter calls getItem when a page is needed and may destroy off-screen
 * pages, keeping only their saved state.
 */
package com.elreto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreto.ui.fragment.ChatFragment;
import com.elreto.ui.fragment.RequirementDetailFragment;
import com.elreto.ui.fragment.VendorDetailFragment;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

/**
 * Pages for requirement detail, chat and vendor detail
 * respectively.
 */
public class CouponVendorDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Fixed at three to match the cases in getItem; a larger count would reach the switch with no
     * matching case and return null.
     */
    int mNumOfTabs = 3;
    private Requirement requirement;
    private User vendor;

    public CouponVendorDetailPagerAdapter(FragmentManager fm, User vendor, Requirement requirement) {
        super(fm);
        this.vendor = vendor;
        this.requirement = requirement;
    }

    @Override
    public Fragment getItem(int position) {

        ElretoFragmentBase fragment = null;
        switch (position) {
            case 0:
                fragment = RequirementDetailFragment.newInstance();
                break;

            case 1:
                fragment = ChatFragment.newInstance(vendor, requirement);
                break;

            case 2:
                fragment = new VendorDetailFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {

        return mNumOfTabs;
    }
}
