/*
 * Runs a stream callback on a background thread in path-only mode, then runs a completion task on
 * the main thread.
 */
package com.velrodor.investmentadviser.cache;

import android.os.AsyncTask;

final class SaveTask extends AsyncTask<Void, Void, Void> {
    final ImageLoader.StreamCallback callback;
    final String savePath;
    final Runnable completionTask;

    SaveTask(ImageLoader.StreamCallback callback, String savePath, Runnable completionMsg) {
        this.callback = callback;
        this.savePath = savePath;
        this.completionTask = completionMsg;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // With a null request and a null stream, a FileSaveCallback loads directly from savePath
        // without copying anything.
        callback.onStreamReceived(null, null, savePath);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        completionTask.run();
    }
}
