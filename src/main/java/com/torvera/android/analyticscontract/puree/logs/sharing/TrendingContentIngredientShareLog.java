/*
 * Builds the share event for the trending recipes ingredient page from a share method, a list of
 * country codes and one ingredient. The constructor sets the shared event name and ref, the
 * ingredient-page find method, and a nested metadata object holding the countries and the
 * ingredient. Unlike in the country-page log, countryCodes and ingredient are not transient, so
 * under Gson's default handling they are also written beside metadata, keyed by their Java field
 * names. equals, hashCode and toString use only the three constructor arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.ShareLogEventRef;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentIngredientShareLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("metadata")
    private final Metadata metadata;

    @SerializedName("ref")
    private final ShareLogEventRef ref;

    @SerializedName("share_method")
    private final ShareMethod shareMethod;
    private final List<String> countryCodes;
    private final String ingredient;

    private static final class Metadata {

        @SerializedName("country")
        private final List<String> country;

        @SerializedName("ingredient")
        private final String ingredient;

        /**
         * Both arguments are required. checkNotNullParameter throws before either field is set, so
         * a Metadata never holds null.
         */
        public Metadata(List<String> country, String ingredient) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(ingredient, "ingredient");
            this.country = country;
            this.ingredient = ingredient;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Metadata)) {
                return false;
            }
            Metadata metadata = (Metadata) obj;
            if (Intrinsics.areEqual(this.country, metadata.country) && Intrinsics.areEqual(this.ingredient, metadata.ingredient)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For a country list hash of 2 and an ingredient hash of 9 this returns 2 * 31 + 9 =
            // 71.
            return (this.country.hashCode() * 31) + this.ingredient.hashCode();
        }

        @Override
        public String toString() {
            List<String> country = this.country;
            String ingredient = this.ingredient;
            return "Metadata(country=" + country + ", ingredient=" + ingredient + ")";
        }
    }

    public TrendingContentIngredientShareLog(ShareMethod shareMethod, List<String> countryCodes, String ingredient) {
        Intrinsics.checkNotNullParameter(shareMethod, "shareMethod");
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");
        Intrinsics.checkNotNullParameter(ingredient, "ingredient");
        this.shareMethod = shareMethod;
        this.countryCodes = countryCodes;
        this.ingredient = ingredient;
        this.event = "global_trending_recipes.share";
        this.ref = ShareLogEventRef.GLOBAL_TRENDING_RECIPES_SHARE_SCREEN;
        // The event name and ref match the other two trending share logs, so this find method is
        // the value that marks the ingredient page.
        this.findMethod = FindMethod.GTR_INGREDIENT_PAGE;
        // countryCodes is passed on as the same list object, not copied, so both fields see any
        // later change the caller makes to it.
        this.metadata = new Metadata(countryCodes, ingredient);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingContentIngredientShareLog)) {
            return false;
        }
        TrendingContentIngredientShareLog log = (TrendingContentIngredientShareLog) obj;
        if (this.shareMethod == log.shareMethod && Intrinsics.areEqual(this.countryCodes, log.countryCodes) && Intrinsics.areEqual(this.ingredient, log.ingredient)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The argument order is fixed: shareMethod first, then countryCodes, then ingredient, with
        // each step multiplying the running value by 31.
        return (((this.shareMethod.hashCode() * 31) + this.countryCodes.hashCode()) * 31) + this.ingredient.hashCode();
    }

    @Override
    public String toString() {
        ShareMethod shareMethod = this.shareMethod;
        List<String> countryCodes = this.countryCodes;
        String ingredient = this.ingredient;
        return "TrendingContentIngredientShareLog(shareMethod=" + shareMethod + ", countryCodes=" + countryCodes + ", ingredient=" + ingredient + ")";
    }
}
