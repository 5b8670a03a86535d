/*
 * Immutable value for a view of the author profile screen, carrying a required interacted-user
 * context and a required screen context. The JsonClass annotation requests a Moshi generated
 * adapter, and the Json annotations on the constructor parameters give the JSON key for each
 * field. It serves the ScreenEvent interface with the two contexts and an activity built from a
 * fixed name. Equality, hashing and text form depend on the two contexts alone.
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
public final class AuthorProfileViewEvent implements ScreenEvent {
    private final InteractedUserContext interactedUserContext;
    private final ScreenContext screenContext;
    /**
     * Set in the constructor from a constant name, so it is the same for every instance; it is
     * neither a constructor parameter nor part of equals, hashCode or toString.
     */
    private final TorveraActivity activity;

    public AuthorProfileViewEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Either argument being null throws here, so an instance never holds a null context.
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("author.profile.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The list always has two entries, in the order interacted user then screen.
        return CollectionsKt.listOf(new SnowplowContext[]{this.interactedUserContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Creates a new event purely from the two arguments, ignoring the receiver's fields, so both
     * must be supplied each time.
     */
    public final AuthorProfileViewEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new AuthorProfileViewEvent(interactedUserContext, screenContext);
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
        if (!(other instanceof AuthorProfileViewEvent)) {
            return false;
        }
        AuthorProfileViewEvent authorProfileViewEvent = (AuthorProfileViewEvent) other;
        // Only the two contexts matter; the activity is identical for every instance and so is not
        // compared.
        if (!Intrinsics.areEqual(this.interactedUserContext, authorProfileViewEvent.interactedUserContext) || !Intrinsics.areEqual(this.screenContext, authorProfileViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes with multiplier 31, e.g. 2 and 5 give 2*31+5 = 67; large values
        // wrap in int arithmetic.
        return (this.interactedUserContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "AuthorProfileViewEvent(interactedUserContext=" + this.interactedUserContext + ", screenContext=" + this.screenContext + ")";
    }
}
