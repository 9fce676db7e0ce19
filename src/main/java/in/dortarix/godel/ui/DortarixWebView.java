package in.dortarix.godel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view showing the bank's (ACS) page, with JavaScript on. */
public class DortarixWebView extends WebView {

    public DortarixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
