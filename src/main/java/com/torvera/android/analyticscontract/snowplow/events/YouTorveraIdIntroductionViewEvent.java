/*
 * Describes the screen-view event for an introduction screen as an immutable value. The caller's
 * ScreenContext is paired with a fixed activity name, and the ScreenEvent methods expose both for
 * tracking. Moshi code generation is requested, with the context mapped to the JSON key
 * screen_context. The activity is never read from or written to JSON and is rebuilt whenever an
 * instance is made. Equality, hashing and text output depend only on the screen context.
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
public final class YouTorveraIdIntroductionViewEvent implements ScreenEvent {
    /**
     * Holds the same activity name in every instance, which is why equals and hashCode do not look
     * at it.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouTorveraIdIntroductionViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // Creating the activity name inside the constructor means events built by copy or by the
        // JSON adapter get the same name as any other.
        this.activity = new TorveraActivity("you.torvera_id.introduction.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Provides the screen context as the event's sole context, wrapped in a one-element list.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final YouTorveraIdIntroductionViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouTorveraIdIntroductionViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the screen context only; two events of this class with equal contexts are
        // considered equal.
        return (obj instanceof YouTorveraIdIntroductionViewEvent) && Intrinsics.areEqual(this.screenContext, ((YouTorveraIdIntroductionViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouTorveraIdIntroductionViewEvent(screenContext=" + this.screenContext + ')';
    }
}
