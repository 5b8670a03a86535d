/*
 * Models the analytics event for a cancel click on a Firebase in-app message. Each instance is an
 * immutable value holding a required FirebaseCampaignContext, an optional ScreenContext and a
 * fixed TorveraActivity created in the constructor. Through the ScreenEvent interface, getContexts
 * reports whichever contexts are present, campaign first, and getActivity returns the fixed
 * activity. equals, hashCode, toString and copy cover only the two contexts.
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
public final class FirebaseInappMessageCancelClickEvent implements ScreenEvent {

    private final FirebaseCampaignContext firebaseCampaignContext;
    private final ScreenContext screenContext;
    /**
     * Built from the same literal for every instance and left out of equality and copy. Two events
     * with equal contexts therefore compare equal.
     */
    private final TorveraActivity activity;

    public FirebaseInappMessageCancelClickEvent(@Json(name = "firebase_campaign_context") FirebaseCampaignContext firebaseCampaignContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Only the campaign context is checked. screenContext may be null, and every method below
        // treats it as optional.
        Intrinsics.checkNotNullParameter(firebaseCampaignContext, "firebaseCampaignContext");
        this.firebaseCampaignContext = firebaseCampaignContext;
        this.screenContext = screenContext;

        this.activity = new TorveraActivity("firebase_inapp_message.cancel.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOfNotNull drops a null screenContext. The list holds two entries when both contexts
        // are set and only the campaign context otherwise.
        return CollectionsKt.listOfNotNull(new SnowplowContext[]{firebaseCampaignContext, screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final FirebaseInappMessageCancelClickEvent copy(@Json(name = "firebase_campaign_context") FirebaseCampaignContext firebaseCampaignContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(firebaseCampaignContext, "firebaseCampaignContext");
        // Rebuilds through the constructor, so the same null check and the same fixed activity
        // apply to the copy.
        return new FirebaseInappMessageCancelClickEvent(firebaseCampaignContext, screenContext);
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
        if (!(o instanceof FirebaseInappMessageCancelClickEvent)) {
            return false;
        }
        FirebaseInappMessageCancelClickEvent event = (FirebaseInappMessageCancelClickEvent) o;
        if (!Intrinsics.areEqual(firebaseCampaignContext, event.firebaseCampaignContext)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal, so two events that both lack a screen
        // context still match.
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * campaign hash + screen hash, with a null screen counting as 0. For
        // example, a campaign hash of 2 and no screen gives 62.
        int result = firebaseCampaignContext.hashCode();
        int scaled = result * 31;
        ScreenContext context = screenContext;
        return scaled + (context == null ? 0 : context.hashCode());
    }

    @Override
    public String toString() {
        return "FirebaseInappMessageCancelClickEvent(firebaseCampaignContext=" + firebaseCampaignContext + ", screenContext=" + screenContext + ")";
    }
}
