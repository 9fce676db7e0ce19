/*
 * Lists the vendor's offers of the status from getStatus and opens the customer detail for a
 * tapped one. onCreateView builds an empty adapter. Each onResume asks ElretoService.getOffers for
 * that status, and the answer comes back through successGetOffer or failureGetOffer. A subclass
 * changes only getStatus, as VendorOpenOfferFragment does with OPEN, and inherits the rest.
 * openCustomerDetail is static and needs only a Context, so it can be called without an instance
 * of this fragment.
 */
package com.elreto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.core.Constants;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.activity.CustomerDetailActivity;
import com.elreto.ui.adapter.VendorOfferAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

import java.util.List;

import javax.inject.Inject;

/**
 * The vendor's offers of one status (here "leads"), fetched each time the tab shows; a tap opens
 * the customer and the chat.
 */
public class VendorLeadsOfferFragment extends ElretoFragmentBase implements
        ElretoService.GetOffersCallback, VendorOfferAdapter.RequirementClickListener {

    @Inject
    protected ElretoService elretoService;

    private VendorOfferAdapter adapter;
    private View empty;

    /**
     * Hook for subclasses. onResume reads it on every fetch, so this value alone decides which
     * offers a tab shows.
     */
    protected String getStatus() {
        return Constants.LEADS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Sets elretoService before the first onResume calls getOffers.
        Injector.getComponent().inject(this);
        // Null start list; setResult fills it when successGetOffer runs.
        adapter = new VendorOfferAdapter(context, null, this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        empty = view.findViewById(R.id.empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        elretoService.getOffers(getStatus(), this);
    }

    @Override
    public void successGetOffer(String option, List<Requirement> requirements) {
        adapter.setResult(requirements);
        // The empty placeholder is visible only when the result left zero rows, for example an
        // empty list.
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failureGetOffer(Throwable throwable) {
        // A failed load only toasts; the list keeps what it last showed.
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequirementClickListener(Requirement requirement) {
        // Passes the host activity as the Context that the detail screen is started from.
        openCustomerDetail(getActivity(), requirement);
    }

    /**
     * The vendor's side of a requirement: the current user is the vendor.
     */
    public static void openCustomerDetail(Context context, Requirement requirement) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        // The "vendor" extra is the signed-in user from User.getCurrentUser, not someone taken
        // from the requirement, because on this side the viewer is the vendor.
        intent.putExtra("vendor", User.getCurrentUser(context));
        intent.putExtra("requirement", requirement);
        // The activity starts from whatever Context the caller passed in.
        context.startActivity(intent);
    }
}
