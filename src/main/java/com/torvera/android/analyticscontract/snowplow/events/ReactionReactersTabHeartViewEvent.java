/*
 * Immutable screen-view event tied to the fixed activity reaction.reacters#heart.view, holding one
 * required ScreenContext. The context is its JSON payload under screen_context and its only
 * Snowplow context. equals, hashCode and toString consider nothing else.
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
 * Makes Moshi use the generated ReactionReactersTabHeartViewEventJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public final class ReactionReactersTabHeartViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public ReactionReactersTabHeartViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // Rejects null, which lets the rest of the class dereference screenContext freely.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // Constant activity name, identical across all instances of this class.
        this.activity = new TorveraActivity("reaction.reacters#heart.view");
    }

    /**
     * Creates a separate event carrying the given context. It compares equal to any instance with
     * an equal context.
     */
    public final ReactionReactersTabHeartViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ReactionReactersTabHeartViewEvent(screenContext);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReactionReactersTabHeartViewEvent)) {
            return false;
        }
        // Only contexts are compared, because the activity never differs between instances.
        return Intrinsics.areEqual(this.screenContext, ((ReactionReactersTabHeartViewEvent) obj).screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public int hashCode() {
        // Delegates to the context so that equal events hash alike.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReactionReactersTabHeartViewEvent(screenContext=");
        builder.append(this.screenContext);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Yields [screenContext], a one-element list. This event attaches no other Snowplow
        // context.
        return CollectionsKt.listOf(this.screenContext);
    }
}
