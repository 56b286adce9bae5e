/*
 * Reports whether the running Android version is KitKat or newer.
 */
package de.renberex.zutils;

import android.os.Build;

public class Utils {

	private Utils() {
	}

	public static boolean hasKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

}
