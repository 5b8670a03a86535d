package com.torvera.android.analytics.puree.logs;

import m70.JsonKey;

import n6.AnalyticsLog;

import pc0.Checks;

/**
 * Records a tap on a user search result.
 */
public final class UserSearchClickLog implements AnalyticsLog {
	@JsonKey("event")
	private final String event = "user.search_click";
	@JsonKey("keyword")
	private final String keyword;
	@JsonKey("user_id")
	private final String userId;
	@JsonKey("position")
	private final int position;
	/**
	 * The page argument is written under the "total_hits" key.
	 */
	@JsonKey("total_hits")
	private final int page;

	/**
	 * keyword and userId must not be null. position and page are primitives, so they can never be
	 * null.
	 */
	public UserSearchClickLog(String keyword, String userId, int position, int page) {
		Checks.notNull(keyword, "keyword");
		Checks.notNull(userId, "userId");
		this.keyword = keyword;
		this.userId = userId;
		this.position = position;
		this.page = page;
	}
}
