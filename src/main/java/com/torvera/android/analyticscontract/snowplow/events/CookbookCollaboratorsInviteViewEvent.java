/*
 * Records a view of the cookbook collaborator invite screen as a screen event with the fixed
 * activity name "cookbook.collaborators.invite.view". The cookbook context is required, while the
 * screen context may be null. getContexts drops a null screen context, equals compares it as a
 * possible null, hashCode counts it as 0 and toString prints it as null.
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
public final class CookbookCollaboratorsInviteViewEvent implements ScreenEvent {

    private final TorveraActivity activity;
    private final CookbookContext cookbookContext;
    private final ScreenContext screenContext;

    public CookbookCollaboratorsInviteViewEvent(
            @Json(name = "cookbook_context") CookbookContext cookbookContext,
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        // Only the cookbook context is checked; screenContext is stored even when null.
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        this.cookbookContext = cookbookContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("cookbook.collaborators.invite.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOfNotNull leaves out a null screen context, so the list has two elements or one,
        // with the cookbook context first.
        return CollectionsKt.listOfNotNull(this.cookbookContext, this.screenContext);
    }

    public final CookbookCollaboratorsInviteViewEvent copy(
            @Json(name = "cookbook_context") CookbookContext cookbookContext,
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        // Passes screenContext through unchecked, matching the constructor's rule.
        return new CookbookCollaboratorsInviteViewEvent(cookbookContext, screenContext);
    }

    public final CookbookContext getCookbookContext() {
        return cookbookContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CookbookCollaboratorsInviteViewEvent)) {
            return false;
        }
        CookbookCollaboratorsInviteViewEvent event = (CookbookCollaboratorsInviteViewEvent) o;
        if (!Intrinsics.areEqual(cookbookContext, event.cookbookContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = cookbookContext.hashCode() * 31;
        // A null screen context adds 0. For example, a cookbook hash of 3 with no screen context
        // gives 3 * 31 + 0 = 93.
        return result + (screenContext == null ? 0 : screenContext.hashCode());
    }

    @Override
    public String toString() {
        return "CookbookCollaboratorsInviteViewEvent(cookbookContext=" + cookbookContext + ", screenContext="
                + screenContext + ")";
    }
}
