/*
 * Immutable screen event that carries a required cookbook context and an optional screen context,
 * and reports a fixed activity name. getContexts hands the contexts that are present to the
 * analytics layer. equals, hashCode and toString look only at the two contexts, so two instances
 * with equal contexts are equal regardless of their activity objects.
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
public final class CookbookCollaboratorsViewEvent
implements ScreenEvent {
    private final CookbookContext cookbookContext;
    private final ScreenContext screenContext;
    /**
     * Built anew for each instance with a constant name and left out of equals and hashCode.
     */
    private final TorveraActivity activity = new TorveraActivity("cookbook.collaborators.view");

    /**
     * Only cookbookContext is checked; a null screenContext is stored as it is.
     */
    public CookbookCollaboratorsViewEvent(@Json(name="cookbook_context") CookbookContext cookbookContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        this.cookbookContext = cookbookContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOfNotNull drops a null screen context, so the list holds one entry (cookbook) or two
        // (cookbook, then screen).
        return CollectionsKt.listOfNotNull(new SnowplowContext[]{this.cookbookContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new instance built only from the given arguments; it does not fall back to this
     * instance's fields.
     */
    public final CookbookCollaboratorsViewEvent copy(@Json(name="cookbook_context") CookbookContext cookbookContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        return new CookbookCollaboratorsViewEvent(cookbookContext, screenContext);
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
        if (!(object instanceof CookbookCollaboratorsViewEvent)) {
            return false;
        }
        CookbookCollaboratorsViewEvent cookbookCollaboratorsViewEvent = (CookbookCollaboratorsViewEvent)object;
        if (!Intrinsics.areEqual(this.cookbookContext, cookbookCollaboratorsViewEvent.cookbookContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, cookbookCollaboratorsViewEvent.screenContext);
    }

    public int hashCode() {
        // A null screen context contributes 0; e.g. a cookbook hash of 2 with no screen context
        // gives 2 * 31 + 0 = 62.
        int n = this.cookbookContext.hashCode();
        ScreenContext screenContext = this.screenContext;
        int n2 = 0;
        if (screenContext != null) {
            n2 = screenContext.hashCode();
        }
        return n * 31 + n2;
    }

    public String toString() {
        return "CookbookCollaboratorsViewEvent(cookbookContext=" + this.cookbookContext + ", screenContext=" + this.screenContext + ')';
    }
}
