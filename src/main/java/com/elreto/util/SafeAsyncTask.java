package com.elreto.util;

import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Runs call() off the main thread. An exception it throws is logged and goes no further.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    public void execute() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    call();
                } catch (Exception e) {
                    Log.w("SafeAsyncTask", "Background task failed", e);
                }
            }
        });
    }
}
