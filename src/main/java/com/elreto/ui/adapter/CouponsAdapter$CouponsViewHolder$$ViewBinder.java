/*
 * Binds the four views of a coupon row to a CouponsViewHolder and later clears them. bind looks
 * each view up by id in the source and casts it to the field's type. unbind sets all four fields,
 * and its own target, to null.
 */
package com.elreto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;

public class CouponsAdapter$CouponsViewHolder$$ViewBinder<T extends CouponsAdapter.CouponsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponsAdapter.CouponsViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
      // or the view has a different type.
      target.couponImage = finder.findRequiredViewAsType(source, R.id.image, "field 'couponImage'", ImageView.class);
      target.vendorName = finder.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendorName'", TextView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.coupon_title, "field 'title'", TextView.class);
      target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.couponImage = null;
      target.vendorName = null;
      target.title = null;
      target.date = null;

      this.target = null;
    }
  }
}
