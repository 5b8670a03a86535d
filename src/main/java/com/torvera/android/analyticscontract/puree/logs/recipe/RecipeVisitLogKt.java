/*
 * Keeps one private constant, the event name for a recipe visit.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe;

public final class RecipeVisitLogKt {
    private static final String RECIPE_VISIT_EVENT_NAME = "recipe.visit";
}
