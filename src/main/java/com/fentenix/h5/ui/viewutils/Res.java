/*
 * Resolves resource ids at run time by name and type through Resources.getIdentifier, scoped to
 * the context's own package.
 */
package com.fentenix.h5.ui.viewutils;

import android.content.Context;

/**
 * 按名称查找应用包中的资源
 */
public class Res {

	public static int layout(Context context, String name) {
		return identifier(context, name, "layout");
	}

	public static int id(Context context, String name) {
		return identifier(context, name, "id");
	}

	public static int style(Context context, String name) {
		return identifier(context, name, "style");
	}

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists, and callers receive
	 * that 0 as is.
	 */
	private static int identifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
