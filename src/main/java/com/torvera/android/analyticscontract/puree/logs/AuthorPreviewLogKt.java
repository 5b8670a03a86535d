/*
 * Holds one shared event-name constant for author preview analytics logs.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class AuthorPreviewLogKt {
    public static final String RECIPE_AUTHOR_PREVIEW_EVENT = "recipe.author_preview.view";
}
