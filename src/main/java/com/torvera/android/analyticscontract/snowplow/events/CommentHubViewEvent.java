/*
 * Records a view of the comment hub as a screen event that carries one required screen context and
 * the fixed activity name "comment.hub.view". Equality, hashing and the string form depend only on
 * the screen context.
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
public final class CommentHubViewEvent implements ScreenEvent {

    /**
     * Every instance gets the same name, and it is excluded from equals and hashCode, so two
     * events with equal screen contexts compare equal.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public CommentHubViewEvent(
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        // Null is refused here, which lets getContexts and hashCode use the field without checks.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("comment.hub.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Always a one-element list holding the screen context.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final CommentHubViewEvent copy(
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new CommentHubViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentHubViewEvent)) {
            return false;
        }
        CommentHubViewEvent event = (CommentHubViewEvent) o;
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal to the screen context's own hash, with no multiplier because there is only one
        // field.
        return screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "CommentHubViewEvent(screenContext=" + screenContext + ")";
    }
}
