package com.elreto.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elreto.R;
import com.elreto.ui.adapter.WelcomeScreenHolderAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;

/**
 * The guide: its pages in a pager, and a button that closes it.
 */
public class WelcomeScreenHolderFragment extends ElretoFragmentBase {

    /**
     * The guide is the same whoever opened it, so the initiator is not kept.
     */
    public static WelcomeScreenHolderFragment newInstance(String initiator) {
        return new WelcomeScreenHolderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_holder, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.welcome_pager);
        pager.setAdapter(new WelcomeScreenHolderAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.guide_titles).length));
        view.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
