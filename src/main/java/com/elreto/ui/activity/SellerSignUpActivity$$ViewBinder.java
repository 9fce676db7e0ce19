/*
 * Binds the seller sign-up screen's views into the activity's fields and later releases them. bind
 * passes the work to InnerUnbinder, whose constructor looks up each view id in source through the
 * Finder, checks its class and assigns the matching field. unbind sets those same fields back to
 * null and drops the target, so each binding can be released once.
 */
package com.elreto.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;
import com.elreto.ui.view.AskGiveCompletionView;
import com.elreto.ui.view.ElretoMessageView;
import com.elreto.ui.view.ElretoProgressBar;
import com.elreto.ui.view.RoundedImageView;

public class SellerSignUpActivity$$ViewBinder<T extends SellerSignUpActivity> implements ViewBinder<T> {
  /**
   * Binding happens entirely inside the constructor below. The returned Unbinder is the only
   * handle for clearing the fields again.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound activity between bind and unbind. A null target means the bindings have
   * already been released.
   */
  protected static class InnerUnbinder<T extends SellerSignUpActivity> implements Unbinder {
    protected T target;

    /**
     * Fields are assigned in this order, so if a lookup fails, the fields after it stay unset.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. A missing id or a view of another class makes the finder throw,
      // and the quoted field name appears in the error message.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.messageView = finder.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", ElretoMessageView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.elreto_progress_bar, "field 'progressBar'", ElretoProgressBar.class);
      target.userProfileForm = finder.findRequiredViewAsType(source, R.id.user_profile_form, "field 'userProfileForm'", ScrollView.class);
      target.uploadPercentage = finder.findRequiredViewAsType(source, R.id.percent_upload, "field 'uploadPercentage'", TextView.class);
      target.profileImage = finder.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", RoundedImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
      target.business = finder.findRequiredViewAsType(source, R.id.business, "field 'business'", EditText.class);
      target.countryCode = finder.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", EditText.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
      target.ask = finder.findRequiredViewAsType(source, R.id.ask, "field 'ask'", AskGiveCompletionView.class);
      target.give = finder.findRequiredViewAsType(source, R.id.give, "field 'give'", AskGiveCompletionView.class);
      target.keyword = finder.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", AutoCompleteTextView.class);
      target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
      target.mapLayout = finder.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.messageView = null;
      target.progressBar = null;
      target.userProfileForm = null;
      target.uploadPercentage = null;
      target.profileImage = null;
      target.name = null;
      target.business = null;
      target.countryCode = null;
      target.phone = null;
      target.ask = null;
      target.give = null;
      target.keyword = null;
      target.location = null;
      target.mapLayout = null;

      // Dropping the target makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
