/*
 * Binds PostRequirementActivity's nine view fields to their layout views and later clears them.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id on the given source
 * and assigns it to the target. The returned Unbinder sets the same fields back to null and drops
 * its target reference, so it works once.
 */
package com.elreto.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;
import com.elreto.ui.view.ElretoProgressBar;

public class PostRequirementActivity$$ViewBinder<T extends PostRequirementActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The lookups run in the constructor, so when bind returns, every field has been set or a
        // lookup has thrown.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PostRequirementActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: a missing id or a view of another class makes the finder
            // throw, and the quoted text names the field in that error.
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.progressBar = finder.findRequiredViewAsType(source, R.id.elreto_progress_bar, "field 'progressBar'", ElretoProgressBar.class);
            target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", AutoCompleteTextView.class);
            target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
            target.endDate = finder.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
            target.endDateLayout = finder.findRequiredViewAsType(source, R.id.end_date_layout, "field 'endDateLayout'", RelativeLayout.class);
            target.imageGrid = finder.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", GridView.class);
            target.uploadImageLayout = finder.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'uploadImageLayout'", RelativeLayout.class);
            target.uploadImage = finder.findRequiredViewAsType(source, R.id.upload_images, "field 'uploadImage'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.toolbar = null;
            target.progressBar = null;
            target.type = null;
            target.desc = null;
            target.endDate = null;
            target.endDateLayout = null;
            target.imageGrid = null;
            target.uploadImageLayout = null;
            target.uploadImage = null;

            // Clearing the reference makes any later unbind call fail the check above.
            this.target = null;
        }
    }
}
