/*
 * Reads the app's version code and name from the package manager through the running BubblesMM
 * activity, falling back to 0 and "1.0" when the lookup throws, and reports a fixed login type.
 */
package com.valnetor.waterbubbles;

import android.content.pm.PackageManager;

public class Const {
	public static int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = BubblesMM.bubbles.getPackageManager().getPackageInfo(
					BubblesMM.getContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static String getVersionName() {
		String versionName = "1.0";
		// The catch here is broader, so any failure keeps "1.0".
		try {
			versionName = BubblesMM.bubbles.getPackageManager().getPackageInfo(
					BubblesMM.getContext().getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	public static int getLoginType() {
		return 7;
	}
}
