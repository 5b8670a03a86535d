/*
 * Builds a read-only analytics record for the share screen reached from an ingredient page, in a
 * shape Gson can write as JSON. The constructor checks the country code list and the ingredient
 * for null and fixes two values: the shared share-screen event name and
 * FindMethod.GTR_INGREDIENT_PAGE. It places both arguments in a nested Metadata object under
 * "metadata", as "country" and "ingredient". Equality and hashing use only the two constructor
 * arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentIngredientShareVisitLog implements AnalyticsLog {
    private final List<String> countryCodes;
    private final String ingredient;
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("metadata")
    private final Metadata metadata;

    public TrendingContentIngredientShareVisitLog(List<String> countryCodes, String ingredient) {
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");
        Intrinsics.checkNotNullParameter(ingredient, "ingredient");

        this.countryCodes = countryCodes;
        this.ingredient = ingredient;

        // The same event string is used by the Country and Landing share logs; find_method marks
        // this one as coming from the ingredient page.
        event = "global_trending_recipes.share_screen.visit";
        // Fixed instead of taken as a parameter, because this log always describes a share from
        // the ingredient page.
        findMethod = FindMethod.GTR_INGREDIENT_PAGE;

        // Metadata holds the same references as the outer fields, so the two views cannot differ.
        metadata = new Metadata(countryCodes, ingredient);
    }

    private static final class Metadata {
        @SerializedName("country")
        private final List<String> country;
        @SerializedName("ingredient")
        private final String ingredient;

        public Metadata(List<String> country, String ingredient) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(ingredient, "ingredient");

            this.country = country;
            this.ingredient = ingredient;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;

            Metadata metadata = (Metadata) other;

            // A list compares element by element in order, then the ingredient string is compared.
            if (!Intrinsics.areEqual(country, metadata.country)) return false;
            return Intrinsics.areEqual(ingredient, metadata.ingredient);
        }

        @Override
        public int hashCode() {
            int result = country.hashCode();
            result = 31 * result + ingredient.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Metadata(country=" + country + ", ingredient=" + ingredient + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingContentIngredientShareVisitLog)) return false;

        TrendingContentIngredientShareVisitLog log = (TrendingContentIngredientShareVisitLog) other;

        // event, findMethod and metadata are left out because they are constant or derived.
        if (!Intrinsics.areEqual(countryCodes, log.countryCodes)) return false;
        return Intrinsics.areEqual(ingredient, log.ingredient);
    }

    @Override
    public int hashCode() {
        // For example, a list hash of 4 and a string hash of 9 give 4*31+9 = 133.
        int result = countryCodes.hashCode();
        result = 31 * result + ingredient.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrendingContentIngredientShareVisitLog(countryCodes=" + countryCodes + ", ingredient=" + ingredient + ')';
    }
}
