/*
 * Immutable value for a view of the author profile tips screen, holding an interacted-user context
 * and a screen context, both required and non-null. The JsonClass annotation asks Moshi for a
 * generated adapter, and the Json names on the constructor parameters map the JSON keys to these
 * two fields. Through the ScreenEvent interface it exposes the two contexts and a fixed activity
 * name. equals, hashCode and toString look only at the two contexts.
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
public final class AuthorProfileTipsViewEvent implements ScreenEvent {
    private final InteractedUserContext interactedUserContext;
    private final ScreenContext screenContext;
    /**
     * Created in the constructor from a constant name, so every instance carries the same
     * activity; it is not a constructor parameter and is left out of equals, hashCode and
     * toString.
     */
    private final TorveraActivity activity;

    public AuthorProfileTipsViewEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // A null for either argument throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("author.profile.tips.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns the two contexts in a fixed order: interacted user first, then screen.
        return CollectionsKt.listOf(new SnowplowContext[]{this.interactedUserContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a new event from the two arguments alone; the receiver's fields are not used, so both
     * values must always be passed.
     */
    public final AuthorProfileTipsViewEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new AuthorProfileTipsViewEvent(interactedUserContext, screenContext);
    }

    public final InteractedUserContext getInteractedUserContext() {
        return this.interactedUserContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthorProfileTipsViewEvent)) {
            return false;
        }
        AuthorProfileTipsViewEvent authorProfileTipsViewEvent = (AuthorProfileTipsViewEvent) other;
        // Only the two contexts are compared; the activity is identical for every instance, so it
        // could never make two events differ.
        if (!Intrinsics.areEqual(this.interactedUserContext, authorProfileTipsViewEvent.interactedUserContext) || !Intrinsics.areEqual(this.screenContext, authorProfileTipsViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31; for example, hashes 2 and 5 give 2*31+5 =
        // 67, and larger values wrap around in int arithmetic.
        return (this.interactedUserContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "AuthorProfileTipsViewEvent(interactedUserContext=" + this.interactedUserContext + ", screenContext=" + this.screenContext + ")";
    }
}
