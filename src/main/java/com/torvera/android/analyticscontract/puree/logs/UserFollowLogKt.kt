/*
 * File-private event name strings for following and unfollowing a user.
 */
package com.torvera.android.analyticscontract.puree.logs

private const val USER_FOLLOW_EVENT = "user.follow"

private const val USER_UNFOLLOW_EVENT = "user.unfollow"
