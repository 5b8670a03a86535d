package com.torvera.android.analytics.puree.logs;

import m70.JsonKey;

import n6.AnalyticsLog;

/**
 * No constructor sets these fields, so they keep Java defaults: null strings and page 0.
 */
public final class UserSearchLog implements AnalyticsLog {
	@JsonKey("keyword")
	private String keyword;
	@JsonKey("page")
	private int page;
	@JsonKey("event")
	private String event;
}
