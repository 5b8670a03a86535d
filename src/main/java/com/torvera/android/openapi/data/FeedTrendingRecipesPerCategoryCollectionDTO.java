/*
 * Holds a feed item describing trending recipes grouped by category for a region, as a value
 * object with final fields that Moshi maps from the snake_case names in its @Json annotations. It
 * implements FeedItemExtraDTO, answering getId and getType from its own fields, with the int id
 * widened to long. Every reference field, including the list of per-category entries and the
 * region flag image, is required and checked non-null at construction. That check lets equals,
 * hashCode and toString use the fields without null guards, and copy builds a new instance from a
 * full set of values.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipesPerCategoryCollectionDTO implements FeedItemExtraDTO {

    /**
     * Stored as int although getId exposes it as long; the widening never loses information.
     */
    private final int id;
    private final String type;
    private final String title;
    private final String subtitle;
    private final String ctaTitle;
    private final String categoryListCtaTitle;
    private final ImageDTO regionFlagImage;
    /**
     * The constructor stores the list reference it is given without copying, so if that list is
     * later changed, this object sees the change, including in equals and hashCode.
     */
    private final List<FeedTrendingRecipesPerCategoryDTO> trendingRecipesPerCategory;
    private final String regionPath;

    /**
     * All eight reference parameters are checked and throw on null; id is a primitive and needs no
     * check.
     */
    public FeedTrendingRecipesPerCategoryCollectionDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "cta_title") String ctaTitle, @Json(name = "category_list_cta_title") String categoryListCtaTitle, @Json(name = "region_flag_image") ImageDTO regionFlagImage, @Json(name = "trending_recipes_per_category") List<FeedTrendingRecipesPerCategoryDTO> trendingRecipesPerCategory, @Json(name = "region_path") String regionPath) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(categoryListCtaTitle, "categoryListCtaTitle");
        Intrinsics.checkNotNullParameter(regionFlagImage, "regionFlagImage");
        Intrinsics.checkNotNullParameter(trendingRecipesPerCategory, "trendingRecipesPerCategory");
        Intrinsics.checkNotNullParameter(regionPath, "regionPath");
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.ctaTitle = ctaTitle;
        this.categoryListCtaTitle = categoryListCtaTitle;
        this.regionFlagImage = regionFlagImage;
        this.trendingRecipesPerCategory = trendingRecipesPerCategory;
        this.regionPath = regionPath;
    }

    public final String getCategoryListCtaTitle() {
        return this.categoryListCtaTitle;
    }

    public final String getCtaTitle() {
        return this.ctaTitle;
    }

    public final ImageDTO getRegionFlagImage() {
        return this.regionFlagImage;
    }

    /**
     * Every value must be supplied and nothing is taken from this instance, so the result depends
     * only on the arguments.
     */
    public final FeedTrendingRecipesPerCategoryCollectionDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "cta_title") String ctaTitle, @Json(name = "category_list_cta_title") String categoryListCtaTitle, @Json(name = "region_flag_image") ImageDTO regionFlagImage, @Json(name = "trending_recipes_per_category") List<FeedTrendingRecipesPerCategoryDTO> trendingRecipesPerCategory, @Json(name = "region_path") String regionPath) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(categoryListCtaTitle, "categoryListCtaTitle");
        Intrinsics.checkNotNullParameter(regionFlagImage, "regionFlagImage");
        Intrinsics.checkNotNullParameter(trendingRecipesPerCategory, "trendingRecipesPerCategory");
        Intrinsics.checkNotNullParameter(regionPath, "regionPath");
        return new FeedTrendingRecipesPerCategoryCollectionDTO(id, type, title, subtitle, ctaTitle, categoryListCtaTitle, regionFlagImage, trendingRecipesPerCategory, regionPath);
    }

    public final String getRegionPath() {
        return this.regionPath;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedTrendingRecipesPerCategoryCollectionDTO)) {
            return false;
        }
        FeedTrendingRecipesPerCategoryCollectionDTO feedTrendingRecipesPerCategoryCollectionDTO = (FeedTrendingRecipesPerCategoryCollectionDTO) obj;
        // Fields are compared in declaration order, returning at the first difference; the list
        // uses its own equals, which for a List means the same elements in the same order.
        if (this.id != feedTrendingRecipesPerCategoryCollectionDTO.id) {
            return false;
        }
        // getType() returns the type field and the class is final, so this is the same as
        // comparing the fields directly.
        if (!Intrinsics.areEqual(getType(), feedTrendingRecipesPerCategoryCollectionDTO.getType())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, feedTrendingRecipesPerCategoryCollectionDTO.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, feedTrendingRecipesPerCategoryCollectionDTO.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctaTitle, feedTrendingRecipesPerCategoryCollectionDTO.ctaTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryListCtaTitle, feedTrendingRecipesPerCategoryCollectionDTO.categoryListCtaTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionFlagImage, feedTrendingRecipesPerCategoryCollectionDTO.regionFlagImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trendingRecipesPerCategory, feedTrendingRecipesPerCategoryCollectionDTO.trendingRecipesPerCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionPath, feedTrendingRecipesPerCategoryCollectionDTO.regionPath)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<FeedTrendingRecipesPerCategoryDTO> getTrendingRecipesPerCategory() {
        return this.trendingRecipesPerCategory;
    }

    /**
     * Widens the stored int to the long the interface method returns; the JSON adapter narrows it
     * back when writing.
     */
    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // A nine-field polynomial with multiplier 31. Integer.hashCode(id) is id itself, so for id
        // 7 the first step gives 7 * 31 = 217 before the type hash is added. No null checks are
        // needed because the constructor forbids nulls, and int overflow wraps.
        return (((((((((((((((Integer.hashCode(this.id) * 31) + getType().hashCode()) * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.ctaTitle.hashCode()) * 31) + this.categoryListCtaTitle.hashCode()) * 31) + this.regionFlagImage.hashCode()) * 31) + this.trendingRecipesPerCategory.hashCode()) * 31) + this.regionPath.hashCode();
    }

    @Override
    public String toString() {
        // The first fields are copied into locals only to build the string; the output lists all
        // nine fields in declaration order.
        int id = this.id;
        String type = getType();
        String title = this.title;
        String subtitle = this.subtitle;
        String ctaTitle = this.ctaTitle;
        return "FeedTrendingRecipesPerCategoryCollectionDTO(id=" + id + ", type=" + type + ", title=" + title + ", subtitle=" + subtitle + ", ctaTitle=" + ctaTitle + ", categoryListCtaTitle=" + this.categoryListCtaTitle + ", regionFlagImage=" + this.regionFlagImage + ", trendingRecipesPerCategory=" + this.trendingRecipesPerCategory + ", regionPath=" + this.regionPath + ")";
    }
}
