/*
 * Models a screen-view analytics event whose activity is always premium.perks.hub#available.view
 * and whose only data is one ScreenContext. As a ScreenEvent it exposes that context as its sole
 * Snowplow context. equals, hashCode and toString rely only on screenContext. The constructor
 * parameter is annotated so that a JSON adapter can create the event from the screen_context key.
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
public final class PremiumPerksHubTabAvailableViewEvent implements ScreenEvent {
    /**
     * Fixed in the constructor and the same for every instance, so two events with equal contexts
     * compare equal.
     */
    private final TorveraActivity activity;

    private final ScreenContext screenContext;

    public PremiumPerksHubTabAvailableViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // The non-null check lets hashCode call screenContext.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("premium.perks.hub#available.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Always a single-element list holding the ScreenContext, which compiles only because
        // ScreenContext is a SnowplowContext.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * The returned event's activity is set again by the constructor, so only the context passed in
     * can change.
     */
    public final PremiumPerksHubTabAvailableViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumPerksHubTabAvailableViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerksHubTabAvailableViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((PremiumPerksHubTabAvailableViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerksHubTabAvailableViewEvent(screenContext=" + this.screenContext + ")";
    }
}
