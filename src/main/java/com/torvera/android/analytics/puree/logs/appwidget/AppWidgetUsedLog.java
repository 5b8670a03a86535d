package com.torvera.android.analytics.puree.logs.appwidget;

import m70.JsonKey;

import n6.AnalyticsLog;

import pc0.Checks;

public final class AppWidgetUsedLog implements AnalyticsLog {
	@JsonKey("event")
	private final String event = "app_widget.use";
	@JsonKey("keyword")
	private final WidgetStateKeyword keyword;
	@JsonKey("ref")
	private final EventRef ref;

	/**
	 * Both values are required. The event name is fixed to "app_widget.use".
	 */
	public AppWidgetUsedLog(WidgetStateKeyword keyword, EventRef ref) {
		Checks.notNull(keyword, "keyword");
		Checks.notNull(ref, "ref");
		this.keyword = keyword;
		this.ref = ref;
	}
}
