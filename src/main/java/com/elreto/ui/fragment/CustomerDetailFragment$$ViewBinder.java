/*
 * Butter Knife view binder for CustomerDetailFragment: bind creates an InnerUnbinder whose
 * constructor looks up nine views by resource id in the given source and assigns them to the
 * fragment's fields, and unbind sets those same fields to null. The unbinder keeps the fragment
 * reference so that unbinding can happen only once.
 */
package com.elreto.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;

public class CustomerDetailFragment$$ViewBinder<T extends com.elreto.ui.fragment.CustomerDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens right away inside the constructor; the returned Unbinder is what the caller
    // must keep to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.elreto.ui.fragment.CustomerDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
      // field name is used in that error message.
      target.profilePhoto = finder.findRequiredViewAsType(source, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.nameLayout = finder.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
      target.locationLayout = finder.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
      target.businessLayout = finder.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", RelativeLayout.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
      target.business = finder.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
      target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
      target.phoneLayout = finder.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.profilePhoto = null;
      target.name = null;
      target.nameLayout = null;
      target.locationLayout = null;
      target.businessLayout = null;
      target.phone = null;
      target.business = null;
      target.location = null;
      target.phoneLayout = null;

      // Clearing the stored reference marks the bindings as released and stops the unbinder from
      // holding on to the fragment.
      this.target = null;
    }
  }
}
