/*
 * Represents one view of the registration welcome screen as an analytics screen event, made from a
 * constant activity name and one required screen context. The context is the only state and is
 * fixed at construction. Equality, hashing, the context list and the JSON form depend on it alone,
 * and each instance builds its own activity object.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class YouRegistrationWelcomeViewEvent implements ScreenEvent {
    /**
     * A constant per class, created for each instance, so it is not compared, hashed or written to
     * JSON.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("you.registration.welcome.view");
    private final ScreenContext screenContext;

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Produces a separate event with the supplied context; this instance keeps its own.
     */
    public final YouRegistrationWelcomeViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouRegistrationWelcomeViewEvent(screenContext);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Exposes the context as a one-item list, the only context this event supplies.
        return CollectionsKt.listOf(this.screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouRegistrationWelcomeViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((YouRegistrationWelcomeViewEvent) obj).screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    /**
     * Fails on a null argument, so the stored context is never null and hashCode can use it
     * directly.
     */
    public YouRegistrationWelcomeViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
    }

    public String toString() {
        return "YouRegistrationWelcomeViewEvent(screenContext=" + this.screenContext + ")";
    }
}
