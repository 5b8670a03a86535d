/*
 * Models the analytics event for an OK click on a Firebase in-app message. Each instance pairs a
 * required FirebaseCampaignContext with an optional ScreenContext and carries a TorveraActivity
 * fixed in the constructor. Through the ScreenEvent interface, getContexts supplies the present
 * contexts, campaign before screen, and getActivity supplies the activity. Value methods and copy
 * consider only the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.FirebaseCampaignContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FirebaseInappMessageOkClickEvent implements ScreenEvent {

    private final FirebaseCampaignContext firebaseCampaignContext;
    private final ScreenContext screenContext;
    /**
     * Made from one constant literal for every instance and excluded from equals, hashCode,
     * toString and copy.
     */
    private final TorveraActivity activity;

    public FirebaseInappMessageOkClickEvent(@Json(name = "firebase_campaign_context") FirebaseCampaignContext firebaseCampaignContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Rejects only a null campaign context. The screen context is allowed to be null.
        Intrinsics.checkNotNullParameter(firebaseCampaignContext, "firebaseCampaignContext");
        this.firebaseCampaignContext = firebaseCampaignContext;
        this.screenContext = screenContext;

        this.activity = new TorveraActivity("firebase_inapp_message.ok.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The returned list has two entries when a screen context is present and one otherwise,
        // because listOfNotNull drops the null.
        return CollectionsKt.listOfNotNull(new SnowplowContext[]{firebaseCampaignContext, screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final FirebaseInappMessageOkClickEvent copy(@Json(name = "firebase_campaign_context") FirebaseCampaignContext firebaseCampaignContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(firebaseCampaignContext, "firebaseCampaignContext");
        // Goes through the constructor again, so the copy gets the same null check and the same
        // activity.
        return new FirebaseInappMessageOkClickEvent(firebaseCampaignContext, screenContext);
    }

    public final FirebaseCampaignContext getFirebaseCampaignContext() {
        return firebaseCampaignContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirebaseInappMessageOkClickEvent)) {
            return false;
        }
        FirebaseInappMessageOkClickEvent event = (FirebaseInappMessageOkClickEvent) o;
        if (!Intrinsics.areEqual(firebaseCampaignContext, event.firebaseCampaignContext)) {
            return false;
        }
        // Intrinsics.areEqual treats two null screen contexts as equal.
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * campaign hash + screen hash, where a null screen adds 0. For example,
        // hashes 1 and 5 give 36.
        int result = firebaseCampaignContext.hashCode();
        int scaled = result * 31;
        ScreenContext context = screenContext;
        return scaled + (context == null ? 0 : context.hashCode());
    }

    @Override
    public String toString() {
        return "FirebaseInappMessageOkClickEvent(firebaseCampaignContext=" + firebaseCampaignContext + ", screenContext=" + screenContext + ")";
    }
}
