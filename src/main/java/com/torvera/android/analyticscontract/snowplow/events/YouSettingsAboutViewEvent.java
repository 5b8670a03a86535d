/*
 * Represents one view of the settings about screen as an analytics screen event, with a constant
 * activity name and one required screen context. Only the context varies. It is set once in the
 * constructor and alone drives equality, hashing, the context list and the JSON form, while the
 * activity object is created for each instance.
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
public final class YouSettingsAboutViewEvent implements ScreenEvent {
    /**
     * Fixed per class, so it is not part of equality, hashing or the serialised form.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("you.settings.about.view");
    private final ScreenContext screenContext;

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Creates a new event with the given context; the current instance stays the same.
     */
    public final YouSettingsAboutViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouSettingsAboutViewEvent(screenContext);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns the screen context as the only entry of a new single-element list.
        return CollectionsKt.listOf(this.screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouSettingsAboutViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((YouSettingsAboutViewEvent) obj).screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    /**
     * The null check ensures the context is always set, so hashCode can delegate without a null
     * test.
     */
    public YouSettingsAboutViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
    }

    public String toString() {
        return "YouSettingsAboutViewEvent(screenContext=" + this.screenContext + ")";
    }
}
