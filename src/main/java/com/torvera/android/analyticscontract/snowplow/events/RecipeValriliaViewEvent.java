/*
 * Holds a screen-view analytics event with a single optional screen context and a constant
 * activity name. The constructor and copy accept null, so callers must expect getScreenContext to
 * return null. getContexts drops a null context, and equals, hashCode and toString all handle it
 * without failing.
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
public final class RecipeValriliaViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    /**
     * There is no null check here, because a null screen context is a valid state for this event.
     */
    public RecipeValriliaViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("recipe.valrilia.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // listOfNotNull returns an empty list when the context is null and a one-element list
        // otherwise.
        return CollectionsKt.listOfNotNull(this.screenContext);
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * copy passes its argument straight through, so null is allowed here as well.
     */
    public final RecipeValriliaViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        return new RecipeValriliaViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipeValriliaViewEvent)) {
            return false;
        }
        RecipeValriliaViewEvent event = (RecipeValriliaViewEvent) o;
        // areEqual counts two nulls as equal, so two events without a context compare equal.
        return Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    @Override
    public int hashCode() {
        // A null context hashes to 0, which keeps hashCode consistent with equals for such events.
        return this.screenContext == null ? 0 : this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeValriliaViewEvent(screenContext=" + this.screenContext + ")";
    }
}
