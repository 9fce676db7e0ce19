/*
 * Supplies a two-page pager: position 0 builds a new leads fragment, position 1 a new open-offers
 * fragment, and each page title comes from a list indexed the same way. getCount fixes the page
 * count at 2, which must stay in step with both the switch cases and the title list.
 */
package com.elreto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreto.ui.fragment.VendorLeadsOfferFragment;
import com.elreto.ui.fragment.VendorOpenOfferFragment;
import com.elreto.ui.framework.ElretoFragmentBase;

import java.util.Arrays;
import java.util.List;

public class VendorPagerAdapter extends FragmentStatePagerAdapter {

    final List<String> titleList = Arrays.asList(new String[]{"leads", "open"});

    int mNumOfTabs = 2;

    public VendorPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        ElretoFragmentBase fragment = null;

        switch (position) {
            case 0:
                fragment = new VendorLeadsOfferFragment();
                break;
            case 1:
                fragment = new VendorOpenOfferFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..1 makes List.get throw IndexOutOfBoundsException.
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
