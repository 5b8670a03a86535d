package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.ids.RecipeId;

import dc0.t_2;

import java.util.List;

import m70.b_2;

import n6.i_2;

import pc0.n_2;

public final class ProvenRecipesLog implements i_2 {

    /**
     * Only recipeIds drives equality and hashing; metadata is derived from it once, in the
     * constructor.
     */
    private final List<RecipeId> recipeIds;

    @b_2("event")
    private final String event;

    @b_2("ref")
    private final String ref;

    @b_2("metadata")
    private final String metadata;

    public ProvenRecipesLog(List<RecipeId> recipeIds) {
        n_2.f(recipeIds, "recipeIds");

        // The list is kept as given; later changes to it would not reach the metadata string built
        // below.
        this.recipeIds = recipeIds;
        this.event = "recipe.premium_teaser_show";
        this.ref = "premium_page";
        // Recipe ids joined as a bracketed list of quoted values
        this.metadata = t_2.h0(recipeIds, ",", "[", "]", 0, null, ProvenRecipesLog$metadata$1.INSTANCE, 24, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProvenRecipesLog)) return false;
        ProvenRecipesLog thatProvenRecipesLog = ((ProvenRecipesLog) other);
        if (!n_2.b(recipeIds, thatProvenRecipesLog.recipeIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = recipeIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProvenRecipesLog(recipeIds=" + recipeIds + ")";
    }
}
