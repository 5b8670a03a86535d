/*
 * Represents one view of the settings blocked screen as an analytics screen event, made of a
 * constant activity name and one required screen context. The context is the only variable state
 * and is fixed in the constructor. Equality, hashing, the reported context list and the JSON form
 * use it alone, and each instance creates its own activity object.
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
public final class YouSettingsBlockedViewEvent implements ScreenEvent {
    /**
     * The name is constant for the class, so this field is neither compared, hashed nor
     * serialised.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("you.settings.blocked.view");
    private final ScreenContext screenContext;

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Returns a new event built from the given context, leaving this one unchanged.
     */
    public final YouSettingsBlockedViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouSettingsBlockedViewEvent(screenContext);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Supplies a single-element list holding the screen context, the only context this event
        // reports.
        return CollectionsKt.listOf(this.screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouSettingsBlockedViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((YouSettingsBlockedViewEvent) obj).screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    /**
     * Rejecting null here means every event has a context, which equals and hashCode depend on.
     */
    public YouSettingsBlockedViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
    }

    public String toString() {
        return "YouSettingsBlockedViewEvent(screenContext=" + this.screenContext + ")";
    }
}
