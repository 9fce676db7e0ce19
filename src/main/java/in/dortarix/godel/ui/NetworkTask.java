/*
 * Runs a subclass's doInBackground on a background thread through a fresh AsyncTask on each
 * execute call, then reports the outcome on the main thread: a value goes to onPostExecute, and a
 * caught Exception goes to onError. AsyncTaskResult carries one of the two across threads. The
 * default onError shows a non-cancelable No Internet alert with the text from setMessage, and
 * onAlertDismiss is the hook called when that alert closes.
 */
package in.dortarix.godel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import in.dortarix.godel.util.DortarixLogger;

public abstract class NetworkTask<Params, Progress, Result> {

    private static final String LOG_TAG = NetworkTask.class.getName();
    /**
     * One builder is reused, so each onError call reconfigures it and creates and shows a new
     * dialog from it.
     */
    private final AlertDialog.Builder builder;
    private String message;

    public NetworkTask(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    protected void onError(Exception error) {
        builder.setMessage(getMessage())
        .setTitle("No Internet")
        .setCancelable(false)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
               }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The listener is attached after show, which still catches the dismissal caused by tapping
        // OK.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAlertDismiss(dialog);
            }
        });

    }

    protected void onAlertDismiss(DialogInterface dialog) {
    }

    protected void onPostExecute(Result result) {}

    public void execute(Params... params) {
        new AsyncTask<Params, Progress, AsyncTaskResult>() {
            @Override
            protected AsyncTaskResult doInBackground(Params... params) {
                AsyncTaskResult returnValue;
                try{
                    Result result = NetworkTask.this.doInBackground(params);
                    returnValue = new AsyncTaskResult<Result>(result);
                } catch (Exception e) {
                    DortarixLogger.trackAndLogException(LOG_TAG, "Exception while executing network task " + e.getMessage(), e);
                    returnValue = new AsyncTaskResult<Result>(e);
                }
                return returnValue;
            }
            protected void onPostExecute(AsyncTaskResult result) {
                // A non-null error wins; a null result with no error still reaches onPostExecute
                // as null.
                if (result.getError() != null) {
                    NetworkTask.this.onError(result.getError());
                } else {
                    NetworkTask.this.onPostExecute((Result) result.getResult());
                }
            }
        }.execute(params);
    }

    protected abstract Result doInBackground(Params... params);

    public class AsyncTaskResult<T> {
        private T result;
        private Exception error;
        public T getResult() {
            return result;
        }
        public Exception getError() {
            return error;
        }
        public AsyncTaskResult(T aResult) {
            this.result = aResult;
        }
        public AsyncTaskResult(Exception anError) {
            this.error = anError;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
