/*
 * Carries a feed section of trending recipes grouped by category, with titles, two call-to-action
 * labels, a region flag image and a region path. It moves between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, ending with the category list as a count
 * followed by each item, and the Creator reads them back in that same order. The two methods must
 * change together, or reading lands on the wrong data. Equality, hashing and toString cover all
 * eight fields.
 */
package com.torvera.android.entity.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedSuggestedTrendingRecipesPerCategory implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<FeedSuggestedTrendingRecipesPerCategory> CREATOR = new Creator();

    private final String id;
    private final String title;
    private final String subtitle;
    private final String ctaTitle;
    private final String categoryListCtaTitle;
    private final Image regionFlagImage;
    private final String regionPath;
    private final List<FeedTrendingRecipesPerCategory> categoriesWithRecipes;

    /**
     * Returns 0 because none of the contents are file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the layout: five strings, the flag image through its own writeToParcel,
     * the region path, then the category count and each category. No null markers are written,
     * because the constructor rejects nulls in every field.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(id);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(ctaTitle);
        out.writeString(categoryListCtaTitle);
        regionFlagImage.writeToParcel(out, flags);
        out.writeString(regionPath);
        List<FeedTrendingRecipesPerCategory> categoriesWithRecipes = this.categoriesWithRecipes;
        // The count goes first so the reader knows how many items follow. An empty list writes
        // just 0.
        out.writeInt(categoriesWithRecipes.size());
        for (FeedTrendingRecipesPerCategory feed : categoriesWithRecipes) {
            feed.writeToParcel(out, flags);
        }
    }

    /**
     * Appends all eight fields in declaration order; the category list prints through its own
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FeedSuggestedTrendingRecipesPerCategory(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", ctaTitle=");
        sb.append(ctaTitle);
        sb.append(", categoryListCtaTitle=");
        sb.append(categoryListCtaTitle);
        sb.append(", regionFlagImage=");
        sb.append(regionFlagImage);
        sb.append(", regionPath=");
        sb.append(regionPath);
        sb.append(", categoriesWithRecipes=");
        sb.append(categoriesWithRecipes);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A 31-based fold over all eight fields in declaration order. No null branches are needed
     * because the constructor forbids nulls.
     */
    @Override
    public int hashCode() {
        return (((((((((((((id.hashCode() * 31) + title.hashCode()) * 31) + subtitle.hashCode()) * 31) + ctaTitle.hashCode()) * 31) + categoryListCtaTitle.hashCode()) * 31) + regionFlagImage.hashCode()) * 31) + regionPath.hashCode()) * 31) + categoriesWithRecipes.hashCode();
    }

    /**
     * Identity check, then type check, then every field through areEqual. The category lists must
     * be equal element by element in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedSuggestedTrendingRecipesPerCategory)) {
            return false;
        }
        FeedSuggestedTrendingRecipesPerCategory feedSuggestedTrendingRecipesPerCategory = (FeedSuggestedTrendingRecipesPerCategory) obj;
        return Intrinsics.areEqual(id, feedSuggestedTrendingRecipesPerCategory.id) && Intrinsics.areEqual(title, feedSuggestedTrendingRecipesPerCategory.title) && Intrinsics.areEqual(subtitle, feedSuggestedTrendingRecipesPerCategory.subtitle) && Intrinsics.areEqual(ctaTitle, feedSuggestedTrendingRecipesPerCategory.ctaTitle) && Intrinsics.areEqual(categoryListCtaTitle, feedSuggestedTrendingRecipesPerCategory.categoryListCtaTitle) && Intrinsics.areEqual(regionFlagImage, feedSuggestedTrendingRecipesPerCategory.regionFlagImage) && Intrinsics.areEqual(regionPath, feedSuggestedTrendingRecipesPerCategory.regionPath) && Intrinsics.areEqual(categoriesWithRecipes, feedSuggestedTrendingRecipesPerCategory.categoriesWithRecipes);
    }

    /**
     * Each of the eight arguments is checked before any field is set. A null, including one read
     * back from a parcel, throws here and names the parameter.
     */
    public FeedSuggestedTrendingRecipesPerCategory(String id, String title, String subtitle, String ctaTitle, String categoryListCtaTitle, Image regionFlagImage, String regionPath, List<FeedTrendingRecipesPerCategory> categoriesWithRecipes) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(categoryListCtaTitle, "categoryListCtaTitle");
        Intrinsics.checkNotNullParameter(regionFlagImage, "regionFlagImage");
        Intrinsics.checkNotNullParameter(regionPath, "regionPath");
        Intrinsics.checkNotNullParameter(categoriesWithRecipes, "categoriesWithRecipes");
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.ctaTitle = ctaTitle;
        this.categoryListCtaTitle = categoryListCtaTitle;
        this.regionFlagImage = regionFlagImage;
        this.regionPath = regionPath;
        this.categoriesWithRecipes = categoriesWithRecipes;
    }

    public final List<FeedTrendingRecipesPerCategory> getCategoriesWithRecipes() {
        return this.categoriesWithRecipes;
    }

    public final String getCategoryListCtaTitle() {
        return this.categoryListCtaTitle;
    }

    public final String getCtaTitle() {
        return this.ctaTitle;
    }

    public final Image getRegionFlagImage() {
        return this.regionFlagImage;
    }

    public final String getRegionPath() {
        return this.regionPath;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public static final class Creator implements Parcelable.Creator<FeedSuggestedTrendingRecipesPerCategory> {
        /**
         * Reads the fields in the order writeToParcel wrote them. The flag image is rebuilt by
         * Image.CREATOR from the same position in the stream.
         */
        @Override
        public final FeedSuggestedTrendingRecipesPerCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String title = parcel.readString();
            String subtitle = parcel.readString();
            String ctaTitle = parcel.readString();
            String categoryListCtaTitle = parcel.readString();
            Parcelable.Creator<Image> creator = Image.CREATOR;
            Image regionFlagImage = creator.createFromParcel(parcel);
            String regionPath = parcel.readString();
            // The count was written just before the items. The loop runs that many times and reads
            // one category per pass. Example: a count of 3 pre-sizes the list to 3 and reads three
            // categories in their written order.
            int readInt = parcel.readInt();
            ArrayList categoriesWithRecipes = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                categoriesWithRecipes.add(FeedTrendingRecipesPerCategory.CREATOR.createFromParcel(parcel));
            }
            return new FeedSuggestedTrendingRecipesPerCategory(id, title, subtitle, ctaTitle, categoryListCtaTitle, regionFlagImage, regionPath, categoriesWithRecipes);
        }

        /**
         * Android calls this to build typed arrays when it unparcels arrays; every slot starts as
         * null.
         */
        @Override
        public final FeedSuggestedTrendingRecipesPerCategory[] newArray(int size) {
            return new FeedSuggestedTrendingRecipesPerCategory[size];
        }
    }
}
