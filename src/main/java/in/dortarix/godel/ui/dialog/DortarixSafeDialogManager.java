/*
 * Shows an info dialog whose image is loaded from a cached file, and downloads that image in the
 * background when no cached copy exists. A show call inflates an ImageView, then reads the cached
 * bitmap on a worker thread. If no bitmap exists and no download is running, the call starts
 * ImageDownloader and shows nothing. A download runs only on wifi, and it writes the PNG that
 * later show calls read. One shared instance holds the dialog, the download flag and the fragment.
 * Each step sends a UI event to the tracker.
 */
package in.dortarix.godel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import in.dortarix.godel.R;
import in.dortarix.godel.analytics.Event;
import in.dortarix.godel.analytics.GodelTracker;
import in.dortarix.godel.core.RestClient;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.util.FileUtil;
import in.dortarix.godel.util.DortarixLogger;
import in.dortarix.godel.util.SessionInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DortarixSafeDialogManager {
    private static final String LOG_TAG = DortarixSafeDialogManager.class.getName();

    private final DortarixBrowserFragment browserFragment;
    /**
     * Reused across show calls until it is cancelled; the cancel listener sets it back to null so
     * the next show builds a new dialog.
     */
    private Dialog dortarixSafeDialog;
    private static final String DORTARIX_INFO_IMAGE_URL = "https://assets.example/imageResources/info/info_dialog.png";
    private static final String DORTARIX_INFO_FILE_NAME = "dortarix_info_dialog.png";
    /**
     * Set on the downloader's worker thread when a wifi download starts and cleared in its
     * onPostExecute, so show calls made while a download runs don't start another.
     */
    private boolean isDownloadingImage = false;
    public static final String DORTARIX_SECURE_LOGO_DIALOG_LABEL = "dortarix_secure_logo_dialog";

    private DortarixSafeDialogManager(DortarixBrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    private static DortarixSafeDialogManager _instance;

    /**
     * Clearing the field first makes getInstance build a new instance for this fragment;
     * getInstance alone would keep the old instance and ignore the argument.
     */
    public static void init(DortarixBrowserFragment browserFragment) {
        _instance = null;
        getInstance(browserFragment);
    }

    /**
     * Clears the static instance even though it is an instance method; the next getInstance call
     * creates a fresh manager for whatever fragment it is given.
     */
    public void resetSingleton() {
        _instance = null;
    }

    /**
     * The fragment argument is used only when no instance exists yet; later calls return the
     * existing instance bound to the first fragment.
     */
    public static DortarixSafeDialogManager getInstance(DortarixBrowserFragment browserFragment) {
        synchronized (DortarixSafeDialogManager.class) {
            if (_instance == null) {
                _instance = new DortarixSafeDialogManager(browserFragment);
            }
            return _instance;
        }
    }

    public void showDortarixSecureDialog() {
        // Inflated before the task runs; this view becomes the dialog content only if no dialog
        // exists yet.
        final ImageView dortarixSecure = (ImageView)getDortarixSecureView(R.layout.dortarix_secure_info);

        // Retrieve bitmaps to show
        AsyncTask<Void, Void, Bitmap> backgroundTask = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // On first use nothing is cached, so null comes back and a download is started;
                // this call then shows nothing, and a later call picks up the saved file.
                Bitmap secureBitmap = loadBitmapFromFile(browserFragment.getAttachedActivity(), DORTARIX_INFO_FILE_NAME, false);
                if (secureBitmap == null && !isDownloadingImage) {
                    ImageDownloader imageDownloader = new ImageDownloader(browserFragment.getAttachedActivity());
                    // Only the first argument is read, as the URL.
                    imageDownloader.execute(DORTARIX_INFO_IMAGE_URL, null, null);
                }
                return secureBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {

                try {
                    // Returns silently when there is no image yet or the fragment has lost its
                    // activity, so no dialog is shown in those cases.
                    if (bitmap == null || dortarixSecure == null || browserFragment.getAttachedActivity() == null) {
                        return;
                    }
                    dortarixSecure.setImageBitmap(bitmap);
                    showDortarixSafeDialog(dortarixSecure);
                } catch (WindowManager.BadTokenException e) {
                    DortarixLogger.trackAndLogException(LOG_TAG, "Activity was killed while showing Dialog", e);
                } catch (Exception e) {
                    DortarixLogger.trackAndLogException(LOG_TAG, "Exception while showing Dortarix secure Dialog", e);
                }
            }
        };

        backgroundTask.execute();
    }

    /**
     * Reads raw bytes through FileUtil, from assets or internal storage according to isAsset, and
     * decodes them. It returns null for a missing file, for bytes BitmapFactory cannot decode, or
     * for any exception.
     */
    private Bitmap loadBitmapFromFile(Context context, String filePath, boolean isAsset) {
        Bitmap bitmap = null;
        try {
            byte[] image;
            if(isAsset) {
                image = FileUtil.getAssetFileAsByte(filePath,context);
            } else {
                image = FileUtil.getInternalStorageFileAsByte(filePath,context);
            }
            if(image != null) {
                bitmap = BitmapFactory.decodeByteArray(image ,0, image.length);
            }
        } catch (Exception e) {
            DortarixLogger.trackAndLogException(LOG_TAG, "Exception while loading bitmap file", e);
            bitmap = null;
        }
        return bitmap;
    }
    private View getDortarixSecureView(int res) {
        LayoutInflater inflater = LayoutInflater.from(browserFragment.getAttachedActivity());
        return inflater.inflate(res, null);
    }

    /**
     * When a dialog already exists, the view passed here is ignored and the existing content
     * stays.
     */
    private void showDortarixSafeDialog(View dortarix_secure) {
        if(dortarixSafeDialog == null) {
            dortarixSafeDialog = new Dialog(browserFragment.getAttachedActivity());
            dortarixSafeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dortarixSafeDialog.setCanceledOnTouchOutside(true);
            dortarixSafeDialog.setContentView(dortarix_secure);
            dortarixSafeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dortarixSafeDialog = null;
                }
            });
        }
        // The else branch runs both when the dialog is already showing and when no current
        // fragment exists.
        if(dortarixSafeDialog!=null && !dortarixSafeDialog.isShowing() && browserFragment.getCurrentFragment() != null){
                sendDortarixSafeDialogEvent("showing_at_" + browserFragment.getCurrentFragment().getClass().getSimpleName());
                dortarixSafeDialog.show();
        } else {
            sendDortarixSafeDialogEvent("No fragment visible. Not showing dialog");
        }
    }

    public void dismissDortarixSafeDialog() {
        if(dortarixSafeDialog!=null && dortarixSafeDialog.isShowing()){
            // cancel() rather than dismiss() so the OnCancelListener runs and clears the stored
            // dialog.
            dortarixSafeDialog.cancel();
            DortarixLogger.d(LOG_TAG, "Dismissing dortarix safe dialog");
            sendDortarixSafeDialogEvent("dismiss");
        }
    }

    /**
     * Exceptions from building or sending the event are logged and swallowed, so analytics
     * failures never interrupt dialog handling.
     */
    private void sendDortarixSafeDialogEvent(String value) {
        try {
            Event dialogEvent = new Event().setLabel(DORTARIX_SECURE_LOGO_DIALOG_LABEL)
                    .setValue(value)
                    .setCategory(Event.Category.UI);
            GodelTracker.getInstance().trackEvent(dialogEvent);
        } catch (Exception e) {
            DortarixLogger.trackAndLogException(LOG_TAG, "Exception while sending dortarix safe dialog event", e);
        }
    }

    private class ImageDownloader extends AsyncTask<String, Void, Void>{
        private final String LOG_TAG = ImageDownloader.class.getName();
        private Context context;

        private ImageDownloader(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(String... location){
            try {
                // Downloads only when the network type string is exactly "wifi"; on any other
                // network the task just returns and the flag stays false.
                if(SessionInfo.getInstance().networkInfo(context).equals("wifi")) {
                    sendDortarixSafeDialogEvent("downloading_image");
                    isDownloadingImage = true;
                    // A null response makes image.length throw NullPointerException, which the
                    // RuntimeException catch logs; an undecodable response yields a null bitmap,
                    // and compress then throws inside saveBitmapToFile, reaching the same catch.
                    byte[] image = RestClient.get(location[0]);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    sendDortarixSafeDialogEvent("downloaded_image");
                    saveBitmapToFile(context, bitmap, DORTARIX_INFO_FILE_NAME);
                }
            } catch (RuntimeException e) {
                DortarixLogger.trackAndLogException(LOG_TAG, "Error Downloading Image ", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v){
            // Runs on the UI thread after doInBackground, whether or not a download happened.
            isDownloadingImage = false;
        }

        private void saveBitmapToFile(Context context, Bitmap bitmapImage, String fileName) {
            try {
                // Writes into the app-private "dortarix" directory, overwriting any earlier file
                // of the same name.
                File file = new File(context.getDir("dortarix", Context.MODE_PRIVATE), fileName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 100 has no effect; the finally block
                    // closes the stream even if compress throws.
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } finally {
                    fos.close();
                }
                sendDortarixSafeDialogEvent("saved_image");
            } catch (FileNotFoundException e) {
                DortarixLogger.trackAndLogException(LOG_TAG, "File not found ", e);
            } catch (IOException e) {
                DortarixLogger.trackAndLogException(LOG_TAG, "IO exception ", e);
            }
        }

    }
}
