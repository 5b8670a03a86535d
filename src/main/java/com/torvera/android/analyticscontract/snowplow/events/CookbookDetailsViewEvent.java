/*
 * Immutable screen event for a cookbook details view in which both the cookbook context and the
 * screen context are required, with a fixed activity name. Because neither field can be null,
 * getContexts and hashCode use them directly without null handling. equals compares only the two
 * contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter=true)
public final class CookbookDetailsViewEvent
implements ScreenEvent {
    private final CookbookContext cookbookContext;
    private final ScreenContext screenContext;
    /**
     * Separate object for each instance with a constant name; not part of equals, hashCode or
     * toString.
     */
    private final TorveraActivity activity = new TorveraActivity("cookbook.details.view");

    /**
     * Both arguments are checked, so null for either one throws before any field is set.
     */
    public CookbookDetailsViewEvent(@Json(name="cookbook_context") CookbookContext cookbookContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.cookbookContext = cookbookContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Plain listOf is enough because the constructor rejects nulls; the list always has two
        // entries, cookbook first.
        return CollectionsKt.listOf(new SnowplowContext[]{this.cookbookContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Produces a new instance from the arguments alone, with the same two checks.
     */
    public final CookbookDetailsViewEvent copy(@Json(name="cookbook_context") CookbookContext cookbookContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new CookbookDetailsViewEvent(cookbookContext, screenContext);
    }

    public final CookbookContext getCookbookContext() {
        return this.cookbookContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CookbookDetailsViewEvent)) {
            return false;
        }
        CookbookDetailsViewEvent cookbookDetailsViewEvent = (CookbookDetailsViewEvent)object;
        if (!Intrinsics.areEqual(this.cookbookContext, cookbookDetailsViewEvent.cookbookContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, cookbookDetailsViewEvent.screenContext);
    }

    public int hashCode() {
        // e.g. a cookbook hash of 3 and a screen hash of 4 give 3 * 31 + 4 = 97.
        return this.cookbookContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    public String toString() {
        return "CookbookDetailsViewEvent(cookbookContext=" + this.cookbookContext + ", screenContext=" + this.screenContext + ')';
    }
}
