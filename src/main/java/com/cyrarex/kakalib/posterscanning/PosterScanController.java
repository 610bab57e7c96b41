/*
 * Runs one poster scan at a time. startScan takes a camera frame, and a background task saves it
 * to postBg.jpg, turns it into a feature string through KakaPosterScanningEngine, and posts that
 * string to the mtop.etao.kaka.poster.search API. The JSON reply becomes a PosterCard with its
 * list of PosterAction items. Back on the main thread, a found card opens
 * KakaLibPosterScanningResActivity, no card shows the not-match dialog, and a cancelled scan calls
 * the listener's onRetry. The scanning and cancelled flags are shared by the UI calls and the
 * task, and a progress dialog stays up from start to result.
 */
package com.cyrarex.kakalib.posterscanning;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiProperty;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.ApiResponse;
import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.TaoApiRequest;

import com.cyrarex.kaka.posterscanning.KakaPosterScanningEngine;
import com.cyrarex.kakalib.api.ApiRequestBuilder;
import com.cyrarex.kakalib.task.executor.TaskExecutor;
import com.cyrarex.kakalib.task.executor.TaskExecutorBuilder;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.PackageUtils;
import com.cyrarex.kakalib.views.DialogListener;
import com.cyrarex.kakalib.views.NotMatchDialog;
import com.cyrarex.kakalib.views.RequestProgressDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PosterScanController {
    /**
     * Created on first use by getTaskRunner and, being static, shared by every controller
     * instance.
     */
    private static TaskExecutor taskRunner;
    FragmentActivity activity;
    /**
     * Set when the user cancels the loading dialog and cleared at the start of each scan. The task
     * checks it before and after decoding, and the result handler checks it before showing
     * anything.
     */
    private boolean cancelled;
    private PosterScanListener listener;
    /**
     * True from a started scan until its result is handled; while it is set, startScan turns away
     * new frames.
     */
    private boolean scanning;

    public PosterScanController(FragmentActivity fragmentactivity,
            PosterScanListener posterscanlistener) {
        activity = fragmentactivity;
        listener = posterscanlistener;
    }

    private static TaskExecutor getTaskRunner() {
        if (taskRunner == null)
            taskRunner = (new TaskExecutorBuilder()).build();
        return taskRunner;
    }

    /**
     * A null task is ignored; otherwise it runs on the shared executor with an empty argument
     * array.
     */
    private void runTask(DecodeTask<?> decodetask) {
        if (decodetask != null)
            getTaskRunner().execute(decodetask, new Void[0]);
    }

    /**
     * Returns true when a new scan was started and false when one is already running, so a caller
     * can keep offering frames and only the first one while idle is used. The task holds this same
     * data array, so later writes to it by the caller change what gets saved and decoded.
     */
    public boolean startScan(final byte[] data, final int width,
            final int height) {
        boolean flag;
        if (!scanning) {
            scanning = true;
            cancelled = false;
            // The dialog is shown before the task starts, so the user can cancel during both
            // decoding and the network call.
            showLoading();
            flag = true;
            runTask(new DecodeTask<String>() {
                @Override
                public Object loadInput() {
                    return decodeImage();
                }

                // Runs on the background thread. Any earlier postBg.jpg is deleted and the new
                // frame is written in its place, then the frame goes to the engine. The returned
                // string becomes the search content, and a null result ends the task with no card.
                public String decodeImage() {
                    File file = new File(activity.getFilesDir().getPath(),
                            "postBg.jpg");
                    if (file.exists() && file.isFile())
                        file.delete();
                    PackageUtils.writeToFile(data, file);
                    return KakaPosterScanningEngine.getPosterFeature(data,
                            width, height);
                }

            });

        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Keeps the new dialog in loadingDialog so hideLoading can dismiss the same instance.
     * Cancelling it only sets the cancelled flag and leaves the running task to finish.
     */
    private void showLoading() {
        if (activity != null) {
            loadingDialog = RequestProgressDialog.newInstance();
            loadingDialog.setDialogListener(new DialogListener() {

                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    cancelled = true;
                }
            });
            loadingDialog.show(activity.getSupportFragmentManager(), "loadding");
        }
    }

    /**
     * When the field is null, the dialog is looked up by its "loadding" tag in the fragment
     * manager. dismissAllowingStateLoss lets this run even after the activity state has been
     * saved.
     */
    private void hideLoading() {
        if (activity != null) {
            if (loadingDialog == null)
                loadingDialog = (RequestProgressDialog) activity
                        .getSupportFragmentManager().findFragmentByTag(
                                "loadding");
            if (loadingDialog != null)
                loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Ends the scan, removes the loading dialog and offers a retry. Confirming calls the
     * listener's onRetry, and cancelling does nothing.
     */
    private void showNotMatch() {
        scanning = false;
        hideLoading();
        if (activity != null) {
            NotMatchDialog notmatchdialog = NotMatchDialog.newInstance();
            notmatchdialog.setDialogListener(new DialogListener() {
                @Override
                public void onConfirm() {
                    if (listener != null)
                        listener.onRetry();
                }

                @Override
                public void onCancel() {
                }
            });
            notmatchdialog.show(activity.getSupportFragmentManager(),
                    "PosterNotMath");
        }
    }

    /**
     * Sends the feature string s as the content parameter of mtop.etao.kaka.poster.search version
     * 1.0 through syncConnect and parses its result right away. Returns null when the request body
     * is empty or a single byte, or when the reply yields no card.
     */
    public static PosterCard searchPoster(Context context, String s) {
        PosterCard postercard = null;
        TaoApiRequest taoapirequest;
        byte body[];
        taoapirequest = ApiRequestBuilder.createRequest(context,
                "mtop.etao.kaka.poster.search", "1.0");
        taoapirequest.addDataParam("content", s);
        ApiProperty apiproperty = new ApiProperty();
        String tag = "";
        // The same empty tag is the base URL for building the body and the first argument of
        // syncConnect.
        body = buildRequestBody(taoapirequest, tag);
        if (body != null && body.length > 1) {
            apiproperty.setPost(true);
            apiproperty.setPostData(body);
            // Parameters travel in the body as a query string, so the header declares form
            // encoding with UTF-8 to match the bytes from buildRequestBody.
            HashMap hashmap = new HashMap();
            hashmap.put("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            apiproperty.setConnectionHeader(hashmap);
            Logger.debug(tag, "sync req start...");
            postercard = parseResponse(ApiRequestMgr.getInstance().syncConnect(
                    tag, apiproperty));
        }
        return postercard;
    }

    /**
     * Builds the full request URL and keeps only the text after the first '?'. For example,
     * "x?a=1&b=2" gives "a=1&b=2". With no '?', indexOf returns -1, so the whole URL is kept.
     * Returns the UTF-8 bytes, or null if that encoding is unsupported.
     */
    public static byte[] buildRequestBody(TaoApiRequest taoapirequest,
            String baseUrl) {
        byte body[] = null;
        String url = taoapirequest.generalRequestUrl(baseUrl);
        String query = url.substring(1 + url.indexOf("?"));
        try {
            body = query.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Returns null for a missing or empty reply, a reply that ApiResponse does not mark as a
     * success, data without a card, or any exception while reading the card. Otherwise it returns
     * a card whose isValid is still false.
     */
    public static PosterCard parseResponse(ApiResult apiresult) {
        PosterCard postercard = null;
        if (apiresult != null && apiresult.bytedata != null
                && apiresult.bytedata.length >= 1) {
            String s = null;
            try {
                s = new String(apiresult.bytedata, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedencodingexception) {
                Logger.debug("", (new StringBuilder()).append("err: ").append(
                        unsupportedencodingexception.toString()).toString());
                return postercard;
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            Logger.debug("", (new StringBuilder())
                    .append("poster req resp str: ").append(s).toString());
            ApiResponse apiresponse = (new ApiResponse()).parseResult(s);
            if (apiresponse.success && apiresponse.data != null) {
                PosterCard postercard1 = null;
                JSONObject jsonobject = null;
                try {
                    if (!apiresponse.data.isNull("card")) {
                        Logger.debug("", "starting to parse poster scanning json");
                        jsonobject = apiresponse.data.getJSONObject("card");
                        if (postercard1 == null)
                            postercard1 = new PosterCard();
                        postercard1.isValid = false;
                        // rawJson keeps the whole data object, not just the card.
                        postercard1.rawJson = apiresponse.data.toString();
                        postercard1.cardNo = jsonobject.getInt("cardNo");
                        // The card's content field is itself JSON text, so it is parsed a second
                        // time to reach imgId, title and actionList.
                        JSONObject jsonobject1 = new JSONObject(jsonobject
                                .getString("content"));
                        postercard1.imgId = jsonobject1.getString("imgId");
                        postercard1.title = jsonobject1.getString("title");
                        // A null or absent actionList leaves actions null rather than an empty
                        // list. Null entries inside the list are skipped, and so are null entries
                        // in pics.
                        if (!jsonobject1.isNull("actionList")) {
                            postercard1.actions = new ArrayList();
                            JSONArray jsonarray = jsonobject1
                                    .getJSONArray("actionList");
                            short i = 0;
                            while (i < jsonarray.length()) {
                                if (!jsonarray.isNull(i)) {
                                    JSONObject jsonobject2 = jsonarray
                                            .getJSONObject(i);
                                    PosterAction posteraction = new PosterAction();
                                    posteraction.cycle = jsonobject2
                                            .getInt("cycle");
                                    posteraction.time = jsonobject2
                                            .getLong("time");
                                    posteraction.delay = jsonobject2
                                            .getLong("delay");
                                    posteraction.extraInt1 = jsonobject2
                                            .getInt("");
                                    posteraction.extraInt2 = jsonobject2
                                            .getInt("");
                                    if (!jsonobject2.isNull("pics")) {
                                        JSONArray jsonarray1 = jsonobject2
                                                .getJSONArray("pics");
                                        posteraction.pics = new ArrayList();
                                        short j = 0;
                                        while (j < jsonarray1.length()) {
                                            if (!jsonarray1.isNull(j)) {
                                                posteraction.pics
                                                        .add(jsonarray1
                                                                .getString(j));
                                                Logger.debug(
                                                        "",
                                                        String
                                                                .format(
                                                                        "action pic uri: %1$s",
                                                                        new Object[] { jsonarray1
                                                                                .getString(j) }));
                                            }
                                            j++;
                                        }
                                    }
                                    // The action is split at its first colon: the part before it
                                    // is the type and the rest is the value, so "open:abc" gives
                                    // type "open" and value "abc". An action of one character or
                                    // less sets both to null, which replaces the default type
                                    // "back".
                                    posteraction.action = jsonobject2
                                            .getString("action");
                                    if (posteraction.action == null
                                            || posteraction.action.length() <= 1) {
                                        posteraction.actionValue = null;
                                        posteraction.actionType = null;
                                    } else {
                                        int k = posteraction.action
                                                .indexOf(":");
                                        posteraction.actionType = posteraction.action
                                                .substring(0, k);
                                        posteraction.actionValue = posteraction.action
                                                .substring(k + 1,
                                                        posteraction.action
                                                                .length());
                                        Logger.debug(
                                                "",
                                                String
                                                        .format(
                                                                "actiont type: %1$s content: %2$s",
                                                                new Object[] {
                                                                        posteraction.actionType,
                                                                        posteraction.actionValue }));
                                    }
                                    // titColor is optional; without it the action keeps
                                    // Color.WHITE.
                                    if (!jsonobject2.isNull("titColor"))
                                        posteraction.titleColor = jsonobject2
                                                .getInt("titColor");
                                    postercard1.actions.add(posteraction);
                                }
                                i++;
                            }
                        }
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                    postercard1 = null;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                    postercard1 = null;
                }

                if (postercard1 != null)
                    postercard = postercard1;
            }
        }
        return postercard;
    }

    private RequestProgressDialog loadingDialog;

    /**
     * A raw AsyncTask whose overrides hand off to typed helpers. doInBackground goes to
     * decodeInBackground, onPostExecute goes to handleResult on the main thread, and
     * onProgressUpdate goes to publishErrors. Subclasses supply loadInput, which produces the
     * content string for the search.
     */
    abstract class DecodeTask
            <T> extends
                AsyncTask
    {

        /**
         * Checks the shared cancelled flag before and after the possibly slow loadInput, and
         * AsyncTask's own isCancelled before searching. Any of these, a null input or an exception
         * gives null, and exceptions are logged, not rethrown.
         */
        protected PosterCard decodeInBackground(Void... params) {
            try {
                if (cancelled) {
                    return null;
                }
                Object input = loadInput();
                if (cancelled) {
                    return null;
                }
                if (input != null) {
                    return isCancelled() ? null : searchPoster(activity,
                            (String) input);
                }
            } catch (Exception exception) {
                Logger.error("DefaultDecodeTask", (new StringBuilder(
                        "decode()error")).append(
                        exception.getLocalizedMessage()).toString());
            }
            return null;
        }

        public abstract Object loadInput();

        protected void publishErrors(Exception... errors) {
            super.onProgressUpdate((Object[]) errors);
        }

        /**
         * Cancellation wins even when a card was found: the listener gets onRetry, the dialog is
         * hidden and scanning is cleared. A null card goes to showNotMatch, which clears scanning
         * itself.
         */
        protected void handleResult(PosterCard postercard) {
            super.onPostExecute(postercard);
            if (cancelled) {
                if (listener != null) {
                    listener.onRetry();
                }
                hideLoading();
                scanning = false;
                return;
            }
            if (postercard == null) {
                showNotMatch();
                return;
            }
            hideLoading();
            scanning = false;
            // The card is passed as a Serializable extra under kakaPosterScanningModel, which
            // works because PosterCard and PosterAction implement Serializable.
            Intent intent = new Intent(activity,
                    KakaLibPosterScanningResActivity.class);
            intent.putExtra("kakaPosterScanningModel", postercard);
            activity.startActivity(intent);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return decodeInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleResult((PosterCard) obj);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            publishErrors((Exception[]) values);
        }
    }

    /**
     * Told when the user should scan again: after a cancelled scan, or on confirming the not-match
     * dialog.
     */
    public static interface PosterScanListener {
        public void onRetry();
    }

}
