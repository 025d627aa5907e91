/*
 * Looks up resource ids by name at run time through Resources.getIdentifier in the context's own
 * package, with one method for each resource type: layout, string, drawable, style and id.
 * getIdentifier returns 0 when nothing matches, so a misspelled name gives 0 rather than an
 * exception.
 */
package com.meltevia.integrate.util2;

import android.content.Context;

public class ResourceIds {
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName()); 
	}
	
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName()); 
	}
	
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName()); 
	}
	
	public static int getStyleId(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName()); 
	}
	
	public static int getResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName()); 
	}
}
