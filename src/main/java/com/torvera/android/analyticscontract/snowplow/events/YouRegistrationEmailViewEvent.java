/*
 * Represents one view of the registration email screen as an analytics screen event, built from a
 * fixed activity name and one required screen context. The context is the only state, set once in
 * the constructor. Equality, hashing, the context list and the JSON form depend only on it, while
 * each instance creates its own activity object.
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
public final class YouRegistrationEmailViewEvent implements ScreenEvent {
    /**
     * Created per instance with a constant name, so it is the same for every event of this class
     * and is left out of equals, hashCode and the JSON form.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("you.registration.email.view");
    private final ScreenContext screenContext;

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Returns a new event rather than changing this one; the activity field is initialised again
     * for the copy.
     */
    public final YouRegistrationEmailViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouRegistrationEmailViewEvent(screenContext);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Wraps the context in a one-element list, so each event of this class reports exactly one
        // context.
        return CollectionsKt.listOf(this.screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouRegistrationEmailViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((YouRegistrationEmailViewEvent) obj).screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    /**
     * Rejects a null context up front, so every instance holds a non-null one and hashCode can
     * call it without a check.
     */
    public YouRegistrationEmailViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
    }

    public String toString() {
        return "YouRegistrationEmailViewEvent(screenContext=" + this.screenContext + ")";
    }
}
