/*
 * Models a screen-view analytics event bound to the constant activity
 * premium.perks.hub#claimed.view and carrying one ScreenContext. ScreenEvent callers read that
 * context through getContexts and the activity through getActivity. Equality and hashing compare
 * the context only. The screen_context name on the constructor parameter ties the class to its
 * JSON adapter.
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
public final class PremiumPerksHubTabClaimedViewEvent implements ScreenEvent {
    /**
     * Every instance holds the same activity name, which is why equals and hashCode ignore it.
     */
    private final TorveraActivity activity;

    private final ScreenContext screenContext;

    public PremiumPerksHubTabClaimedViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // Because null is refused here, screenContext is never null, and hashCode and getContexts
        // rely on that.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("premium.perks.hub#claimed.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The list holds exactly one element, the event's ScreenContext.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a fresh event with the given context; its activity comes from the constructor and
     * cannot be changed.
     */
    public final PremiumPerksHubTabClaimedViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumPerksHubTabClaimedViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerksHubTabClaimedViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((PremiumPerksHubTabClaimedViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerksHubTabClaimedViewEvent(screenContext=" + this.screenContext + ")";
    }
}
