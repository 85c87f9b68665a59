package com.belterio.utils;

import android.annotation.SuppressLint;

import com.belterio.main.R;

public class Menus {
	/**
	 * Applies to HOME: android.R.id.home is inlined when compiled, which raises the InlinedApi
	 * lint warning.
	 */
	@SuppressLint("InlinedApi")
	/**
	 * Id do botão home da action bar
	 */
	public static final int HOME = android.R.id.home;
	/**
	 * Id do item de menu de atualizar
	 */
	public static final int REFRESH = R.id.action_refresh;
}
