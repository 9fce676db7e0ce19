/*
 * Shows the vendors attached to one requirement and opens VendorDetailActivity for a tapped one.
 * newInstance stores the requirement in the arguments bundle, and onCreateView reads it back and
 * builds the adapter once from requirement.vendors. There is no network fetch, so the list stays
 * fixed for the life of the view. The requirement field keeps the parsed requirement so the click
 * handler can pass it on.
 */
package com.elreto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elreto.R;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.adapter.VendorListAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

import java.util.ArrayList;

/**
 * The vendors who answered the requirement; a tap opens the chat with that vendor.
 */
public class VendorListFragment extends ElretoFragmentBase implements VendorListAdapter.VendorClickListener {

    private Requirement requirement;

    public static VendorListFragment newInstance(Requirement requirement) {
        VendorListFragment fragment = new VendorListFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than only a field so it survives the system recreating the
        // fragment.
        bundle.putParcelable("requirement", requirement);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Requires that the fragment was made through newInstance; otherwise getArguments returns
        // null and this line fails.
        requirement = getArguments().getParcelable("requirement");
        // The adapter needs a list: a requirement nobody answered has none.
        VendorListAdapter adapter = new VendorListAdapter(context,
                requirement.vendors != null ? requirement.vendors : new ArrayList<User>(), this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // With no vendors the adapter count is 0, so the placeholder is VISIBLE from the start and
        // never changes.
        view.findViewById(R.id.empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onVendorClickListener(User user) {
        Intent intent = new Intent(context, VendorDetailActivity.class);
        // Both the tapped vendor and the requirement go as parcelable extras, under "vendor" and
        // "requirement".
        intent.putExtra("vendor", user);
        intent.putExtra("requirement", requirement);
        startActivity(intent);
    }
}
