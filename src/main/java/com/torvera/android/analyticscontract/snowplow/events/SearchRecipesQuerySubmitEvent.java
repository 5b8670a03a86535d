/*
 * Records the submission of a recipe search query as an analytics screen event that carries the
 * recipe search context and the screen context. The constructor rejects null contexts and fixes
 * the activity name, and getContexts returns the two contexts in that order. Equality, hashing,
 * copy and the @Json names use only the two contexts, so two submit events with equal contexts
 * compare equal whenever they were created.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter set to true, Moshi looks for a dedicated adapter class for this type
 * instead of using reflection.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesQuerySubmitEvent implements ScreenEvent {
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    public SearchRecipesQuerySubmitEvent(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeSearchContext = recipeSearchContext;
        this.screenContext = screenContext;
        // A constant name, so it adds nothing to equality and is not among the keys named by the
        // @Json parameters.
        this.activity = new TorveraActivity("search.recipes.query.submit");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Recipe search comes first, then screen; this is the order in which the contexts are
        // handed to the ScreenEvent consumer.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeSearchContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Both arguments are required, with no single-field shortcut, and the constructor runs the
     * null checks again.
     */
    public final SearchRecipesQuerySubmitEvent copy(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesQuerySubmitEvent(recipeSearchContext, screenContext);
    }

    @Override
    public boolean equals(Object other) {
        // Identical references return true; a null or other-typed argument fails instanceof and
        // returns false.
        if (this != other) {
            if (other instanceof SearchRecipesQuerySubmitEvent) {
                SearchRecipesQuerySubmitEvent searchRecipesQuerySubmitEvent = (SearchRecipesQuerySubmitEvent) other;
                if (Intrinsics.areEqual(this.recipeSearchContext, searchRecipesQuerySubmitEvent.recipeSearchContext) && Intrinsics.areEqual(this.screenContext, searchRecipesQuerySubmitEvent.screenContext)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With hashes 2 and 3 the result is 2*31+3 = 65; int overflow wraps silently.
        return (this.recipeSearchContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "SearchRecipesQuerySubmitEvent(recipeSearchContext=" + this.recipeSearchContext + ", screenContext=" + this.screenContext + ')';
    }
}
