/*
 * Holds a screen-level analytics event for submitting a user search query, built from two
 * contexts: a user search and a screen. The constructor checks both contexts for null and fixes
 * the activity name. getContexts and getActivity, the ScreenEvent overrides, return them. equals,
 * hashCode and toString depend only on the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.UserSearchContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchUsersQuerySubmitEvent implements ScreenEvent {

    private final UserSearchContext userSearchContext;
    private final ScreenContext screenContext;

    /**
     * Built in the constructor from a fixed name, not passed in, so it plays no part in JSON or
     * equality.
     */
    private final TorveraActivity torveraActivity;

    /**
     * Null contexts throw here, so later code such as hashCode can dereference both fields
     * directly.
     */
    public SearchUsersQuerySubmitEvent(@Json(name = "user_search_context") UserSearchContext userSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(userSearchContext, "userSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.userSearchContext = userSearchContext;
        this.screenContext = screenContext;
        this.torveraActivity = new TorveraActivity("search.users.query.submit");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // A new list on each call, with the user search context first and the screen context
        // second.
        return CollectionsKt.listOf(new SnowplowContext[]{this.userSearchContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Both contexts must be supplied again; this copy keeps nothing from the current instance.
     */
    public final SearchUsersQuerySubmitEvent copy(@Json(name = "user_search_context") UserSearchContext userSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(userSearchContext, "userSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchUsersQuerySubmitEvent(userSearchContext, screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final UserSearchContext getUserSearchContext() {
        return this.userSearchContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the two contexts are compared. torveraActivity is the same for every instance.
        if ((other instanceof SearchUsersQuerySubmitEvent) && Intrinsics.areEqual(this.userSearchContext, ((SearchUsersQuerySubmitEvent) other).userSearchContext) && Intrinsics.areEqual(this.screenContext, ((SearchUsersQuerySubmitEvent) other).screenContext)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This is 31*user + screen, and int overflow wraps without error. For example, hashes 5
        // and 7 give 5*31 + 7 = 162.
        return (this.userSearchContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        // The activity is omitted, consistent with equals and hashCode.
        return "SearchUsersQuerySubmitEvent(userSearchContext=" + this.userSearchContext + ", screenContext=" + this.screenContext + ")";
    }
}
