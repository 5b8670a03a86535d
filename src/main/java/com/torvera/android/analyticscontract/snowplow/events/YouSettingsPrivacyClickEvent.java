/*
 * Models one analytics screen event for a privacy click, carrying only a screen context; the
 * activity is fixed by a constant name given in the constructor. Moshi serializes it through its
 * generated companion adapter using the key "screen_context".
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
public final class YouSettingsPrivacyClickEvent implements ScreenEvent {
    /**
     * This is created from a constant, so every instance of this class has an equal activity.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouSettingsPrivacyClickEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        // mask 6 leaves the second and third arguments at their defaults
        this.activity = new TorveraActivity("you.settings.privacy.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The screen context is the only context sent with the event, so the list holds one
        // element.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final YouSettingsPrivacyClickEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        return new YouSettingsPrivacyClickEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouSettingsPrivacyClickEvent)) {
            return false;
        }
        // The activity is the same for every instance, so it is skipped here. Equality depends on
        // the screen context only, and areEqual tolerates nulls.
        return Intrinsics.areEqual(this.screenContext, ((YouSettingsPrivacyClickEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        // A null screen context makes this throw NullPointerException, although equals would
        // accept it.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouSettingsPrivacyClickEvent(screenContext=" + this.screenContext + ')';
    }
}
