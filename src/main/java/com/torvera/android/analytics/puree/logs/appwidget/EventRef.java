package com.torvera.android.analytics.puree.logs.appwidget;

import m70.JsonKey;

/**
 * JSON carries the annotated names, not the constant names.
 */
public enum EventRef {
	@JsonKey("recipe_page")
	RECIPE_VIEW,
	@JsonKey("login_page")
	LOGIN,
	@JsonKey("inspiration_feed")
	FEED_INSPIRATION_TAB,
	@JsonKey("you_tab_saved")
	SAVED_RECIPES_TAB
}
