/*
 * Supplies the two pages of a requirement's detail pager. Position 0 is a VendorListFragment built
 * from the requirement passed in, and position 1 is a new RequirementDetailFragment that receives
 * no data from here.
 */
package com.elreto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreto.ui.fragment.RequirementDetailFragment;
import com.elreto.ui.fragment.VendorListFragment;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;

public class RequirementDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The page count; any position above 1 has no case in getItem, which then returns null.
     */
    int mNumOfTabs = 2;
    private Requirement requirement;

    public RequirementDetailPagerAdapter(FragmentManager fm, Requirement requirement) {
        super(fm);
        this.requirement = requirement;
    }

    @Override
    public Fragment getItem(int position) {

        ElretoFragmentBase fragment = null;
        switch (position) {
            case 0:
                fragment = VendorListFragment.newInstance(requirement);
                break;

            case 1:
                fragment = new RequirementDetailFragment();
                break;

        }

        return fragment;

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
