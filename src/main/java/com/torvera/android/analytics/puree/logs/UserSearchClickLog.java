/*
 * Builds a Gson-serialised analytics record for a tap on a user search result. It carries the
 * fixed event user.search_click with the keyword, the tapped user's id, the result position and a
 * count written as total_hits.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class UserSearchClickLog implements AnalyticsLog {
	@SerializedName("event")
	private final String event = "user.search_click";
	@SerializedName("keyword")
	private final String keyword;
	@SerializedName("user_id")
	private final String userId;
	@SerializedName("position")
	private final int position;
	/**
	 * The page argument is written under the JSON key total_hits.
	 */
	@SerializedName("total_hits")
	private final int page;

	public UserSearchClickLog(String keyword, String userId, int position, int page) {
		Intrinsics.notNull(keyword, "keyword");
		Intrinsics.notNull(userId, "userId");
		this.keyword = keyword;
		this.userId = userId;
		this.position = position;
		this.page = page;
	}
}
