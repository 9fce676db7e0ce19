/*
 * Butterknife view binder for UserPointsAdapter.PointsViewHolder. The InnerUnbinder built by bind
 * looks up five TextViews in source by id and assigns them to the holder, and unbind nulls them
 * again. A second unbind on the same unbinder throws.
 */
package com.elreto.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;

public class UserPointsAdapter$PointsViewHolder$$ViewBinder<T extends UserPointsAdapter.PointsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UserPointsAdapter.PointsViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each id must be found in source as a TextView; the quoted field name is used only in
            // the error for a missing view.
            target.dayText = finder.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
            target.monthText = finder.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
            target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
            target.pointsType = finder.findRequiredViewAsType(source, R.id.points_type, "field 'pointsType'", TextView.class);
            target.pointValue = finder.findRequiredViewAsType(source, R.id.point_value, "field 'pointValue'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.dayText = null;
            target.monthText = null;
            target.type = null;
            target.pointsType = null;
            target.pointValue = null;

            // Clearing the target is what makes a later unbind call fail the null check.
            this.target = null;
        }
    }
}
