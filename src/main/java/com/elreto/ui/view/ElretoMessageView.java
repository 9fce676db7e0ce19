/*
 * Builds a centred, vertical placeholder in code, with an ImageView above a centred TextView, and
 * hides it (GONE) from construction. Callers set the text and drawable, then call show or hide,
 * which only switch between VISIBLE and GONE; GONE also gives up the layout space.
 */
package com.elreto.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picture with a line of text under it, shown in place of content (no network, no data). It
 * starts hidden.
 */
public class ElretoMessageView extends LinearLayout {
    private final ImageView image;
    private final TextView text;

    /**
     * LayoutInflater calls this two-argument constructor when the view is declared in XML.
     */
    public ElretoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text);
        setVisibility(GONE);
    }

    public void setMessageText(String message) {
        text.setText(message);
    }

    public void setMessageImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
