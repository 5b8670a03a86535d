/*
 * Holds the screen-view event for a share preview. It carries a required RecipeContext, an
 * optional TranslatedRecipeContext, a required ScreenContext and a fixed TorveraActivity label set
 * in the constructor. getContexts hands the non-null contexts to ScreenEvent consumers in a fixed
 * order, and getActivity returns the label. copy, equals, hashCode and toString all treat the
 * three contexts as the value, and the @Json names on the parameters give the JSON key for each
 * one.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.TranslatedRecipeContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeSharePreviewViewEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    /**
     * May be null, and every method that reads it either tolerates null or checks for it first.
     */
    private final TranslatedRecipeContext translatedRecipeContext;
    private final ScreenContext screenContext;
    private final TorveraActivity torveraActivity;

    public RecipeSharePreviewViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "translated_recipe_context") TranslatedRecipeContext translatedRecipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Only the recipe and screen contexts are checked; the translated context is stored
        // unchecked.
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.translatedRecipeContext = translatedRecipeContext;
        this.screenContext = screenContext;
        this.torveraActivity = new TorveraActivity("recipe.share_preview.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // A null translated context is dropped, so the list has two or three entries, in the order
        // recipe, translated, screen.
        return CollectionsKt.listOfNotNull(this.recipeContext, this.translatedRecipeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Goes through the constructor, so the same null rules apply and the activity label is created
     * again.
     */
    public final RecipeSharePreviewViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "translated_recipe_context") TranslatedRecipeContext translatedRecipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new RecipeSharePreviewViewEvent(recipeContext, translatedRecipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Equality covers all three contexts, with two null translated contexts counting as equal.
     * torveraActivity is ignored because it is the same for every instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeSharePreviewViewEvent)) {
            return false;
        }
        RecipeSharePreviewViewEvent recipeSharePreviewViewEvent = (RecipeSharePreviewViewEvent) obj;
        if (!Intrinsics.areEqual(this.recipeContext, recipeSharePreviewViewEvent.recipeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translatedRecipeContext, recipeSharePreviewViewEvent.translatedRecipeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, recipeSharePreviewViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    public final TranslatedRecipeContext getTranslatedRecipeContext() {
        return this.translatedRecipeContext;
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order, and a null translated context contributes 0.
        int hashCode = this.recipeContext.hashCode();
        TranslatedRecipeContext translatedRecipeContext = this.translatedRecipeContext;
        int translatedHash = 0;
        if (translatedRecipeContext != null) {
            translatedHash = translatedRecipeContext.hashCode();
        }
        // For example, a recipe hash of 1, a null translated context (0) and a screen hash of 2
        // give ((1*31)+0)*31+2 = 963.
        return (((hashCode * 31) + translatedHash) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        // A null translated context is printed as the text null.
        return "RecipeSharePreviewViewEvent(recipeContext=" + this.recipeContext + ", translatedRecipeContext=" + this.translatedRecipeContext + ", screenContext=" + this.screenContext + ')';
    }
}
