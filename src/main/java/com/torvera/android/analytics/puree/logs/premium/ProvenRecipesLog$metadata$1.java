package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.ids.RecipeId;

import oc0.l_2;

import pc0.n_2;
import pc0.o_2;

final class ProvenRecipesLog$metadata$1 extends o_2<CharSequence> implements l_2<RecipeId, CharSequence> {
    public static final ProvenRecipesLog$metadata$1 INSTANCE = new ProvenRecipesLog$metadata$1();

    ProvenRecipesLog$metadata$1() {
        super(1);
    }

    @Override
    public final CharSequence A(RecipeId recipeId) {
        n_2.f(recipeId, "it");

        // Wraps each id in double quotes: an id whose b() gives 42 becomes "42".
        return "\"" + recipeId.b() + "\"";
    }
}
