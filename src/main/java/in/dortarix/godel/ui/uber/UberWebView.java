package in.dortarix.godel.ui.uber;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

/**
 * The "uber" overlay: a web view laid over the bank page whose script drives the page through
 * UberInterface. It can be hidden, destroyed, and ask for a soft keyboard of a given kind.
 */
public class UberWebView extends WebView {

    private int inputType = InputType.TYPE_CLASS_TEXT;

    public UberWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setUberVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Takes the overlay off the screen and frees it; later calls do nothing more. */
    public void destroyAllUberInstance() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            destroy();
        }
    }

    public void requestKeyboardShow() {
        showKeyboard(InputType.TYPE_CLASS_TEXT);
    }

    public void requestNumericKeyboardShow() {
        showKeyboard(InputType.TYPE_CLASS_NUMBER);
    }

    public void requestPasswordKeyboardShow() {
        showKeyboard(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void requestPhoneKeyboardShow() {
        showKeyboard(InputType.TYPE_CLASS_PHONE);
    }

    public void requestKeyboardHide() {
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void showKeyboard(int type) {
        inputType = type;
        requestFocus();
        inputMethodManager().restartInput(this);
        inputMethodManager().showSoftInput(this, 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        outAttrs.inputType = inputType;
        return connection;
    }
}
