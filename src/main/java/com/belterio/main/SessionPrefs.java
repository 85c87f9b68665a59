/*
 * Every instance opens the same private preferences file, so a value written through one is read
 * by all. setPreference uses commit, which writes before returning.
 */
package com.belterio.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small text values, such as the last verification code, in the app's SharedPreferences.
 */
public class SessionPrefs {

	private static final String PREFS_NAME = "SessionPrefs";
	private SharedPreferences prefs;

	public SessionPrefs(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void setPreference(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Returns "" for a key that was never set.
	 */
	public String getPreference(String key) {
		// Callers cannot tell a key that was never set from one saved as "".
		return prefs.getString(key, "");
	}
}
