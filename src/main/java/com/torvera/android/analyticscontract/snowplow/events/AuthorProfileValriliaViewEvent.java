/*
 * Immutable screen event carrying an interacted-user context and a screen context under the
 * activity name author.profile.valrilia.view. The constructor's @Json names let a generated Moshi
 * adapter build it from a JSON object. Callers take the two contexts from getContexts and the
 * activity from getActivity.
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

/**
 * generateAdapter = true pairs this class with AuthorProfileValriliaViewEventJsonAdapter. That
 * adapter validates both JSON members before calling the constructor.
 */
@JsonClass(generateAdapter = true)
public final class AuthorProfileValriliaViewEvent implements ScreenEvent {
    private final InteractedUserContext interactedUserContext;
    private final ScreenContext screenContext;
    private final TorveraActivity torveraActivity;

    public AuthorProfileValriliaViewEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.screenContext = screenContext;
        // The activity name is fixed for this class, so every instance reports
        // "author.profile.valrilia.view" whatever its contexts are.
        this.torveraActivity = new TorveraActivity("author.profile.valrilia.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Only these two contexts are attached, interacted user first. The activity is passed
        // separately through getActivity.
        return CollectionsKt.listOf(this.interactedUserContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Rejects null arguments just as the constructor does. The returned instance builds its own
     * activity object, carrying the same name.
     */
    public final AuthorProfileValriliaViewEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new AuthorProfileValriliaViewEvent(interactedUserContext, screenContext);
    }

    public final InteractedUserContext getInteractedUserContext() {
        return this.interactedUserContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Only the two contexts decide equality. The activity is excluded; no instance differs from
     * another in activity name.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorProfileValriliaViewEvent)) {
            return false;
        }
        AuthorProfileValriliaViewEvent authorProfileValriliaViewEvent = (AuthorProfileValriliaViewEvent) obj;
        return Intrinsics.areEqual(this.interactedUserContext, authorProfileValriliaViewEvent.interactedUserContext) && Intrinsics.areEqual(this.screenContext, authorProfileValriliaViewEvent.screenContext);
    }

    /**
     * Mixes the two context hashes as 31*a + b, over the same fields equals uses. For example, a =
     * 1 and b = 10 gives 41. Large hashes wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        return (this.interactedUserContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    /**
     * Contexts are shown; the activity is omitted.
     */
    @Override
    public String toString() {
        InteractedUserContext interactedUserContext = this.interactedUserContext;
        ScreenContext screenContext = this.screenContext;
        return "AuthorProfileValriliaViewEvent(interactedUserContext=" + interactedUserContext + ", screenContext=" + screenContext + ")";
    }
}
