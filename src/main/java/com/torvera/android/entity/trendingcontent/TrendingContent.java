/*
 * Models the blocks of a trending-content feed as one interface with four final implementations:
 * an info banner, a recipe carousel, a recipes-per-object block with an optional call to action,
 * and a regions carousel. Every block exposes a string typeId through getTypeId. Each
 * implementation returns it from its own field and puts it first in equals, hashCode and toString.
 * No fields are reassigned after construction, but the lists the blocks hold are stored as passed
 * rather than copied.
 */
package com.torvera.android.entity.trendingcontent;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.trendingrecipes.TrendingRecipe;
import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface TrendingContent {

    /**
     * Required on every block; each implementation rejects a null typeId at construction, so this
     * never returns null.
     */
    String getTypeId();

    /**
     * Banner block with a title, a subtitle and an image, all required alongside the typeId.
     */
    public static final class InfoBanner implements TrendingContent {
        private final Image image;
        private final String subtitle;
        private final String title;
        private final String typeId;

        /**
         * Null checks run in parameter order, so the first null argument is the one reported, and
         * no field is assigned until all four checks pass.
         */
        public InfoBanner(String typeId, String title, String subtitle, Image image) {
            Intrinsics.checkNotNullParameter(typeId, "typeId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            Intrinsics.checkNotNullParameter(image, "image");
            this.typeId = typeId;
            this.title = title;
            this.subtitle = subtitle;
            this.image = image;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InfoBanner)) {
                return false;
            }
            InfoBanner infoBanner = (InfoBanner) obj;
            // getTypeId returns the field directly and the class is final, so this compares the
            // stored typeIds.
            if (!Intrinsics.areEqual(getTypeId(), infoBanner.getTypeId())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, infoBanner.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, infoBanner.subtitle)) {
                return false;
            }
            return Intrinsics.areEqual(this.image, infoBanner.image);
        }

        public final Image getImage() {
            return this.image;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public String getTypeId() {
            return this.typeId;
        }

        @Override
        public int hashCode() {
            // Combines typeId, title, subtitle and image with factor 31, in the same order that
            // equals tests them, so equal banners always hash equally.
            return (((((getTypeId().hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.image.hashCode();
        }

        @Override
        public String toString() {
            return "InfoBanner(typeId=" + getTypeId() + ", title=" + this.title + ", subtitle=" + this.subtitle + ", image=" + this.image + ")";
        }
    }

    /**
     * Carousel of trending recipes with an optional title image and an optional region code; only
     * typeId, title and the recipe list are required.
     */
    public static final class RecipeCarousel implements TrendingContent {
        private final String contextualRegionCode;
        private final String title;
        private final Image titleImage;
        private final List<TrendingRecipe> trendingRecipes;
        private final String typeId;

        /**
         * titleImage and contextualRegionCode are not checked and may be null; the recipe list may
         * be empty but not null.
         */
        public RecipeCarousel(String typeId, String title, Image titleImage, List<TrendingRecipe> trendingRecipes, String contextualRegionCode) {
            Intrinsics.checkNotNullParameter(typeId, "typeId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(trendingRecipes, "trendingRecipes");
            this.typeId = typeId;
            this.title = title;
            this.titleImage = titleImage;
            // The caller's list is kept as is, so later changes to it also change this carousel's
            // equals and hashCode results.
            this.trendingRecipes = trendingRecipes;
            this.contextualRegionCode = contextualRegionCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecipeCarousel)) {
                return false;
            }
            RecipeCarousel recipeCarousel = (RecipeCarousel) obj;
            if (!Intrinsics.areEqual(getTypeId(), recipeCarousel.getTypeId())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, recipeCarousel.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.titleImage, recipeCarousel.titleImage)) {
                return false;
            }
            // List equality compares elements in order, so the same recipes in a different order
            // make two carousels unequal.
            if (!Intrinsics.areEqual(this.trendingRecipes, recipeCarousel.trendingRecipes)) {
                return false;
            }
            return Intrinsics.areEqual(this.contextualRegionCode, recipeCarousel.contextualRegionCode);
        }

        /**
         * Returns null when no region code was supplied.
         */
        public final String getContextualRegionCode() {
            return this.contextualRegionCode;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Returns null when the carousel was built without a title image.
         */
        public final Image getTitleImage() {
            return this.titleImage;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public final List<TrendingRecipe> getTrendingRecipes() {
            return this.trendingRecipes;
        }

        public String getTypeId() {
            return this.typeId;
        }

        @Override
        public int hashCode() {
            // Builds the hash left to right, multiplying the running value by 31 before each next
            // field is added.
            int titleHash = ((getTypeId().hashCode() * 31) + this.title.hashCode()) * 31;
            Image image = this.titleImage;
            int regionCodeHash = 0;
            // A null titleImage contributes 0, so a carousel without an image hashes as if that
            // slot held a zero hash.
            int recipesHash = (((titleHash + (image == null ? 0 : image.hashCode())) * 31) + this.trendingRecipes.hashCode()) * 31;
            String regionCode = this.contextualRegionCode;
            // The region code follows the same null-as-zero rule and is added last, with no
            // further multiply.
            if (regionCode != null) {
                regionCodeHash = regionCode.hashCode();
            }
            return recipesHash + regionCodeHash;
        }

        @Override
        public String toString() {
            return "RecipeCarousel(typeId=" + getTypeId() + ", title=" + this.title + ", titleImage=" + this.titleImage + ", trendingRecipes=" + this.trendingRecipes + ", contextualRegionCode=" + this.contextualRegionCode + ")";
        }
    }

    /**
     * Largest block: typeId, title, subtitle and recipe list are required, plus four optional
     * parts, which are a title image, a call to action, a region code and an ingredient string.
     */
    public static final class RecipesPerObject implements TrendingContent {
        private final CallToAction callToAction;
        private final String contextualIngredient;
        private final String contextualRegionCode;
        private final String subtitle;
        private final String title;
        private final Image titleImage;
        private final List<TrendingRecipe> trendingRecipes;
        private final String typeId;

        /**
         * Nested button data made of a title and a destination URL, both required, with equality
         * over the two.
         */
        public static final class CallToAction {
            private final String destinationUrl;
            private final String title;

            /**
             * Unlike the optional callToAction field of the enclosing block, both parts here must
             * be non-null once a call to action exists.
             */
            public CallToAction(String title, String destinationUrl) {
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(destinationUrl, "destinationUrl");
                this.title = title;
                this.destinationUrl = destinationUrl;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CallToAction)) {
                    return false;
                }
                CallToAction callToAction = (CallToAction) obj;
                if (!Intrinsics.areEqual(this.title, callToAction.title)) {
                    return false;
                }
                return Intrinsics.areEqual(this.destinationUrl, callToAction.destinationUrl);
            }

            public final String getDestinationUrl() {
                return this.destinationUrl;
            }

            public final String getTitle() {
                return this.title;
            }

            @Override
            public int hashCode() {
                // Example: with title hash a and URL hash b, the result is a*31 + b.
                return (this.title.hashCode() * 31) + this.destinationUrl.hashCode();
            }

            @Override
            public String toString() {
                return "CallToAction(title=" + this.title + ", destinationUrl=" + this.destinationUrl + ")";
            }
        }

        /**
         * Only typeId, title, subtitle and trendingRecipes are null-checked; the other four may be
         * null and are stored as given.
         */
        public RecipesPerObject(String typeId, String title, Image titleImage, String subtitle, List<TrendingRecipe> trendingRecipes, CallToAction callToAction, String contextualRegionCode, String contextualIngredient) {
            Intrinsics.checkNotNullParameter(typeId, "typeId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            Intrinsics.checkNotNullParameter(trendingRecipes, "trendingRecipes");
            this.typeId = typeId;
            this.title = title;
            this.titleImage = titleImage;
            this.subtitle = subtitle;
            this.trendingRecipes = trendingRecipes;
            this.callToAction = callToAction;
            this.contextualRegionCode = contextualRegionCode;
            this.contextualIngredient = contextualIngredient;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecipesPerObject)) {
                return false;
            }
            RecipesPerObject recipesPerObject = (RecipesPerObject) obj;
            if (!Intrinsics.areEqual(getTypeId(), recipesPerObject.getTypeId())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, recipesPerObject.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.titleImage, recipesPerObject.titleImage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, recipesPerObject.subtitle)) {
                return false;
            }
            // The recipe list is compared element by element in order, as in RecipeCarousel.
            if (!Intrinsics.areEqual(this.trendingRecipes, recipesPerObject.trendingRecipes)) {
                return false;
            }
            // A null callToAction equals only another null; otherwise CallToAction.equals compares
            // title and URL.
            if (!Intrinsics.areEqual(this.callToAction, recipesPerObject.callToAction)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contextualRegionCode, recipesPerObject.contextualRegionCode)) {
                return false;
            }
            return Intrinsics.areEqual(this.contextualIngredient, recipesPerObject.contextualIngredient);
        }

        /**
         * Returns null when the block has no call to action.
         */
        public final CallToAction getCallToAction() {
            return this.callToAction;
        }

        public final String getContextualIngredient() {
            return this.contextualIngredient;
        }

        public final String getContextualRegionCode() {
            return this.contextualRegionCode;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Image getTitleImage() {
            return this.titleImage;
        }

        public final List<TrendingRecipe> getTrendingRecipes() {
            return this.trendingRecipes;
        }

        public String getTypeId() {
            return this.typeId;
        }

        @Override
        public int hashCode() {
            // Same scheme as RecipeCarousel extended to eight fields: each step multiplies the
            // running value by 31 and adds the next field's hash, and null optional fields add 0.
            int titleHash = ((getTypeId().hashCode() * 31) + this.title.hashCode()) * 31;
            Image image = this.titleImage;
            int ingredientHash = 0;
            int recipesHash = (((((titleHash + (image == null ? 0 : image.hashCode())) * 31) + this.subtitle.hashCode()) * 31) + this.trendingRecipes.hashCode()) * 31;
            CallToAction action = this.callToAction;
            // Worked case: with callToAction null, actionHash is recipesHash*31, because the null
            // adds 0 before the multiply.
            int actionHash = (recipesHash + (action == null ? 0 : action.hashCode())) * 31;
            String regionCode = this.contextualRegionCode;
            int regionCodeHash = (actionHash + (regionCode == null ? 0 : regionCode.hashCode())) * 31;
            String ingredient = this.contextualIngredient;
            if (ingredient != null) {
                ingredientHash = ingredient.hashCode();
            }
            // The ingredient hash is added last without a multiply, matching its place as the
            // final field in equals.
            return regionCodeHash + ingredientHash;
        }

        @Override
        public String toString() {
            return "RecipesPerObject(typeId=" + getTypeId() + ", title=" + this.title + ", titleImage=" + this.titleImage + ", subtitle=" + this.subtitle + ", trendingRecipes=" + this.trendingRecipes + ", callToAction=" + this.callToAction + ", contextualRegionCode=" + this.contextualRegionCode + ", contextualIngredient=" + this.contextualIngredient + ")";
        }
    }

    /**
     * Carousel of regions with a required title and region list.
     */
    public static final class RegionsCarousel implements TrendingContent {
        private final List<TrendingRecipesRegion> regions;
        private final String title;
        private final String typeId;

        /**
         * All three arguments must be non-null; an empty regions list is accepted.
         */
        public RegionsCarousel(String typeId, String title, List<TrendingRecipesRegion> regions) {
            Intrinsics.checkNotNullParameter(typeId, "typeId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(regions, "regions");
            this.typeId = typeId;
            this.title = title;
            this.regions = regions;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegionsCarousel)) {
                return false;
            }
            RegionsCarousel regionsCarousel = (RegionsCarousel) obj;
            if (!Intrinsics.areEqual(getTypeId(), regionsCarousel.getTypeId())) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, regionsCarousel.title)) {
                return false;
            }
            // Regions are compared through List.equals, element by element in order.
            return Intrinsics.areEqual(this.regions, regionsCarousel.regions);
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public final List<TrendingRecipesRegion> getRegions() {
            return this.regions;
        }

        public final String getTitle() {
            return this.title;
        }

        public String getTypeId() {
            return this.typeId;
        }

        @Override
        public int hashCode() {
            // Three-field 31-multiplier hash, ((typeId*31 + title)*31 + regions), where the list
            // hash depends on element order.
            return (((getTypeId().hashCode() * 31) + this.title.hashCode()) * 31) + this.regions.hashCode();
        }

        @Override
        public String toString() {
            return "RegionsCarousel(typeId=" + getTypeId() + ", title=" + this.title + ", regions=" + this.regions + ")";
        }
    }
}
