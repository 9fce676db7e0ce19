/*
 * Butterknife view binder for VendorOfferAdapter.RequirementHolderView. bind returns an
 * InnerUnbinder whose constructor finds eight views in source by id (an ImageView, six TextViews
 * and a LinearLayout) and writes them into the holder's fields. unbind nulls the same eight fields
 * and then drops the target, so each unbinder serves one bind and one unbind.
 */
package com.elreto.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;

public class VendorOfferAdapter$RequirementHolderView$$ViewBinder<T extends VendorOfferAdapter.RequirementHolderView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends VendorOfferAdapter.RequirementHolderView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup needs its id present in source with the stated type; the quoted field
            // name appears only in the error for a missing view.
            target.customerImage = finder.findRequiredViewAsType(source, R.id.customer_image, "field 'customerImage'", ImageView.class);
            target.customerName = finder.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
            target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
            target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
            target.endDate = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
            target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
            target.photoText = finder.findRequiredViewAsType(source, R.id.photo_text, "field 'photoText'", TextView.class);
            target.locationLayout = finder.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Fails once the target has been cleared, so unbind cannot run twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.customerImage = null;
            target.customerName = null;
            target.type = null;
            target.desc = null;
            target.endDate = null;
            target.location = null;
            target.photoText = null;
            target.locationLayout = null;

            this.target = null;
        }
    }
}
