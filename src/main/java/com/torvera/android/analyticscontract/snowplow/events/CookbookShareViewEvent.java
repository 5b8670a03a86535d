/*
 * Models the analytics event for viewing the cookbook share screen, with a required cookbook
 * context and a screen context that may be null. The constructor adds a fixed activity name.
 * getContexts builds the context list without nulls, and hashCode treats a missing screen context
 * as 0. equals and toString compare and print only the two contexts, and
 * CookbookShareViewEventJsonAdapter lets screen_context be null or absent.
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

@JsonClass(generateAdapter = true)
public final class CookbookShareViewEvent implements ScreenEvent {

    private final CookbookContext cookbookContext;

    /**
     * May be null; every method here that reads it tolerates that.
     */
    private final ScreenContext screenContext;

    private final TorveraActivity activity;

    public CookbookShareViewEvent(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.cookbookContext = cookbookContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("cookbook.share.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOfNotNull drops a null screen context, so an event without one reports a
        // single-element list holding only the cookbook context.
        return CollectionsKt.listOfNotNull(this.cookbookContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Passing null for the screen context is allowed and carries through to the new event.
     */
    public final CookbookShareViewEvent copy(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new CookbookShareViewEvent(cookbookContext, screenContext);
    }

    public final CookbookContext getCookbookContext() {
        return this.cookbookContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookShareViewEvent)) {
            return false;
        }
        CookbookShareViewEvent cookbookShareViewEvent = (CookbookShareViewEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two events that both lack a screen
        // context match when their cookbook contexts do.
        if (!Intrinsics.areEqual(this.cookbookContext, cookbookShareViewEvent.cookbookContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, cookbookShareViewEvent.screenContext);
    }

    public int hashCode() {
        // cookbookContext is dereferenced and must be non-null. A null screen context adds 0, so a
        // cookbook hash of 5 gives 155.
        int hashCode = this.cookbookContext.hashCode() * 31;
        ScreenContext screenContext = this.screenContext;
        return hashCode + (screenContext == null ? 0 : screenContext.hashCode());
    }

    public String toString() {
        return "CookbookShareViewEvent(cookbookContext=" + this.cookbookContext + ", screenContext=" + this.screenContext + ')';
    }
}
