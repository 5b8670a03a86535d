/*
 * Records how long a recipe was viewed on a given screen, as a Gson-serialised log with the fixed
 * event view_duration. Equality, hashing and toString all use recipeId, duration and screenName,
 * so two logs agreeing on those three compare and hash alike. The constant event field is left out
 * of all three because it never differs between instances.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDurationLog implements AnalyticsLog {
	@SerializedName("event")
	private final String event = "view_duration";
	@SerializedName("recipe_id")
	private final String recipeId;
	@SerializedName("view_duration")
	private final int duration;
	@SerializedName("screen_name")
	private final ScreenName screenName;
	
	public ViewDurationLog(String recipeId, int duration, ScreenName screenName) {
		Intrinsics.notNull(recipeId, "recipeId");
		Intrinsics.notNull(screenName, "screenName");
		this.recipeId = recipeId;
		this.duration = duration;
		this.screenName = screenName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ViewDurationLog)) {
			return false;
		}
		ViewDurationLog o = (ViewDurationLog) obj;
		if (!Intrinsics.areEqual(recipeId, o.recipeId)) {
			return false;
		}
		if (duration != o.duration) {
			return false;
		}
		// screenName is compared by reference, not through equals.
		if (screenName != o.screenName) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// recipeId and screenName are hashed without null guards, and each step folds in the next
		// field as 31 * result + value.
		int result = recipeId.hashCode();
		result = 31 * result + duration;
		result = 31 * result + screenName.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ViewDurationLog(recipeId=" + recipeId +
				", duration=" + duration +
				", screenName=" + screenName +
				")";
	}
}
