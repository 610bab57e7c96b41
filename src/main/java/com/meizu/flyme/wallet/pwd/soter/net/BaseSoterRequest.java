/*
 * Base for the request steps in this package: subclasses add form parameters in their constructor
 * and in c(...), start() hands them to PaymentRequests.request, and the Volley reply comes back to
 * onResponse or onErrorResponse. Each of those first records a SoterResult, then calls the
 * subclass's handleResponse or handleFailure, which pass the outcome on to the registered
 * callback.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import android.util.Pair;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.request.AuthParamRequest;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSoterRequest<T> extends PaymentRequests<T> {
    protected SoterResult<?> result;
    protected AuthParamRequest<?> request;
    protected List<Pair<String, String>> params;

    /**
     * Creates the list on first use, so a request that never adds a parameter keeps params null
     * and buildRequest sends only the common ones.
     */
    protected void addParam(String key, String value) {
        if (params == null) {
            params = new ArrayList<>();
        }
        params.add(new Pair<>(key, value));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SoterLog.logWarning(buildTag() + ":request server error:" + error.getMessage());
        // Stored before handleFailure runs, so getResult already reflects the error inside that
        // hook.
        result = SoterResult.fromError(getContext(), error);
        handleFailure();
    }

    @Override
    public void onResponse(T response) {
        SoterLog.logWarning(buildTag() + ":request server success.");
        result = SoterResult.success(response);
        handleResponse(response);
    }

    public SoterResult getResult() {
        return result;
    }

    public void start() {
        SoterLog.logWarning(buildTag() + ":start request server");
        // The parameters are copied when the request is built, so any addParam after this point is
        // not sent.
        this.request = request(getUrl(), getTypeReference(), params);
    }

    abstract String getUrl();

    abstract TypeReference<ResultModel<T>> getTypeReference();

    abstract void handleResponse(T responseModel);

    abstract void handleFailure();

    abstract String getWrapperName();

    private String buildTag() {
        return "MzSoterReq-" + getWrapperName();
    }

}
