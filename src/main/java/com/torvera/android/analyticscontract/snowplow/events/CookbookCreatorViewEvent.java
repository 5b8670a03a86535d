/*
 * Immutable screen event for a creator view that carries an optional recipe context and a required
 * screen context, and reports a fixed activity name. getContexts supplies the contexts that are
 * present to the analytics layer. equals, hashCode and toString use only the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter=true)
public final class CookbookCreatorViewEvent
implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    /**
     * Created for each instance with a constant name and excluded from equals and hashCode.
     */
    private final TorveraActivity activity = new TorveraActivity("cookbook.creator.view");

    /**
     * Here screenContext is the checked argument and recipeContext may be null, the opposite of
     * the collaborators event.
     */
    public CookbookCreatorViewEvent(@Json(name="recipe_context") RecipeContext recipeContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // A null recipe context is dropped, so the list is either [screen] or [recipe, screen],
        // with recipe first when it is present.
        return CollectionsKt.listOfNotNull(new SnowplowContext[]{this.recipeContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a fresh instance from the arguments alone, with the same screenContext check as the
     * constructor.
     */
    public final CookbookCreatorViewEvent copy(@Json(name="recipe_context") RecipeContext recipeContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new CookbookCreatorViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CookbookCreatorViewEvent)) {
            return false;
        }
        CookbookCreatorViewEvent cookbookCreatorViewEvent = (CookbookCreatorViewEvent)object;
        if (!Intrinsics.areEqual(this.recipeContext, cookbookCreatorViewEvent.recipeContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, cookbookCreatorViewEvent.screenContext);
    }

    public int hashCode() {
        // A null recipe context counts as 0; e.g. no recipe context and a screen hash of 5 give 0
        // * 31 + 5 = 5.
        int n;
        RecipeContext recipeContext = this.recipeContext;
        if (recipeContext == null) {
            n = 0;
        } else {
            n = recipeContext.hashCode();
        }
        return n * 31 + this.screenContext.hashCode();
    }

    public String toString() {
        return "CookbookCreatorViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ')';
    }
}
