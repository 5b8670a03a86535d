/*
 * Immutable value for a view of the author share preview screen, with a required interacted-user
 * context and a required screen context. The JsonClass annotation lets Moshi generate its adapter,
 * and the Json annotations on the constructor parameters bind each field to a JSON key. Through
 * ScreenEvent it supplies the two contexts and an activity made from a fixed name. equals,
 * hashCode and toString are based on the two contexts only.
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
public final class AuthorSharePreviewViewEvent implements ScreenEvent {
    private final InteractedUserContext interactedUserContext;
    private final ScreenContext screenContext;
    /**
     * Made in the constructor from a constant name, so all instances share the same activity
     * value; it is not passed in and plays no part in equals, hashCode or toString.
     */
    private final TorveraActivity activity;

    public AuthorSharePreviewViewEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Either argument being null throws before any field is set, which keeps both contexts
        // non-null for the life of the object.
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("author.share_preview.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Two entries in fixed order: the interacted-user context, then the screen context.
        return CollectionsKt.listOf(new SnowplowContext[]{this.interactedUserContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new event made only from the arguments; nothing is taken from the receiver, so
     * both values must always be given.
     */
    public final AuthorSharePreviewViewEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new AuthorSharePreviewViewEvent(interactedUserContext, screenContext);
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
        if (!(other instanceof AuthorSharePreviewViewEvent)) {
            return false;
        }
        AuthorSharePreviewViewEvent authorSharePreviewViewEvent = (AuthorSharePreviewViewEvent) other;
        // The activity is not compared, since every instance has the same one; only the two
        // contexts decide equality.
        if (!Intrinsics.areEqual(this.interactedUserContext, authorSharePreviewViewEvent.interactedUserContext) || !Intrinsics.areEqual(this.screenContext, authorSharePreviewViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes combine as first*31 + second, e.g. 2 and 5 give 67; overflow simply wraps in int
        // arithmetic.
        return (this.interactedUserContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "AuthorSharePreviewViewEvent(interactedUserContext=" + this.interactedUserContext + ", screenContext=" + this.screenContext + ")";
    }
}
