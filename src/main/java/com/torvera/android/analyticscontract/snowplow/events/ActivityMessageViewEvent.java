/*
 * Represents the analytics event for viewing a single inbox message. It pairs an
 * ActivityInboxMessageContext with a ScreenContext and tags them with a fixed activity named
 * activity.message.view. Through ScreenEvent, callers get that activity and both contexts, with
 * the message context listed first. Equality, hashing and toString consider only the two contexts,
 * which JSON maps to activity_inbox_message_context and screen_context.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ActivityInboxMessageContext;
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
public final class ActivityMessageViewEvent implements ScreenEvent {
    /**
     * The constructor creates this with a constant name, so it cannot differ between instances and
     * is left out of equals, hashCode and JSON.
     */
    private final TorveraActivity activity;

    private final ActivityInboxMessageContext activityInboxMessageContext;

    private final ScreenContext screenContext;

    public ActivityMessageViewEvent(@Json(name = "activity_inbox_message_context") ActivityInboxMessageContext activityInboxMessageContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts are required, and a null argument fails here before any field is set.
        Intrinsics.checkNotNullParameter(activityInboxMessageContext, "activityInboxMessageContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.activityInboxMessageContext = activityInboxMessageContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("activity.message.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Consumers that read by position get the message context first and the screen context
        // second.
        return CollectionsKt.listOf(new SnowplowContext[]{this.activityInboxMessageContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Both arguments are mandatory. To change only one context, pass the other one back in from
     * its getter.
     */
    public final ActivityMessageViewEvent copy(@Json(name = "activity_inbox_message_context") ActivityInboxMessageContext activityInboxMessageContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(activityInboxMessageContext, "activityInboxMessageContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ActivityMessageViewEvent(activityInboxMessageContext, screenContext);
    }

    public final ActivityInboxMessageContext getActivityInboxMessageContext() {
        return this.activityInboxMessageContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override // java.lang.Object

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityMessageViewEvent)) {
            return false;
        }
        ActivityMessageViewEvent activityMessageViewEvent = (ActivityMessageViewEvent) other;
        // Contexts are compared by their own equals, and the activity is skipped because it is the
        // same for every instance of this class.
        if (!Intrinsics.areEqual(this.activityInboxMessageContext, activityMessageViewEvent.activityInboxMessageContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, activityMessageViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the usual 31-multiplier combination. With hashes 2 and 5 the result is 2*31+5 = 67,
        // while the reversed pair gives 5*31+2 = 157, so field order affects the hash.
        return (this.activityInboxMessageContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "ActivityMessageViewEvent(activityInboxMessageContext=" + this.activityInboxMessageContext + ", screenContext=" + this.screenContext + ")";
    }
}
