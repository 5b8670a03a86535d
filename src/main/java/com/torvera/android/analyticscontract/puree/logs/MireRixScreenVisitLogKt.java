/*
 * Public constant that names the recipe comments visit analytics event.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class MireRixScreenVisitLogKt {
    public static final String RECIPE_COMMENTS_VISIT_EVENT = "recipe.comments.visit";
}
