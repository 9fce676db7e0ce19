/*
 * Supplies the two pages of a vendor detail pager. Position 0 is a ChatFragment built from the
 * vendor and the requirement given to the constructor, and position 1 is a new
 * VendorDetailFragment that gets neither.
 */
package com.elreto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreto.ui.fragment.ChatFragment;
import com.elreto.ui.fragment.VendorDetailFragment;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

public class VendorDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must stay in step with the cases in getItem; an uncovered position yields a null fragment.
     */
    int mNumOfTabs = 2;
    private User vendor;
    private Requirement requirement;

    public VendorDetailPagerAdapter(FragmentManager fm, User vendor, Requirement requirement) {
        super(fm);
        this.vendor = vendor;
        this.requirement = requirement;
    }

    @Override
    public Fragment getItem(int position) {

        ElretoFragmentBase fragment = null;
        switch (position) {
            case 0:
                fragment = ChatFragment.newInstance(vendor, requirement);
                break;

            case 1:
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
