/*
 * Finds one application, identified by an AID, in two card lists given as JSON strings, and
 * reports its install and activation status. The constructor parses both strings once.
 * getSpecifyAidInstallState searches the first list and then the second for a matching
 * instance_id, and caches the index and the list that held it. getSpecifyAidActivionState reads
 * only that cache, so it must be called after the install-state lookup.
 */
package com.meizu.cardwallet.data.snbdata;

import android.util.Log;

import com.meizu.cardwallet.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @note 管理安全单元(SE)中各应用的card_list信息
 * 
 */
public class SnbSECardList {
	private static final String TAG = "SnbSECardList";
	private final String mSpecifyAid;//指定操作的应用AID
	private final String mSnbCardListStr;
	private final String mNoneSnbCardListStr;
	private JSONArray mSnbCardList;
	private JSONArray mNoneSnbCardList;
	private boolean mSnbSearched = false;
	private int mSpecifyIndex = -1;//指定操作的应用AID序号
	
	public SnbSECardList(String specifyAid, String snbCardList, String noneSnbCardList) {
		mSpecifyAid = specifyAid;
		mSnbCardListStr = snbCardList;
		mNoneSnbCardListStr = noneSnbCardList;
		// Each string must be a JSON object with a card_list array; any failure, including a null
		// or malformed string, leaves that list null instead of throwing.
		try {
			JSONObject json = new JSONObject(mSnbCardListStr);
			if (Constants.D) Log.d(TAG, "snbCardListJson = " + json);
			mSnbCardList = json.getJSONArray("card_list");
		} catch (Exception e) {
			mSnbCardList = null;
			e.printStackTrace();
		}

		try {
			JSONObject json = new JSONObject(mNoneSnbCardListStr);
			if (Constants.D) Log.d(TAG, "noneSnbCardListJson = " + json);
			mNoneSnbCardList = json.getJSONArray("card_list");
		} catch (Exception e) {
			mNoneSnbCardList = null;
			e.printStackTrace();
		}
	}
	
	@Override
	public final String toString() {
		// Joins the raw input strings with no separator; a null input shows as "null".
		return mSnbCardListStr + mNoneSnbCardListStr;
	}
	
	/**
	 * @note 获得安全单元(SE)中指定AID.应用安装信息
	 */
	public final String getSpecifyAidInstallState() {
		String state = "0";
		// The search runs only while no index is cached, so calls after a hit reuse that index,
		// while calls after a miss scan again.
		if (mSnbCardList != null && mSpecifyIndex < 0) {
			for (int i=0;i<mSnbCardList.length();i++) {
				try {
					JSONObject jsonObject = mSnbCardList.getJSONObject(i);
					String instanceId = jsonObject.optString("instance_id");
					// The first match wins. A null AID matches nothing, and an element that is not
					// a JSON object is logged and skipped.
					if (mSpecifyAid != null && mSpecifyAid.equals(instanceId)) {
						if (Constants.D) Log.d(TAG, "getSpecifyAidInstallState: mSnbCardList searched");
						mSpecifyIndex = i;
						mSnbSearched = true;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		// mSnbSearched stays false in this loop, so a hit here records its index in the second
		// list's numbering.
		if (!mSnbSearched && mNoneSnbCardList != null && mSpecifyIndex < 0) {
			for (int i=0;i<mNoneSnbCardList.length();i++) {
				try {
					JSONObject jsonObject = mNoneSnbCardList.getJSONObject(i);
					String instanceId = jsonObject.optString("instance_id");
					if (mSpecifyAid != null && mSpecifyAid.equals(instanceId)) {
						if (Constants.D) Log.d(TAG, "getSpecifyAidInstallState: mNoneSnbCardList searched");
						mSpecifyIndex = i;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (Constants.D) Log.d(TAG, "getSpecifyAidInstallState: mSpecifyIndex = " + mSpecifyIndex);
		if (mSpecifyIndex < 0) {
			return state;
		}
		
		// The value is read from the list marked by mSnbSearched; for example, a hit at position 2
		// of the second list reads mNoneSnbCardList[2]. A missing install_status yields
		// optString's empty default, not "0".
		if ((mSnbCardList != null && mSpecifyIndex < mSnbCardList.length()) ||
				(mNoneSnbCardList != null && mSpecifyIndex < mNoneSnbCardList.length())) {
			try {
				if (mSnbSearched) {
					state = mSnbCardList.getJSONObject(mSpecifyIndex).optString("install_status");
				} else {
					state = mNoneSnbCardList.getJSONObject(mSpecifyIndex).optString("install_status");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				state = "0";
			}
		} else {
			Log.w(TAG, "getSpecifyAidInstallState: mSpecifyAid = " + mSpecifyAid + ", mSpecifyIndex = " + mSpecifyIndex
					+ ", mSnbCardList = " + mSnbCardList + ", mNoneSnbCardList = " + mNoneSnbCardList
					+ ", mSnbCardList.length = " + (mSnbCardList == null ? 0 : mSnbCardList.length())
					+ ", mNoneSnbCardList.length = " + (mNoneSnbCardList == null ? 0 : mNoneSnbCardList.length()));
		}
		if (Constants.D) Log.d(TAG, "getSpecifyAidInstallState: mSpecifyIndex = " + mSpecifyIndex + ", state = " + state);
		return state;
	}
	
	/**
	 * @note 获得在安全单元(SE)中指定AID.应用激活信息
	 */
	public final String getSpecifyAidActivionState() {
		String state = "0";
		// Uses the index cached by getSpecifyAidInstallState. Before a hit that index is -1, which
		// names no entry, so the lookup fails and "0" is returned, the same result as when the
		// chosen list is null.
		JSONArray cardList = mSnbSearched ? mSnbCardList : mNoneSnbCardList;

		if (cardList != null && mSpecifyIndex < cardList.length()) {
			try {
				state = cardList.getJSONObject(mSpecifyIndex).optString("activation_status");
			} catch (JSONException e) {
				e.printStackTrace();
				state = "0";
			}
		} else {
			Log.w(TAG, "getSpecifyAidActivionState: mSpecifyAid = " + mSpecifyAid + ", mSpecifyIndex = " 
					+ mSpecifyIndex + ", mCardList = " + mSnbCardList + ", mCardList.length = "
					+ (mSnbCardList == null ? 0 : mSnbCardList.length()));
		}
		
		return state;
	}

}
