/*
 * Supplies three pager pages: position 0 is a chat for the given user and requirement, 1 is a
 * customer detail and 2 is a requirement detail. The user and requirement are handed only to the
 * chat page. FragmentStatePagerAdapter creates pages through getItem on demand and may drop
 * off-screen ones after saving their state.
 */
package com.elreto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreto.ui.fragment.ChatFragment;
import com.elreto.ui.fragment.CustomerDetailFragment;
import com.elreto.ui.fragment.RequirementDetailFragment;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

/**
 * Pages for chat, customer detail and requirement detail
 * respectively.
 */
public class CustomerDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must match the three cases in getItem; any position beyond them would get null.
     */
    int mNumOfTabs = 3;
    private Requirement requirement;
    private User vendor;

    public CustomerDetailPagerAdapter(FragmentManager fm, User vendor, Requirement requirement) {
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
                fragment = new CustomerDetailFragment();
                break;

            case 2:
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
