/*
 * Maps keyword, page and event fields to same-named JSON keys for a user search log; only the
 * implicit no-argument constructor exists.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class UserSearchLog implements AnalyticsLog {
	@SerializedName("keyword")
	private String keyword;
	@SerializedName("page")
	private int page;
	@SerializedName("event")
	private String event;
}
