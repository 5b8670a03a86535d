/*
 * Holds one feed section of trending recipes grouped by region: an id, four display strings and an
 * ordered list of per-region entries, all required to be non-null when constructed. Instances are
 * immutable value objects, and equality, hash code and text form cover every field. As a
 * Parcelable, writeToParcel writes the five strings, then an entry count, then each region entry
 * through that entry's own writeToParcel. The nested Creator reads them back in exactly that order
 * and rebuilds each entry through FeedTrendingRecipesPerRegion.CREATOR.
 */
package com.torvera.android.entity.feed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedSuggestedTrendingRecipesPerRegion implements Parcelable {

    private final String id;
    private final String title;
    private final String subtitle;
    private final String callToActionTitle;
    private final String regionListCallToActionTitle;
    private final List<FeedTrendingRecipesPerRegion> trendingRecipesPerRegion;

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<FeedSuggestedTrendingRecipesPerRegion> CREATOR = new Creator();

    public FeedSuggestedTrendingRecipesPerRegion(String id, String title, String subtitle, String callToActionTitle, String regionListCallToActionTitle, List<FeedTrendingRecipesPerRegion> trendingRecipesPerRegion) {
        // checkNotNullParameter throws at once on a null argument, so a parcel whose strings read
        // back as null fails here, not later in a getter's caller.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(callToActionTitle, "callToActionTitle");
        Intrinsics.checkNotNullParameter(regionListCallToActionTitle, "regionListCallToActionTitle");
        Intrinsics.checkNotNullParameter(trendingRecipesPerRegion, "trendingRecipesPerRegion");
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.callToActionTitle = callToActionTitle;
        this.regionListCallToActionTitle = regionListCallToActionTitle;
        this.trendingRecipesPerRegion = trendingRecipesPerRegion;
    }

    public final String getCallToActionTitle() {
        return callToActionTitle;
    }

    public final String getRegionListCallToActionTitle() {
        return regionListCallToActionTitle;
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit; it also covers comparing an instance with itself without walking
        // the list.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedSuggestedTrendingRecipesPerRegion)) {
            return false;
        }
        FeedSuggestedTrendingRecipesPerRegion feedSuggestedTrendingRecipesPerRegion = (FeedSuggestedTrendingRecipesPerRegion) other;
        // Fields are compared in declaration order and stop at the first mismatch; the list is
        // compared with its own equals, which for standard lists means the same size and equal
        // elements in the same order.
        if (!Intrinsics.areEqual(this.id, feedSuggestedTrendingRecipesPerRegion.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, feedSuggestedTrendingRecipesPerRegion.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, feedSuggestedTrendingRecipesPerRegion.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callToActionTitle, feedSuggestedTrendingRecipesPerRegion.callToActionTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionListCallToActionTitle, feedSuggestedTrendingRecipesPerRegion.regionListCallToActionTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trendingRecipesPerRegion, feedSuggestedTrendingRecipesPerRegion.trendingRecipesPerRegion)) {
            return false;
        }
        return true;
    }

    public final List<FeedTrendingRecipesPerRegion> getTrendingRecipesPerRegion() {
        return trendingRecipesPerRegion;
    }

    @Override
    public int hashCode() {
        // Polynomial hash with multiplier 31, over the same fields equals compares, so equal
        // objects hash equally; with an id hash of 1 and every other field hash 0, the result is
        // 31^5 = 28629151. Int overflow simply wraps.
        int hash = ((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.callToActionTitle.hashCode()) * 31) + this.regionListCallToActionTitle.hashCode()) * 31;
        return hash + this.trendingRecipesPerRegion.hashCode();
    }

    @Override
    public String toString() {
        return "FeedSuggestedTrendingRecipesPerRegion(id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", callToActionTitle=" + this.callToActionTitle + ", regionListCallToActionTitle=" + this.regionListCallToActionTitle + ", trendingRecipesPerRegion=" + this.trendingRecipesPerRegion + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.callToActionTitle);
        parcel.writeString(this.regionListCallToActionTitle);
        List<FeedTrendingRecipesPerRegion> list = this.trendingRecipesPerRegion;
        // The count goes ahead of the entries so the reader knows how many entries to consume;
        // entries carry no length of their own, so each must be read back by the matching CREATOR.
        parcel.writeInt(list.size());
        for (FeedTrendingRecipesPerRegion region : list) {
            region.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator<FeedSuggestedTrendingRecipesPerRegion> {
        @Override
        public final FeedSuggestedTrendingRecipesPerRegion createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The parcel holds no field names, so these reads must follow the write order exactly;
            // swapping two of them would quietly put strings into the wrong fields.
            String id = parcel.readString();
            String title = parcel.readString();
            String subtitle = parcel.readString();
            String callToActionTitle = parcel.readString();
            String regionListCallToActionTitle = parcel.readString();
            int size = parcel.readInt();
            // writeToParcel always writes a non-negative size, so a negative count means a corrupt
            // parcel and makes the ArrayList constructor throw IllegalArgumentException; a count
            // of 0 gives an empty list and skips the loop.
            ArrayList<FeedTrendingRecipesPerRegion> list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                list.add(FeedTrendingRecipesPerRegion.CREATOR.createFromParcel(parcel));
            }
            return new FeedSuggestedTrendingRecipesPerRegion(id, title, subtitle, callToActionTitle, regionListCallToActionTitle, list);
        }

        @Override
        public final FeedSuggestedTrendingRecipesPerRegion[] newArray(int size) {
            // The framework uses this to allocate typed arrays; every slot starts as null.
            return new FeedSuggestedTrendingRecipesPerRegion[size];
        }
    }
}
