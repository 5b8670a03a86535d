/*
 * Describes a screen-view analytics event made of one ScreenContext and the fixed activity id
 * "you.recipes_report.received_valrilia.view". It fulfils ScreenEvent by listing the context as
 * its only Snowplow context and returning that activity. The companion adapter carries just the
 * context, under "screen_context".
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

/**
 * Makes Moshi use the generated YouRecipesReportReceivedValriliaViewEventJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
public final class YouRecipesReportReceivedValriliaViewEvent implements ScreenEvent {

    /**
     * Not a constructor argument, so it never appears in JSON, equality, hash or string form.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouRecipesReportReceivedValriliaViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.recipes_report.received_valrilia.view");
    }

    /**
     * Returns a newly created single-element list. This compiles only because ScreenContext is a
     * SnowplowContext.
     */
    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new event for the supplied context; the activity id comes out identical. A null
     * argument throws immediately.
     */
    public final YouRecipesReportReceivedValriliaViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouRecipesReportReceivedValriliaViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Only the context is compared, because the activity never varies within this class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YouRecipesReportReceivedValriliaViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((YouRecipesReportReceivedValriliaViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    /**
     * Safe from null because the constructor rejects a null context.
     */
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "YouRecipesReportReceivedValriliaViewEvent(screenContext=" + this.screenContext + ")";
    }
}
