/*
 * Holds the outcome of one server request, built only through the static factories: either success
 * data, or an error with a code and a message. fromError separates server errors carried as an
 * ApiError cause, which are marked as business errors with the server's code, from every other
 * failure, which gets code -1 and the generic network error text.
 */
package com.meizu.flyme.wallet.pwd.soter.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.network.ApiError;

import org.json.JSONObject;

public class SoterResult<T> {

    // Server code whose error message carries the remaining validation attempts.
    private static final int SOTER_VALIDATOR_ERROR_CODE = 210001;

    private final boolean isBusinessError;

    private final int code;

    private final String message;

    private final T data;

    /**
     * -1 means unknown; only fromError sets it, and only to a parsed value of 0 or more.
     */
    private int remainTimes = -1;

    private SoterResult(boolean biz, int code, String msg, T data) {
        this.isBusinessError = biz;
        this.code = code;
        this.message = msg;
        this.data = data;
    }

    private static SoterResult<?> create(boolean biz, int code, String msg) {
        return new SoterResult<>(biz, code, msg, null);
    }

    public static SoterResult<?> fromError(Context context, VolleyError error) {
        SoterResult<?> result;
        if (error.getCause() != null && error.getCause() instanceof ApiError) {
            ApiError apiError = (ApiError) error.getCause();
            int errCode = apiError.getStatusCode();
            String errMsg = apiError.getMessage();
            // An empty server message is replaced by the network_error string.
            result = create(true, errCode,
                    TextUtils.isEmpty(errMsg) ?
                            context.getString(R.string.network_error) : errMsg);

            if (SOTER_VALIDATOR_ERROR_CODE == errCode) {
                // For example, an error body of {"remain_times":2} sets remainTimes to 2; a
                // missing key or a body that is not JSON leaves it at -1.
                int remainTimes = parseRemainTimes(apiError.getErrorMessage());
                if (remainTimes >= 0) {
                    result.remainTimes = remainTimes;
                }
            }
        } else {
            result = failure(context);
        }
        return result;
    }

    public static <T> SoterResult<T> success(T data) {
        // Code -1 and a null message; isSuccess relies on that null message.
        return new SoterResult<>(false, -1, null, data);
    }

    public static SoterResult failure(Context context) {
        return create(false, -1,
                context.getString(R.string.network_error));
    }

    public boolean isSuccess() {
        // Both error paths set a non-null message, so only results built by success() pass.
        return !isBusinessError && message == null;
    }

    /**
     * A wrong payment password: the validator's error, which carries the attempts left.
     */
    public boolean isPwdError() {
        return isBusinessError && code == SOTER_VALIDATOR_ERROR_CODE;
    }

    public boolean hasData() {
        return data != null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean hasRemainTimes() {
        return remainTimes >= 0;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    private static int parseRemainTimes(String errMsg) {
        try {
            if (!TextUtils.isEmpty(errMsg)) {
                JSONObject object = new JSONObject(errMsg);
                // getInt throws on a missing key or a non-numeric value, and the catch maps that
                // to -1.
                return object.getInt("remain_times");
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    @Override
    public String toString() {
        // remainTimes is not included in the text.
        return "MzSoterServerResult{" +
                "mIsBusinessError=" + isBusinessError +
                ", mCode=" + code +
                ", mMsg='" + message + '\'' +
                ", mResultData=" + data +
                '}';
    }

}
