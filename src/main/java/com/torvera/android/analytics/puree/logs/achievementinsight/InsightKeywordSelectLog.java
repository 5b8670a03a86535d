package com.torvera.android.analytics.puree.logs.achievementinsight;

import com.torvera.android.entity.FindMethod;

import m70.JsonKey;

import n6.AnalyticsLog;

public final class InsightKeywordSelectLog implements AnalyticsLog {
	/**
	 * No constructor sets these fields, so they stay null unless assigned elsewhere.
	 */
	@JsonKey("event")
	private String event;
	@JsonKey("keyword")
	private String keyword;
	@JsonKey("ref")
	private FindMethod ref;
	/**
	 * This key is camelCase, unlike the other keys.
	 */
	@JsonKey("recipeId")
	private String recipeId;
}
