/*
 * Resolves drawables by name at runtime in the app's own package.
 */
package com.gallenia.app.accountbook.util;

import android.content.Context;

import com.gallenia.app.accountbook.R;

public final class DrawableResolver {
	
	/**
	 * Skin 0 is the built-in bg drawable; skin 5 resolves bmp_bg_5.
	 */
	public static int getDrawableId(Context context, int skinId) {
		int drawableId = -1;
		if (skinId == 0) {
			drawableId = R.drawable.bg;
		} else {
			drawableId = context.getResources().getIdentifier(context.getPackageName() + ":drawable/bmp_bg_" + skinId, null, null);
		}
		return drawableId;
	}
	
	/**
	 * Prefixes b, so the name "3" resolves drawable/b3; getIdentifier returns 0 when no such
	 * drawable exists.
	 */
	public static int getDrawableIdByName(Context context, String name) {
		return context.getResources().getIdentifier(context.getPackageName() + ":drawable/b" + name, null, null);
	}
}
