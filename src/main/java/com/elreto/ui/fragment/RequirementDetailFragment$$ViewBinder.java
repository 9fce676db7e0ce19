/*
 * Butter Knife binder for RequirementDetailFragment: bind returns an InnerUnbinder that, while
 * being constructed, finds five views by id in the source and stores them in the fragment's
 * fields, and its unbind later sets those fields back to null. Its structure matches
 * CustomerDetailFragment$$ViewBinder and differs only in the views bound.
 */
package com.elreto.ui.fragment;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;

public class RequirementDetailFragment$$ViewBinder<T extends com.elreto.ui.fragment.RequirementDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.elreto.ui.fragment.RequirementDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws when the id is missing or the view is of another type.
      target.imageGrid = finder.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", GridView.class);
      target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
      target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
      target.endDate = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
      target.uploadedImages = finder.findRequiredViewAsType(source, R.id.upload_images, "field 'uploadedImages'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageGrid = null;
      target.type = null;
      target.desc = null;
      target.endDate = null;
      target.uploadedImages = null;

      this.target = null;
    }
  }
}
