/*
 * Models the analytics event for a view of a Firebase in-app message. Each instance holds a
 * required FirebaseCampaignContext, an optional ScreenContext and a TorveraActivity fixed in the
 * constructor. Through the ScreenEvent interface, getContexts lists the present contexts, campaign
 * first, and getActivity returns the activity. equals, hashCode, toString and copy use only the
 * two contexts.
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
public final class FirebaseInappMessageViewEvent implements ScreenEvent {

    private final FirebaseCampaignContext firebaseCampaignContext;
    private final ScreenContext screenContext;
    /**
     * Set from one literal for every instance, so it never distinguishes two events and is ignored
     * by equality.
     */
    private final TorveraActivity activity;

    public FirebaseInappMessageViewEvent(@Json(name = "firebase_campaign_context") FirebaseCampaignContext firebaseCampaignContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Only the campaign context must be non-null. The screen context may be omitted.
        Intrinsics.checkNotNullParameter(firebaseCampaignContext, "firebaseCampaignContext");
        this.firebaseCampaignContext = firebaseCampaignContext;
        this.screenContext = screenContext;

        this.activity = new TorveraActivity("firebase_inapp_message.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // A null screen context is dropped, leaving a one-entry list. With both contexts set, the
        // list has two entries.
        return CollectionsKt.listOfNotNull(new SnowplowContext[]{firebaseCampaignContext, screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final FirebaseInappMessageViewEvent copy(@Json(name = "firebase_campaign_context") FirebaseCampaignContext firebaseCampaignContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(firebaseCampaignContext, "firebaseCampaignContext");
        // Delegates to the constructor, so the copy keeps the campaign check and the fixed
        // activity.
        return new FirebaseInappMessageViewEvent(firebaseCampaignContext, screenContext);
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
        if (!(o instanceof FirebaseInappMessageViewEvent)) {
            return false;
        }
        FirebaseInappMessageViewEvent event = (FirebaseInappMessageViewEvent) o;
        if (!Intrinsics.areEqual(firebaseCampaignContext, event.firebaseCampaignContext)) {
            return false;
        }
        // Two events that both lack a screen context still compare equal, since
        // Intrinsics.areEqual treats nulls as equal.
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31 * campaign hash + screen hash, and a null screen adds 0. For example, a
        // campaign hash of 3 with no screen gives 93.
        int result = firebaseCampaignContext.hashCode();
        int scaled = result * 31;
        ScreenContext context = screenContext;
        return scaled + (context == null ? 0 : context.hashCode());
    }

    @Override
    public String toString() {
        // Shows only the two contexts. The fixed activity is not included.
        return "FirebaseInappMessageViewEvent(firebaseCampaignContext=" + firebaseCampaignContext + ", screenContext=" + screenContext + ")";
    }
}
