/*
 * Lists widget states by login and saved-recipe count; Gson writes each as its annotated phrase,
 * e.g. no saved recipes.
 */
package com.torvera.android.analytics.puree.logs.appwidget;

import com.google.gson.annotations.SerializedName;

public enum WidgetStateKeyword {
	@SerializedName("not logged in")
	UNAUTHORIZED_USER_STATE,
	@SerializedName("no saved recipes")
	ZERO_SAVED_RECIPE_STATE,
	@SerializedName("less than 3 saved recipes")
	LESS_THAN_THREE_SAVED_RECIPES_STATE,
	@SerializedName("more than 3 saved recipes")
	SAVED_RECIPES_STATE
}
