/*
 * Builds the share event for the trending recipes country page from a share method, one country
 * code and a list of ingredients. The constructor fills every serialized field in one pass: the
 * event name, ref and find method are constants, and metadata wraps the country and ingredients in
 * a nested object. equals, hashCode and toString look only at the three constructor arguments,
 * because every other field is either constant or built from them.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.ShareLogEventRef;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Share log for the trending recipes country page. countryCode and ingredients have no SerializedName
 * name of their own, so their values reach the JSON only through metadata, as metadata.country and
 * metadata.ingredient.
 */
public final class TrendingContentCountryShareLog implements AnalyticsLog {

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
    private final transient String countryCode;
    private final transient List<String> ingredients;

    /**
     * Nested object written under the metadata key. Here country is one string and ingredient is a
     * list, the reverse of the field types in the ingredient-page log's Metadata.
     */
    private static final class Metadata {

        @SerializedName("country")
        private final String country;

        @SerializedName("ingredient")
        private final List<String> ingredient;

        public Metadata(String country, List<String> ingredient) {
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
            // Mixes the two field hashes with factor 31. For hashes 5 and 7 the result is 5 * 31 +
            // 7 = 162, and int overflow wraps silently.
            return (this.country.hashCode() * 31) + this.ingredient.hashCode();
        }

        @Override
        public String toString() {
            String country = this.country;
            List<String> ingredient = this.ingredient;
            return "Metadata(country=" + country + ", ingredient=" + ingredient + ")";
        }
    }

    public TrendingContentCountryShareLog(ShareMethod shareMethod, String countryCode, List<String> ingredients) {
        Intrinsics.checkNotNullParameter(shareMethod, "shareMethod");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(ingredients, "ingredients");
        this.shareMethod = shareMethod;
        this.countryCode = countryCode;
        this.ingredients = ingredients;
        this.event = "global_trending_recipes.share";
        this.ref = ShareLogEventRef.GLOBAL_TRENDING_RECIPES_SHARE_SCREEN;
        this.findMethod = FindMethod.GTR_COUNTRY_PAGE;
        // Metadata gets the same list object as the ingredients field, not a copy, so a later
        // change to the caller's list shows in the serialized metadata and in equals and hashCode.
        this.metadata = new Metadata(countryCode, ingredients);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingContentCountryShareLog)) {
            return false;
        }
        TrendingContentCountryShareLog log = (TrendingContentCountryShareLog) obj;
        // shareMethod is compared by reference. Intrinsics.areEqual is null-safe and calls equals,
        // so the ingredient lists must hold equal strings in the same order.
        if (this.shareMethod == log.shareMethod && Intrinsics.areEqual(this.countryCode, log.countryCode) && Intrinsics.areEqual(this.ingredients, log.ingredients)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For argument hashes 1, 2 and 3 this gives (1 * 31 + 2) * 31 + 3 = 1026. The weighting
        // makes the result depend on which argument holds which value.
        return (((this.shareMethod.hashCode() * 31) + this.countryCode.hashCode()) * 31) + this.ingredients.hashCode();
    }

    @Override
    public String toString() {
        ShareMethod shareMethod = this.shareMethod;
        String countryCode = this.countryCode;
        List<String> ingredients = this.ingredients;
        return "TrendingContentCountryShareLog(shareMethod=" + shareMethod + ", countryCode=" + countryCode + ", ingredients=" + ingredients + ")";
    }
}
