/*
 * Stand-in for the R2 SDK's async task (the publisher's SDK, not served): doInBackground runs on
 * a thread of its own, then onPostExecute, or onCancelled after a cancel, on the UI thread.
 */
package com.evrania.sdk.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class R2SdkAsyncTask<T> {
    private volatile boolean cancelled = false;
    private Thread worker;

    public abstract Activity getOwnerActivity();

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    protected void onCancelled() {
    }

    public void execute() {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = doInBackground();
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled)
                            onCancelled();
                        else
                            onPostExecute(result);
                    }
                });
            }
        }, "R2SdkAsyncTask");
        worker.start();
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning && worker != null)
            worker.interrupt();
    }
}
