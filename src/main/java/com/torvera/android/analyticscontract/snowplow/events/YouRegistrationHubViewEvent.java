/*
 * Represents one view of the registration hub screen as an analytics screen event, built from a
 * constant activity name and one required screen context. The constructor stores the context once.
 * Equality, hashing, the reported context list and the JSON form all rest on that context alone,
 * while the activity object is created anew for each instance.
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
public final class YouRegistrationHubViewEvent implements ScreenEvent {
    /**
     * The name is fixed for the class, so the field carries no per-event data and is excluded from
     * equality, hashing and serialisation.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("you.registration.hub.view");
    private final ScreenContext screenContext;

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Builds a fresh event from the given context; the original is left unchanged because the
     * context field is final.
     */
    public final YouRegistrationHubViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouRegistrationHubViewEvent(screenContext);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns a single-element list, so this event always contributes its screen context and
        // nothing else.
        return CollectionsKt.listOf(this.screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouRegistrationHubViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((YouRegistrationHubViewEvent) obj).screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    /**
     * The null check guarantees a non-null context, which hashCode relies on when it delegates
     * directly.
     */
    public YouRegistrationHubViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
    }

    public String toString() {
        return "YouRegistrationHubViewEvent(screenContext=" + this.screenContext + ")";
    }
}
