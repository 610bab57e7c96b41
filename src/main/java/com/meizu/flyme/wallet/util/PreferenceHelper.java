/*
 * Lazily opens one private SharedPreferences file, named "SharedPrefer" by default. Each call to
 * from returns a new helper with its own cache.
 */
package com.meizu.flyme.wallet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

	private Context context;
	private SharedPreferences preferences;
	private String fileName = "SharedPrefer";
	private SharedPreferences.Editor editor;

	private PreferenceHelper(Context context) {
		this.context = context;
	}

	public static PreferenceHelper from(Context context) {
		return new PreferenceHelper(context);
	}

	public SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		}
		return preferences;
	}

	/**
	 * Takes effect only before the first getPreferences or getEditor call, because both cache
	 * their result.
	 */
	public PreferenceHelper setFileName(String fileName) {
		this.fileName = fileName;
		return this;
	}

	@SuppressLint("CommitPrefEdits")
	public SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = getPreferences().edit();
		}
		return editor;
	}

}
