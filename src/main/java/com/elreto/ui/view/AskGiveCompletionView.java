/*
 * Token input field whose tokens are plain strings. Each token is drawn from an inflated chip
 * layout that shows its text, and any typed text can become a token as it is.
 */
package com.elreto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.R;
import com.tokenautocomplete.TokenCompleteTextView;

public class AskGiveCompletionView extends TokenCompleteTextView<String> {
    public AskGiveCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(String object) {
        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent with attachToRoot false gives the chip the parent's layout
        // params without adding it to the parent. The cast requires the layout root to be a
        // LinearLayout.
        LinearLayout view = (LinearLayout)l.inflate(R.layout.ask_give_token, (ViewGroup)getParent(), false);
        ((TextView)view.findViewById(R.id.ask_give)).setText(object);
        return view;
    }

    @Override
    protected String defaultObject(String completionText) {
        return completionText;
    }
}
