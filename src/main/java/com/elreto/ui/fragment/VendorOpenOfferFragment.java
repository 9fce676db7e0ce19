package com.elreto.ui.fragment;

import com.elreto.core.Constants;

/**
 * The vendor's open offers: the leads tab's list with status "open".
 */
public class VendorOpenOfferFragment extends VendorLeadsOfferFragment {

    @Override
    protected String getStatus() {
        return Constants.OPEN;
    }
}
