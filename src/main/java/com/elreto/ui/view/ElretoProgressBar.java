/*
 * Lays out an indeterminate ProgressBar above a centred message in a vertical, centred layout that
 * starts hidden. show and hide only toggle between VISIBLE and GONE and leave the message alone,
 * so text from setMessage stays for the next show.
 */
package com.elreto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreto.R;

/**
 * A spinner with a message under it. It starts hidden; the message stays "Please wait..." until
 * setMessage changes it.
 */
public class ElretoProgressBar extends LinearLayout {
    private final TextView message;

    public ElretoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // The default text is the string resource please_wait.
        message.setText(R.string.please_wait);
        addView(message);
        setVisibility(GONE);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
