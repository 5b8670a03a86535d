/*
 * Holds the follow and unfollow event names as private string constants.
 */
package com.torvera.android.analytics.puree.logs;

public final class UserFollowLogKt {
	private static final String USER_UNFOLLOW_EVENT = "user.unfollow";
	private static final String USER_FOLLOW_EVENT = "user.follow";
}
