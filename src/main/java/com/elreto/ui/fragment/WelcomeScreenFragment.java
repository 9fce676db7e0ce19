/*
 * Renders one guide page. newInstance puts the page index into the arguments, and onCreateView
 * reads it back to pick the title and text at that index from the guide_titles and guide_texts
 * arrays.
 */
package com.elreto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elreto.R;
import com.elreto.ui.framework.ElretoFragmentBase;

/**
 * One guide page: the title and text at its position in the guide_titles / guide_texts arrays.
 */
public class WelcomeScreenFragment extends ElretoFragmentBase {

    public static WelcomeScreenFragment newInstance(int position) {
        WelcomeScreenFragment fragment = new WelcomeScreenFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so the index survives recreation by the pager.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_screen, container, false);
        // Index 0 shows the first entry of each array. An index past either array's end throws
        // ArrayIndexOutOfBoundsException, so guide_texts needs at least as many entries as
        // guide_titles, whose length sets the page count.
        int position = getArguments().getInt("position");
        ((TextView) view.findViewById(R.id.welcome_title))
                .setText(getResources().getStringArray(R.array.guide_titles)[position]);
        ((TextView) view.findViewById(R.id.welcome_text))
                .setText(getResources().getStringArray(R.array.guide_texts)[position]);
        return view;
    }
}
