/*
 * Copies the chat layout's views into the ChatFragment's bound fields and later clears them. bind
 * only creates an InnerUnbinder, whose constructor looks up every view by resource id through the
 * Finder, checking that each one is present and of the expected class. unbind nulls the same
 * fields, then its own target reference, so each binding can be released once.
 */
package com.elreto.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;
import com.elreto.ui.view.ElretoMessageView;
import com.elreto.ui.view.ElretoProgressBar;

/**
 * The Unbinder returned by bind is the only handle that can release the fragment's view fields, so
 * the caller keeps it for as long as the view lives.
 */
public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChatFragment> implements Unbinder {

    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup names its field in the description string, which goes into the error if the id
      // is absent from the layout or the view has another class; the ids here must match the
      // layout exactly, including the mixed-case send_Button.
      target.messageView = finder.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", ElretoMessageView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.elreto_progress_bar, "field 'progressBar'", ElretoProgressBar.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.chat_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.chatRecyclerView = finder.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
      target.input = finder.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
      target.sendButton = finder.findRequiredViewAsType(source, R.id.send_Button, "field 'sendButton'", ImageView.class);
      target.gallery = finder.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", ImageView.class);
      target.offerText = finder.findRequiredViewAsType(source, R.id.offerTxt, "field 'offerText'", TextView.class);
      target.offerAction = finder.findRequiredViewAsType(source, R.id.offerAction, "field 'offerAction'", RelativeLayout.class);
      target.offerActionButtonText = finder.findRequiredViewAsType(source, R.id.offerActionButtonText, "field 'offerActionButtonText'", TextView.class);
      target.loaderOffer = finder.findRequiredViewAsType(source, R.id.loaderOffer, "field 'loaderOffer'", ProgressBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.messageView = null;
      target.progressBar = null;
      target.swipeRefreshLayout = null;
      target.chatRecyclerView = null;
      target.input = null;
      target.sendButton = null;
      target.gallery = null;
      target.offerText = null;
      target.offerAction = null;
      target.offerActionButtonText = null;
      target.loaderOffer = null;

      // The reference is cleared last, after all fields, so the check above can spot a repeated
      // call and this object no longer holds the fragment.
      this.target = null;
    }
  }
}
