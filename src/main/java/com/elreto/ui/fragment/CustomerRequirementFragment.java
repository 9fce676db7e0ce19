/*
 * Lists the customer's requirements with status OPEN and opens the vendor list for a tapped one.
 * onCreateView builds the list with an empty adapter. Each onResume asks ElretoService for the
 * requirements, and the service answers through successGetRequirements or failureGetRequirements.
 * Those fill the adapter and toggle the empty placeholder, or show a toast. The fragment is both
 * the service callback and the adapter's click listener.
 */
package com.elreto.ui.fragment;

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
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.ui.adapter.CustomerRequirementAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Requirement;

import java.util.List;

import javax.inject.Inject;

/**
 * The customer's open requirements, fetched each time the screen shows; a tap opens the vendors
 * who answered it.
 */
public class CustomerRequirementFragment extends ElretoFragmentBase implements
        ElretoService.GetRequirementCallback, CustomerRequirementAdapter.RequirementClickListener {

    @Inject
    protected ElretoService elretoService;

    private CustomerRequirementAdapter adapter;
    private View empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Fills elretoService, which onResume needs; onCreateView runs before the first onResume,
        // so the field is set in time.
        Injector.getComponent().inject(this);
        // The adapter starts with a null list; setResult supplies the rows once the fetch returns.
        adapter = new CustomerRequirementAdapter(context, null, this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        empty = view.findViewById(R.id.empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, the list is reloaded each time the user comes
        // back to this screen.
        elretoService.getRequirements(Constants.OPEN, null, this);
    }

    @Override
    public void successGetRequirements(String option, List<Requirement> requirements) {
        adapter.setResult(requirements);
        // The placeholder shows only when the result left no rows: an empty list gives a count of
        // 0 and VISIBLE.
        empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failureGetRequirements(Throwable throwable) {
        // On failure the adapter and placeholder keep whatever they showed before; only the toast
        // appears.
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequirementClickListener(Requirement requirement) {
        Intent intent = new Intent(context, VendorListActivity.class);
        // The requirement travels as a parcelable extra under the key "requirement", which the
        // receiving screen has to use to read it.
        intent.putExtra("requirement", requirement);
        startActivity(intent);
    }
}
