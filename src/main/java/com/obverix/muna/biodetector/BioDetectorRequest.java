/*
 * Sends one verification request and turns the server's reply into a ResultTpye code. Builder
 * gathers string fields, and build copies them into the request's RequestParameter under Constant
 * keys, so build must run before execute. execute POSTs those parameters to the stored URL, and
 * each path through its callback calls ResultCallback.onResult exactly once: on HTTP failure, on a
 * JSON parse error, or with a code chosen from the nested reply.
 */
package com.obverix.muna.biodetector;

import android.text.TextUtils;

import com.obverix.muna.httprequest.HttpCallback;
import com.obverix.muna.httprequest.HttpRequestFactory;
import com.obverix.muna.httprequest.RequestParameter;
import com.obverix.muna.logger.MuLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

class BioDetectorRequest {

	private static final String TAG = BioDetectorRequest.class.getSimpleName();
	
	private String mUrl;
	/**
	 * Filled only by Builder.build; each request owns its own parameter set.
	 */
	private RequestParameter params = new RequestParameter();

	public void execute(final BioDetectorActivity.ResultCallback resultCallback) {

		HttpRequestFactory.create().post(mUrl, params, new HttpCallback<String>() {

			@Override
			public void onFailure(int statusCode, String result, Throwable throwable) {
				// Only status 408 counts as a timeout; any other failure status, such as 500, is
				// reported as UNKNOWN_ERROR.
				if (HttpURLConnection.HTTP_CLIENT_TIMEOUT == statusCode) {
					resultCallback.onResult(ResultTpye.REQUEST_TIMEOUT);
				} else {
					resultCallback.onResult(ResultTpye.UNKNOWN_ERROR);
				}
			}

			@Override
			public void onSuccess(int httpCode, String result) {

				try {
					JSONObject jsonObject1 = new JSONObject(result);
					// bizContent is itself a JSON string inside the outer object, so it is parsed
					// a second time. optString returns an empty string when the key is missing,
					// and that case reports UNKNOWN_ERROR.
					String bizContent = jsonObject1.optString("bizContent");
					if (!TextUtils.isEmpty(bizContent)) {
						JSONObject jsonObject = new JSONObject(bizContent);
						// optBoolean gives false when the flag is missing or not a boolean, so
						// such a reply falls through to the failure-code mapping.
						boolean faceIsPass = jsonObject.optBoolean("isFaceVerificationPassed");
						if (faceIsPass) {
							resultCallback.onResult(ResultTpye.SUCCESS);
						} else {
							// A missing code reads as an empty string and ends in
							// FACE_FAILURE_OTHER_ERROR (99). For example, "04" maps to
							// FACE_SIMILARITY_LESS (2).
							String code = jsonObject.optString("faceVerificationFauleCode");
							if ("01".equals(code)) { // 公民身份证信息(身份证号码)未找到
								resultCallback.onResult(ResultTpye.ID_UNEXISTS);
							} else if ("02".equals(code)) { // 身份信息(姓名或身份证号)不一致
								resultCallback.onResult(ResultTpye.IDENTIFITY_INFO_INCORRECT);
							} else if ("03".equals(code)) { // 未获取到公安照片
								resultCallback.onResult(ResultTpye.POLICE_PHOTO_UNEXISTS);
							} else if ("04".equals(code)) { // 比对相似度过低
								resultCallback.onResult(ResultTpye.FACE_SIMILARITY_LESS);
							} else {
								resultCallback.onResult(ResultTpye.FACE_FAILURE_OTHER_ERROR);
							}
						}
					} else {
						resultCallback.onResult(ResultTpye.UNKNOWN_ERROR);
					}
				} catch (JSONException e) {
					MuLog.error(TAG, e);
					resultCallback.onResult(ResultTpye.UNKNOWN_ERROR);
				}
			}
		});

	}

	/**
	 * Every field starts as null and each setter returns the builder, so the calls can be chained
	 * in any order.
	 */
	public static class Builder {

		private String mUrl;
		private String mSdkPlatform;
		private String mSdkVersion;
		private String mImageString;
		private String mSecondMerchantId;
		private String mOpenId;
		private String mUserName;
		private String mUserCardId;
		private String mBusinessId;
		private String mMerchantId;
		private String mSceneId;
		private String mAppId;
		private String mReqServiceId;
		private String mVerifyMessage;

		public Builder setUrl(String url) {
			mUrl = url;
			return this;
		}

		public Builder setSdkPlatform(String sdkPlatform) {
			mSdkPlatform = sdkPlatform;
			return this;
		}

		public Builder setSdkVersion(String sdkVersion) {
			mSdkVersion = sdkVersion;
			return this;
		}

		public Builder setImageString(String imageString) {
			mImageString = imageString;
			return this;
		}

		public Builder setSecondMerchantId(String secondMerchantId) {
			mSecondMerchantId = secondMerchantId;
			return this;
		}

		public Builder setOpenId(String openId) {
			mOpenId = openId;
			return this;
		}

		public Builder setUserName(String userName) {
			mUserName = userName;
			return this;
		}

		public Builder setUserCardId(String userCardId) {
			mUserCardId = userCardId;
			return this;
		}

		public Builder setBusinessId(String businessId) {
			mBusinessId = businessId;
			return this;
		}

		public Builder setMerchantId(String merchantId) {
			mMerchantId = merchantId;
			return this;
		}

		public Builder setSceneId(String sceneId) {
			mSceneId = sceneId;
			return this;
		}

		public Builder setAppId(String appId) {
			mAppId = appId;
			return this;
		}

		public Builder setReqServiceId(String reqServiceId) {
			mReqServiceId = reqServiceId;
			return this;
		}

		public Builder setVerifyMessage(String verifyMessage) {
			mVerifyMessage = verifyMessage;
			return this;
		}

		/**
		 * Each call makes a new request, so one builder can produce several requests. Fields that
		 * were never set are passed to addParameter as null. The image string goes under
		 * Constant.IMAGE_PATH, and the second merchant id goes under SUB_MERCHANT_ID.
		 */
		public BioDetectorRequest build() {
			BioDetectorRequest request = new BioDetectorRequest();

			request.mUrl = mUrl;

			RequestParameter params = request.params;
			params.addParameter(Constant.SDK_PROVIDER, mSdkPlatform);
			params.addParameter(Constant.SDK_VERSION, mSdkVersion);
			params.addParameter(Constant.IMAGE_PATH, mImageString);
			params.addParameter(Constant.MERCHANT_ID, mMerchantId);
			params.addParameter(Constant.SUB_MERCHANT_ID, mSecondMerchantId);
			params.addParameter(Constant.BUSINESS_ID, mBusinessId);
			params.addParameter(Constant.OPEN_ID, mOpenId);
			params.addParameter(Constant.USER_NAME, mUserName);
			params.addParameter(Constant.USER_CARD_ID, mUserCardId);
			params.addParameter(Constant.SCENE_ID, mSceneId);
			params.addParameter(Constant.APP_ID, mAppId);
			params.addParameter(Constant.REQ_SERVICE_ID, mReqServiceId);
			params.addParameter(Constant.VERIFY_MESSAGE, mVerifyMessage);

			return request;
		}
	}

}
