/*
 * Supplies a pager with a fixed number of guide pages, set once in the constructor. Page n is
 * always a fresh WelcomeScreenFragment for index n, so count must not exceed the length of the
 * arrays that fragment indexes.
 */
package com.elreto.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreto.ui.fragment.WelcomeScreenFragment;

/**
 * The guide's pages, one WelcomeScreenFragment each.
 */
public class WelcomeScreenHolderAdapter extends FragmentStatePagerAdapter {
    private int count;

    public WelcomeScreenHolderAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeScreenFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
