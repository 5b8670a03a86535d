/*
 * Records the viewing-history screen as a screen event that carries one screen context and a fixed
 * activity name. The JSON mapping covers only screen_context. The activity is built in the
 * constructor and is never read from JSON.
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
 * generateAdapter=true makes Moshi look up RecipeViewingHistoryViewEventJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter=true)
public final class RecipeViewingHistoryViewEvent
implements ScreenEvent {
    private final ScreenContext screenContext;
    private final TorveraActivity torveraActivity;

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * A null screenContext is rejected with an exception before any field is set.
     */
    public RecipeViewingHistoryViewEvent(@Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // 6 and null: default-argument mask and marker for the two omitted parameters
        this.torveraActivity = new TorveraActivity("recipe.viewing_history.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Always returns a one-element list, since screenContext is final and checked non-null at
        // construction.
        return CollectionsKt.listOf(this.screenContext);
    }

    public String toString() {
        return "RecipeViewingHistoryViewEvent(screenContext=" + this.screenContext + ')';
    }

    /**
     * Hash and equality use screenContext only. torveraActivity is left out, as every instance
     * builds it from the same arguments.
     */
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RecipeViewingHistoryViewEvent)) {
            return false;
        }
        RecipeViewingHistoryViewEvent recipeViewingHistoryViewEvent = (RecipeViewingHistoryViewEvent)object;
        if (!Intrinsics.areEqual(this.screenContext, recipeViewingHistoryViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a new event rather than changing this one. The activity is rebuilt with the same
     * name, so the copy equals the original when it is given an equal screen context.
     */
    public final RecipeViewingHistoryViewEvent copy(@Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new RecipeViewingHistoryViewEvent(screenContext);
    }
}
