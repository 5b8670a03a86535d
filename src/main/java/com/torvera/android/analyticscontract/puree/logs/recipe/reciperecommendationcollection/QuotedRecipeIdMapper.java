/*
 * Singleton Kotlin function object that wraps a recipe id in double quotes; the show log's
 * metadata passes it to a join so each id is quoted first.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.reciperecommendationcollection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class QuotedRecipeIdMapper
        extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final QuotedRecipeIdMapper
            INSTANCE = new QuotedRecipeIdMapper();

    QuotedRecipeIdMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String recipeId) {
        Intrinsics.checkNotNullParameter(recipeId, "it");
        // The char plus String concatenation yields a String, so abc becomes "abc".
        return '\"' + recipeId + '\"';
    }
}
