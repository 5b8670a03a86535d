package com.torvera.android.analytics.puree.logs.appwidget;

import m70.JsonKey;

public enum WidgetStateKeyword {
	/**
	 * The annotated labels contain spaces and are sent exactly as written.
	 */
	@JsonKey("not logged in")
	UNAUTHORIZED_USER_STATE,
	@JsonKey("no saved recipes")
	ZERO_SAVED_RECIPE_STATE,
	@JsonKey("less than 3 saved recipes")
	LESS_THAN_THREE_SAVED_RECIPES_STATE,
	@JsonKey("more than 3 saved recipes")
	SAVED_RECIPES_STATE
}
