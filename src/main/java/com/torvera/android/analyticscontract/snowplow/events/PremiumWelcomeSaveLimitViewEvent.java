/*
 * Represents the screen-view analytics event for the save-limit view of the premium welcome flow,
 * with the constant activity name premium.welcome.save_limit.view. It wraps one screen context
 * that must not be null.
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
public final class PremiumWelcomeSaveLimitViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    /**
     * Constant for this class and excluded from equality, hashing and toString; two events differ
     * only by their screen contexts.
     */
    private final TorveraActivity activity;

    /**
     * A null context throws here, which keeps hashCode and getContexts from ever seeing null.
     */
    public PremiumWelcomeSaveLimitViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("premium.welcome.save_limit.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Sends the screen context as the event's only context, in a one-element list.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final PremiumWelcomeSaveLimitViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumWelcomeSaveLimitViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects other event classes even when their screen context is equal.
        if (!(obj instanceof PremiumWelcomeSaveLimitViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((PremiumWelcomeSaveLimitViewEvent) obj).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumWelcomeSaveLimitViewEvent(screenContext=" + this.screenContext + ")";
    }
}
