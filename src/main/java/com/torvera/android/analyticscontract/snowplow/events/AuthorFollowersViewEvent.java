/*
 * Represents the analytics event for viewing an author's followers list. It combines an
 * InteractedUserContext, the user being looked at, with a ScreenContext, and attaches a constant
 * activity named author.followers.view. ScreenEvent consumers read the activity plus both
 * contexts, interacted user first. Equality, hashing and toString depend only on the two contexts,
 * and the JSON keys are interacted_user_context and screen_context.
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
public final class AuthorFollowersViewEvent implements ScreenEvent {
    /**
     * Created anew in the constructor from a fixed name, so it is excluded from equals, hashCode
     * and the JSON form.
     */
    private final TorveraActivity activity;

    private final InteractedUserContext interactedUserContext;

    private final ScreenContext screenContext;

    public AuthorFollowersViewEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Neither context may be null, and the check fires before any field is assigned.
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("author.followers.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Builds the list on each call: interacted user context at index 0, screen context at
        // index 1.
        return CollectionsKt.listOf(new SnowplowContext[]{this.interactedUserContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Requires both contexts. The returned event gets its own activity object from the
     * constructor.
     */
    public final AuthorFollowersViewEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new AuthorFollowersViewEvent(interactedUserContext, screenContext);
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
        if (!(other instanceof AuthorFollowersViewEvent)) {
            return false;
        }
        AuthorFollowersViewEvent authorFollowersViewEvent = (AuthorFollowersViewEvent) other;
        // The activity is not compared because it is identical for all instances of this class.
        if (!Intrinsics.areEqual(this.interactedUserContext, authorFollowersViewEvent.interactedUserContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, authorFollowersViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes the two hashes as first*31 + second. For hashes 3 and 4 that gives 3*31+4 = 97.
        return (this.interactedUserContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "AuthorFollowersViewEvent(interactedUserContext=" + this.interactedUserContext + ", screenContext=" + this.screenContext + ")";
    }
}
