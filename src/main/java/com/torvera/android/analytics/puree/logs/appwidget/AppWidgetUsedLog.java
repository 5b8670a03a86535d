/*
 * Reports a use of the app widget as a Gson-serialised log with the fixed event app_widget.use.
 * The widget state keyword and EventRef are each written as their annotated strings, such as not
 * logged in or recipe_page.
 */
package com.torvera.android.analytics.puree.logs.appwidget;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class AppWidgetUsedLog implements AnalyticsLog {
	@SerializedName("event")
	private final String event = "app_widget.use";
	@SerializedName("keyword")
	private final WidgetStateKeyword keyword;
	@SerializedName("ref")
	private final EventRef ref;

	public AppWidgetUsedLog(WidgetStateKeyword keyword, EventRef ref) {
		Intrinsics.notNull(keyword, "keyword");
		Intrinsics.notNull(ref, "ref");
		this.keyword = keyword;
		this.ref = ref;
	}
}
