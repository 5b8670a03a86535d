/*
 * Models the analytics event recorded when the cookbook invitation preview is viewed, holding a
 * cookbook context and a screen context as immutable fields. The constructor pairs them with a
 * fixed activity name, so callers supply only the two contexts. getContexts hands both contexts to
 * the ScreenEvent consumer, and getActivity returns the name. Equality, hashing and the string
 * form cover only the two contexts, and CookbookInvitationPreviewViewEventJsonAdapter reads and
 * writes the same two keys.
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
public final class CookbookInvitationPreviewViewEvent implements ScreenEvent {

    private final CookbookContext cookbookContext;

    private final ScreenContext screenContext;

    /**
     * Not a constructor argument and not serialized; every instance gets the same activity name,
     * so two events with equal contexts are interchangeable.
     */
    private final TorveraActivity activity;

    public CookbookInvitationPreviewViewEvent(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.cookbookContext = cookbookContext;
        this.screenContext = screenContext;
        // A new TorveraActivity is built for each event rather than shared; copy and JSON reading
        // both pass through here and so recreate it.
        this.activity = new TorveraActivity("cookbook.invitation_preview.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is fixed: cookbook context first, then screen context. listOf keeps nulls, so
        // a null field would appear as a null entry.
        return CollectionsKt.listOf(this.cookbookContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Both arguments are required with no defaults, so copy behaves exactly like the constructor.
     */
    public final CookbookInvitationPreviewViewEvent copy(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new CookbookInvitationPreviewViewEvent(cookbookContext, screenContext);
    }

    public final CookbookContext getCookbookContext() {
        return this.cookbookContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * activity is left out of the comparison because it never differs between instances.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookInvitationPreviewViewEvent)) {
            return false;
        }
        CookbookInvitationPreviewViewEvent cookbookInvitationPreviewViewEvent = (CookbookInvitationPreviewViewEvent) obj;
        if (!Intrinsics.areEqual(this.cookbookContext, cookbookInvitationPreviewViewEvent.cookbookContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, cookbookInvitationPreviewViewEvent.screenContext);
    }

    public int hashCode() {
        // Both contexts are dereferenced, so both must be non-null here. Worked example: hashes 2
        // and 3 give 2*31+3 = 65.
        return (this.cookbookContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        return "CookbookInvitationPreviewViewEvent(cookbookContext=" + this.cookbookContext + ", screenContext=" + this.screenContext + ')';
    }
}
