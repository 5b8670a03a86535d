/*
 * Singleton function that turns a RecipeId into the value of its b() call wrapped in double
 * quotes. ProvenRecipesLog uses it as the element transform when it joins ids into a string.
 */
package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.ids.RecipeId;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProvenRecipesLog$metadata$1 extends Lambda<CharSequence> implements Function1<RecipeId, CharSequence> {
    public static final ProvenRecipesLog$metadata$1 INSTANCE = new ProvenRecipesLog$metadata$1();

    ProvenRecipesLog$metadata$1() {
        super(1);
    }

    @Override
    public CharSequence invoke(RecipeId recipeId) {
        return A(recipeId);
    }

    public final CharSequence A(RecipeId recipeId) {
        // A null id fails this check before b() is called.
        Intrinsics.checkNotNullExpressionValue(recipeId, "it");

        return "\"" + recipeId.b() + "\"";
    }
}
