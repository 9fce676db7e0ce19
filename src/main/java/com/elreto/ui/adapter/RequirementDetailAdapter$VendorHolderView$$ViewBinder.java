/*
 * Butterknife view binder for RequirementDetailAdapter.VendorHolderView. bind creates an
 * InnerUnbinder whose constructor looks up the holder's five views in source by id and stores them
 * in the holder's fields. unbind sets those fields back to null. Each unbinder can be unbound
 * once.
 */
package com.elreto.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;
import com.elreto.ui.view.RoundedImageView;

public class RequirementDetailAdapter$VendorHolderView$$ViewBinder<T extends RequirementDetailAdapter.VendorHolderView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RequirementDetailAdapter.VendorHolderView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup requires the id to exist in source as the given type; the quoted field
            // name only labels the error when it does not.
            target.vendorImage = finder.findRequiredViewAsType(source, R.id.vendor_image, "field 'vendorImage'", RoundedImageView.class);
            target.vendorName = finder.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendorName'", TextView.class);
            target.vendorPhone = finder.findRequiredViewAsType(source, R.id.vendor_phone, "field 'vendorPhone'", TextView.class);
            target.vendorLocation = finder.findRequiredViewAsType(source, R.id.vendor_location, "field 'vendorLocation'", TextView.class);
            target.vendorBusiness = finder.findRequiredViewAsType(source, R.id.vendor_business, "field 'vendorBusiness'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vendorImage = null;
            target.vendorName = null;
            target.vendorPhone = null;
            target.vendorLocation = null;
            target.vendorBusiness = null;

            // Dropping the target makes any second unbind throw the IllegalStateException above.
            this.target = null;
        }
    }
}
