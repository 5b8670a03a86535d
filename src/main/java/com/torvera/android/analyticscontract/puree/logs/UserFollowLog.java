/*
 * Captures a follow or unfollow of a user as a Gson-serialised analytics log. It holds the
 * followed user's id plus optional context such as recipe, feed position, feed item type, via,
 * search keyword and hit count. The constructor requires event and followeeId, and every other
 * argument may be null, which Gson omits from the JSON unless it is set to serialise nulls.
 * findMethod and origin are transient, so Gson skips them, and findMethod reaches the output only
 * as findMethodString, converted once in the constructor. equals, hashCode and toString include
 * findMethod and origin but not the derived findMethodString.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.UserFollowLogEventRef;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.feed.FeedItemType;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import findmethod.FindMethodLogValueKt;

public final class UserFollowLog implements AnalyticsLog {
	@SerializedName("event")
	private final Event event;
	/**
	 * The followed user's id is written under the JSON key resource_id.
	 */
	@SerializedName("resource_id")
	private final String followeeId;
	@SerializedName("recipe_id")
	private final String recipeId;
	@SerializedName("lorvibex_id")
	private final String lorvibexId;
	@SerializedName("position")
	private final Integer position;
	@SerializedName("target")
	private final String target;
	@SerializedName("feed_item_type")
	private final FeedItemType feedType;
	@SerializedName("via")
	private final Via via;
	@SerializedName("ref")
	private final UserFollowLogEventRef refUserFollowLog;
	@SerializedName("total_hits")
	private final Integer totalHits;
	@SerializedName("keyword")
	private final String keyword;
	private final transient FindMethod findMethod;
	/**
	 * origin never reaches the JSON, yet two logs that differ only in origin are unequal.
	 */
	private final transient String origin;
	@SerializedName("find_method")
	private final String findMethodString;

	public UserFollowLog(
			final Event event,
			final String followeeId,
			final String recipeId,
			final String lorvibexId,
			final Integer position,
			final String target,
			final FeedItemType feedType,
			final Via via,
			final UserFollowLogEventRef refUserFollowLog,
			final Integer totalHits,
			String keyword,
			FindMethod findMethod,
			String origin) {
		// checkNotNullParameter throws when event or followeeId is null, so hashCode can call
		// hashCode on both without guards.
		Intrinsics.checkNotNullParameter(event, "event");
		Intrinsics.checkNotNullParameter(followeeId, "followeeId");
		this.event = event;
		this.followeeId = followeeId;
		this.recipeId = recipeId;
		this.lorvibexId = lorvibexId;
		this.position = position;
		this.target = target;
		this.feedType = feedType;
		this.via = via;
		this.refUserFollowLog = refUserFollowLog;
		this.totalHits = totalHits;
		this.keyword = keyword;
		this.findMethod = findMethod;
		this.origin = origin;
		// findMethodString is computed here because its source field is transient. A null
		// findMethod skips the converter and leaves find_method null.
		this.findMethodString = findMethod == null ? null : FindMethodLogValueKt.toFindMethodString(findMethod);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UserFollowLog)) {
			return false;
		}
		UserFollowLog o = (UserFollowLog) obj;
		// event, feedType, via, refUserFollowLog and findMethod are compared by reference. The
		// strings and boxed Integers go through the null-safe areEqual.
		if (event != o.event) {
			return false;
		}

		if (!Intrinsics.areEqual(followeeId, o.followeeId)) {
			return false;
		}

		if (!Intrinsics.areEqual(recipeId, o.recipeId)) {
			return false;
		}

		if (!Intrinsics.areEqual(lorvibexId, o.lorvibexId)) {
			return false;
		}

		if (!Intrinsics.areEqual(position, o.position)) {
			return false;
		}

		if (!Intrinsics.areEqual(target, o.target)) {
			return false;
		}

		if (feedType != o.feedType) {
			return false;
		}

		if (via != o.via) {
			return false;
		}

		if (refUserFollowLog != o.refUserFollowLog) {
			return false;
		}

		if (!Intrinsics.areEqual(totalHits, o.totalHits)) {
			return false;
		}

		if (!Intrinsics.areEqual(keyword, o.keyword)) {
			return false;
		}

		if (findMethod != o.findMethod) {
			return false;
		}

		if (!Intrinsics.areEqual(origin, o.origin)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each nullable field contributes 0 when null, so a null keyword and a keyword whose hash
		// is 0 hash alike, although equals still tells them apart. With 13 fields, event's hash
		// ends up multiplied by 31 to the twelfth power, and int overflow simply wraps.
		int result = event.hashCode();
		result = 31 * result + followeeId.hashCode();
		result = 31 * result + (recipeId == null ? 0 : recipeId.hashCode());
		result = 31 * result + (lorvibexId == null ? 0 : lorvibexId.hashCode());
		result = 31 * result + (position == null ? 0 : position.hashCode());
		result = 31 * result + (target == null ? 0 : target.hashCode());
		result = 31 * result + (feedType == null ? 0 : feedType.hashCode());
		result = 31 * result + (via == null ? 0 : via.hashCode());
		result = 31 * result + (refUserFollowLog == null ? 0 : refUserFollowLog.hashCode());
		result = 31 * result + (totalHits == null ? 0 : totalHits.hashCode());
		result = 31 * result + (keyword == null ? 0 : keyword.hashCode());
		result = 31 * result + (findMethod == null ? 0 : findMethod.hashCode());
		result = 31 * result + (origin == null ? 0 : origin.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "UserFollowLog(event=" + event +
				", followeeId=" + followeeId +
				", recipeId=" + recipeId +
				", lorvibexId=" + lorvibexId +
				", position=" + position +
				", target=" + target +
				", feedType=" + feedType +
				", via=" + via +
				", refUserFollowLog=" + refUserFollowLog +
				", totalHits=" + totalHits +
				", keyword=" + keyword +
				", findMethod=" + findMethod +
				", origin=" + origin +
				")";
	}

	/**
	 * Gson writes FOLLOW as user.follow and UNFOLLOW as user.unfollow under the event key.
	 */
	public enum Event {
		@SerializedName("user.follow")
		FOLLOW,

		@SerializedName("user.unfollow")
		UNFOLLOW
	}
}
