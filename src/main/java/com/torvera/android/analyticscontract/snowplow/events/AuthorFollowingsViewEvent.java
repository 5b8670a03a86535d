/*
 * Represents the analytics event for viewing the list of accounts an author follows. It keeps an
 * InteractedUserContext and a ScreenContext supplied by the caller, plus an activity fixed to
 * author.followings.view at construction. ScreenEvent callers receive the activity and both
 * contexts, interacted user first. Comparison, hashing and text output use only the two contexts,
 * and JSON maps them to interacted_user_context and screen_context.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthorFollowingsViewEvent implements ScreenEvent {
    /**
     * Rebuilt with the same constant name on every construction, so it never takes part in equals,
     * hashCode or serialization.
     */
    private final TorveraActivity activity;

    private final InteractedUserContext interactedUserContext;

    private final ScreenContext screenContext;

    public AuthorFollowingsViewEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Each context must be non-null, and the checks run before assignment so no half-built
        // event exists.
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("author.followings.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // A new list is made per call, ordered interacted user context then screen context.
        return CollectionsKt.listOf(new SnowplowContext[]{this.interactedUserContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Both contexts must be given. The constructor supplies a fresh activity, so nothing is shared
     * with the source event except the context objects passed in.
     */
    public final AuthorFollowingsViewEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new AuthorFollowingsViewEvent(interactedUserContext, screenContext);
    }

    public final InteractedUserContext getInteractedUserContext() {
        return this.interactedUserContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override // java.lang.Object

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthorFollowingsViewEvent)) {
            return false;
        }
        AuthorFollowingsViewEvent authorFollowingsViewEvent = (AuthorFollowingsViewEvent) other;
        // Only the two contexts decide equality, and the constant activity is left out.
        if (!Intrinsics.areEqual(this.interactedUserContext, authorFollowingsViewEvent.interactedUserContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, authorFollowingsViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Computed as first*31 + second, so hashes 1 and 10 give 1*31+10 = 41, while the reversed
        // order gives 10*31+1 = 311.
        return (this.interactedUserContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "AuthorFollowingsViewEvent(interactedUserContext=" + this.interactedUserContext + ", screenContext=" + this.screenContext + ")";
    }
}
