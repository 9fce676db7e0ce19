/*
 * Binds the five text views of a requirement row to a RequirementHolderView: type, description,
 * expiry date, photo count and reply count. The constructor looks each one up by id and type.
 * unbind sets all five to null, and its own target reference too.
 */
package com.elreto.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;

public class CustomerRequirementAdapter$RequirementHolderView$$ViewBinder<T extends CustomerRequirementAdapter.RequirementHolderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CustomerRequirementAdapter.RequirementHolderView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, naming the quoted field, if the id is absent or the view is not a
      // TextView.
      target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
      target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
      target.expiryDate = finder.findRequiredViewAsType(source, R.id.expiry_date, "field 'expiryDate'", TextView.class);
      target.photoText = finder.findRequiredViewAsType(source, R.id.photo_text, "field 'photoText'", TextView.class);
      target.repliesText = finder.findRequiredViewAsType(source, R.id.replies_text, "field 'repliesText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice: the target is set to null at the end, so a repeat call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.type = null;
      target.desc = null;
      target.expiryDate = null;
      target.photoText = null;
      target.repliesText = null;

      this.target = null;
    }
  }
}
