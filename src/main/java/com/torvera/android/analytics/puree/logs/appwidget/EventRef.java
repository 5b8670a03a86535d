/*
 * Lists reference screens for widget events; Gson writes each constant as its annotated string,
 * e.g. recipe_page.
 */
package com.torvera.android.analytics.puree.logs.appwidget;

import com.google.gson.annotations.SerializedName;

public enum EventRef {
	@SerializedName("recipe_page")
	RECIPE_VIEW,
	@SerializedName("login_page")
	LOGIN,
	@SerializedName("inspiration_feed")
	FEED_INSPIRATION_TAB,
	@SerializedName("you_tab_saved")
	SAVED_RECIPES_TAB
}
