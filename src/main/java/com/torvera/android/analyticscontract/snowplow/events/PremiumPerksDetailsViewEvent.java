/*
 * Models one screen-view analytics event that holds a single ScreenContext. Through getContexts
 * and getActivity it reports that context together with the fixed activity
 * premium.perks.details.view. Equality, hashing and printing depend on screenContext alone. The
 * Moshi annotations let a JSON adapter build the event from the screen_context key.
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
public final class PremiumPerksDetailsViewEvent implements ScreenEvent {
    /**
     * Every instance gets the same activity name, so this field is left out of equals, hashCode
     * and toString.
     */
    private final TorveraActivity activity;

    private final ScreenContext screenContext;

    public PremiumPerksDetailsViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // Rejecting null here is what keeps hashCode below from throwing.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("premium.perks.details.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns a one-element list, so the ScreenContext is the only context attached to this
        // event.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * The new event gets its activity from its own constructor, so only the context differs from
     * this one.
     */
    public final PremiumPerksDetailsViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumPerksDetailsViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerksDetailsViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((PremiumPerksDetailsViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerksDetailsViewEvent(screenContext=" + this.screenContext + ")";
    }
}
