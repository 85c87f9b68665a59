package com.belterio.utils;

import android.content.Context;

import com.belterio.main.R;

public class Utils {
	
	/**
	 * Indexed by the MENU_ ids in Constant, with slot 0 as a placeholder. Both arrays need ten
	 * entries in matching order.
	 */
	public static int[] iconNavigation;
	public static int[] iconNavigationWhite;

	static {
		/**
		 * Nome: 	Utils.java
		 *
		 * Desc: Utilidades que podem ajudar em diversas situações
		 */
		/**
		 * Ícones de navegação escuro (posição 0 não usada, os menus começam em 1)
		 */
		iconNavigation = new int[]{ 
			0,
			R.drawable.ic_home,
			R.drawable.ic_aboutus,
            R.drawable.ic_note,
			R.drawable.ic_feedback,
			R.drawable.ic_me,
            R.drawable.ic_contact,
            R.drawable.ic_bill,
            R.drawable.ic_job,
            R.drawable.ic_construc,

        };
		/**
		 * Ícones de navegação claro (posição 0 não usada, os menus começam em 1)
		 */
		iconNavigationWhite = new int[]{
			0,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
			R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,

        };
	}
	
	/**
	 * Obter o nome do item selecionado do menu
	 */
	public static String getTitleItem(Context context, int posicao){
        String[] titulos = context.getResources().getStringArray(R.array.nav_menu_items);
        // No slot is skipped here: posicao indexes the string array directly. An out-of-range
        // value throws ArrayIndexOutOfBoundsException.
        return titulos[posicao];
    }
}
