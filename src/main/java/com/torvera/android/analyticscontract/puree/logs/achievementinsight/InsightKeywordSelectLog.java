/*
 * Maps an insight keyword selection log to the JSON keys event, keyword, ref and recipeId. The
 * class has only the implicit no-argument constructor and no setters.
 */
package com.torvera.android.analyticscontract.puree.logs.achievementinsight;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class InsightKeywordSelectLog implements AnalyticsLog {
	@SerializedName("event")
	private String event;
	@SerializedName("keyword")
	private String keyword;
	@SerializedName("ref")
	private FindMethod ref;
	@SerializedName("recipeId")
	private String recipeId;
}
