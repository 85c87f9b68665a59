/*
 * Shared string keys and menu identifiers numbered 1 to 9, which line up with the icon arrays in
 * Utils, where slot 0 is unused.
 */
package com.belterio.utils;

import android.widget.TextView;

public class Constant {
	public static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
	public static final String LAST_POSITION = "LAST_POSITION";
	
	/**
	 *  Desc: Informações dos menus
	 */
		public static final int MENU_HOME 		    = 1;
		public static final int MENU_ABOUT          = 2;
		public static final int MENU_COMPLAINTS 	= 3;
		public static final int MENU_FEEDBACK 	    = 4;
		public static final int MENU_REGISTER       = 5;
		public static final int MENU_IMP_CONTACTS 	= 6;
		public static final int MENU_BILL           = 7;
		public static final int MENU_JOB 		    = 8;
		/**
		 * Value 9 is the last index of the ten-element icon arrays in Utils, so a new menu also
		 * needs a new icon entry there.
		 */
		public static final int MENU_AKOLA          = 9;

	public static final TextView name = null;

}
