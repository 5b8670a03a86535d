/*
 * Defines the screen-view analytics event for the premium filters paywall, holding one screen
 * context and a fixed activity name. Callers that use it as a ScreenEvent read that context from
 * getContexts and the activity from getActivity. Moshi serializes only the screen_context
 * property. The activity is recreated in each constructor call and takes no part in equals,
 * hashCode or toString.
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
public final class PremiumPaywallsPremiumFiltersViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    /**
     * This always holds premium.paywalls.premium_filters.view and is never read from or written to
     * JSON.
     */
    private final TorveraActivity torveraActivity;

    public PremiumPaywallsPremiumFiltersViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // A null screen context makes the check throw before any field is assigned.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        torveraActivity = new TorveraActivity("premium.paywalls.premium_filters.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The result is a one-element list containing only the screen context.
        return CollectionsKt.listOf(screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return torveraActivity;
    }

    /**
     * This is equivalent to the constructor, so the copy gets the same fixed activity name.
     */
    public final PremiumPaywallsPremiumFiltersViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumPaywallsPremiumFiltersViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumPaywallsPremiumFiltersViewEvent)) {
            return false;
        }
        PremiumPaywallsPremiumFiltersViewEvent event = (PremiumPaywallsPremiumFiltersViewEvent) o;
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is taken directly from the screen context, consistent with equals, which
        // compares only that field.
        return screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPaywallsPremiumFiltersViewEvent(screenContext=" + screenContext + ")";
    }
}
