/*
 * Models a screen-view analytics event with the fixed activity premium.perks.hub.view and one
 * ScreenContext. The ScreenEvent methods hand that context and activity to the analytics layer.
 * equals, hashCode and toString consider only screenContext. The annotated constructor parameter
 * names the JSON key screen_context used by its adapter.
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
public final class PremiumPerksHubViewEvent implements ScreenEvent {
    /**
     * The activity name is the same for every instance, so comparisons and printing leave this
     * field out.
     */
    private final TorveraActivity activity;

    private final ScreenContext screenContext;

    public PremiumPerksHubViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // The non-null rule set here lets hashCode and getContexts assume the context exists.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("premium.perks.hub.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Yields a list with one element, so this ScreenContext is the only context sent.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * The copy gets the constant activity from the constructor; only the context can vary.
     */
    public final PremiumPerksHubViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumPerksHubViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerksHubViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((PremiumPerksHubViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerksHubViewEvent(screenContext=" + this.screenContext + ")";
    }
}
