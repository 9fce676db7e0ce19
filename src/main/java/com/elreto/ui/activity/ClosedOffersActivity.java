package com.elreto.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.core.Constants;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.adapter.VendorOfferAdapter;
import com.elreto.ui.fragment.VendorLeadsOfferFragment;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Requirement;

import java.util.List;

import javax.inject.Inject;

/**
 * The vendor's closed offers; a tap opens the customer and the chat.
 */
public class ClosedOffersActivity extends ToolbarActivity implements ElretoService.GetOffersCallback,
        VendorOfferAdapter.RequirementClickListener {

    @Inject
    protected ElretoService elretoService;

    private VendorOfferAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        adapter = new VendorOfferAdapter(this, null, this);
        showList(adapter);
        elretoService.getOffers(Constants.CLOSED, this);
    }

    @Override
    public void successGetOffer(String option, List<Requirement> requirements) {
        adapter.setResult(requirements);
        showEmpty(adapter);
    }

    @Override
    public void failureGetOffer(Throwable throwable) {
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequirementClickListener(Requirement requirement) {
        VendorLeadsOfferFragment.openCustomerDetail(this, requirement);
    }
}
