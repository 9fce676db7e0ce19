/*
 * Loads the bundled Roboto typeface from app assets once and caches it; getInstance lazily creates
 * one shared instance under a class-wide lock.
 */
package in.dortarix.godel.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class CustomFont {

    private static final String LOG_TAG = CustomFont.class.getName();
    private static CustomFont _instance = null;

    private Context context;
    private Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public CustomFont(Context context) {
        this.context = context;
    }

    /**
     * Existing instances keep their cache; the next getInstance builds a new one.
     */
    public void resetSingleton() {
        _instance = null;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored until resetSingleton
     * runs.
     */
    public static CustomFont getInstance(Context context) {
        synchronized (CustomFont.class) {
            if (_instance == null) {
                _instance = new CustomFont(context);
            }
            return _instance;
        }
    }

    public Typeface getTypeFace() {
        Typeface tf = fontCache.get("dortarix/Roboto.ttf");
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(),"dortarix/Roboto.ttf");
            } catch (Exception e) {
                DortarixLogger.trackAndLogException(LOG_TAG, "Error Loading Custom Font Roboto: " + e.getMessage(), e);
                // The fallback is cached too, so this instance never retries a failed load.
                tf = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
            fontCache.put("dortarix/Roboto.ttf", tf);
        }
        return tf;
    }

}
