/*
 * Describes the screen-view analytics event for premium onboarding, carrying a premium onboarding
 * context, a screen context and a fixed activity name. Callers that use it as a ScreenEvent read
 * the two contexts through getContexts and the activity through getActivity. Moshi maps only the
 * two constructor properties, under the JSON names premium_onboarding_context and screen_context.
 * The activity is rebuilt in every constructor call, so it never travels through JSON. Equality,
 * hashing and the string form depend on the two contexts alone.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.PremiumOnboardingContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * With this annotation Moshi uses PremiumOnboardingViewEventJsonAdapter, which reads and writes
 * only the two constructor properties.
 */
@JsonClass(generateAdapter = true)
public final class PremiumOnboardingViewEvent implements ScreenEvent {
    private final PremiumOnboardingContext premiumOnboardingContext;
    private final ScreenContext screenContext;
    /**
     * This is not a constructor parameter, so it is never read from or written to JSON, and every
     * instance holds the same activity name.
     */
    private final TorveraActivity torveraActivity;

    public PremiumOnboardingViewEvent(@Json(name = "premium_onboarding_context") PremiumOnboardingContext premiumOnboardingContext,
            @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts must be non-null, and a null argument makes the check throw before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(premiumOnboardingContext, "premiumOnboardingContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.premiumOnboardingContext = premiumOnboardingContext;
        this.screenContext = screenContext;
        torveraActivity = new TorveraActivity("premium.onboarding.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is fixed, with the onboarding context first and the screen context second.
        return CollectionsKt.listOf(new SnowplowContext[]{premiumOnboardingContext, screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return torveraActivity;
    }

    /**
     * Both values must be passed, since there are no defaults, so this behaves exactly like the
     * constructor and also sets the same fixed activity.
     */
    public final PremiumOnboardingViewEvent copy(@Json(name = "premium_onboarding_context") PremiumOnboardingContext premiumOnboardingContext,
            @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(premiumOnboardingContext, "premiumOnboardingContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumOnboardingViewEvent(premiumOnboardingContext, screenContext);
    }

    public final PremiumOnboardingContext getPremiumOnboardingContext() {
        return premiumOnboardingContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumOnboardingViewEvent)) {
            return false;
        }
        PremiumOnboardingViewEvent event = (PremiumOnboardingViewEvent) o;
        // torveraActivity is not compared, which is consistent because every instance sets it to
        // the same name.
        if (!Intrinsics.areEqual(premiumOnboardingContext, event.premiumOnboardingContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The two context hashes are combined as 31*a + b, so hashes 2 and 5 give 67; like equals,
        // this leaves out the activity.
        return premiumOnboardingContext.hashCode() * 31 + screenContext.hashCode();
    }

    @Override
    public String toString() {
        PremiumOnboardingContext premiumOnboardingContext = this.premiumOnboardingContext;
        ScreenContext screenContext = this.screenContext;
        return "PremiumOnboardingViewEvent(premiumOnboardingContext=" + premiumOnboardingContext + ", screenContext=" + screenContext + ")";
    }
}
