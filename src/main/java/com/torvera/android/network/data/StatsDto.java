/*
 * Holds a statistics payload: five nullable counters (views, bookmarks, prints, photo reports and
 * likes), a list of TopRecipeDto entries, and a list of int arrays under the daily-views key. The
 * constructor maps each parameter to its snake_case JSON key and stores the values as given, with
 * no null or range checks. equals, hashCode and toString all cover the seven fields in the
 * constructor's order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final /* data */ class StatsDto {
    private final Integer bookmarkCount;
    /**
     * The layout of each int array is not set here; list equality compares these arrays by
     * identity, not by content.
     */
    private final List<int[]> last30DailyViews;
    private final Integer likeCount;
    private final Integer photoReportCount;
    private final Integer printCount;
    /**
     * Elements are compared through TopRecipeDto's own equals and hashCode.
     */
    private final List<TopRecipeDto> topRecipes;
    private final Integer views;

    /**
     * The parameter order (views first, last30DailyViews last) differs from the order in which the
     * fields are declared; the adapter passes its arguments in this constructor order.
     */
    public StatsDto(@Json(name = "views") Integer views, @Json(name = "bookmark_count") Integer bookmarkCount, @Json(name = "print_count") Integer printCount, @Json(name = "photo_report_count") Integer photoReportCount, @Json(name = "like_count") Integer likeCount, @Json(name = "top_recipes") List<TopRecipeDto> topRecipes, @Json(name = "last_30_daily_views") List<int[]> last30DailyViews) {
        this.views = views;
        this.bookmarkCount = bookmarkCount;
        this.printCount = printCount;
        this.photoReportCount = photoReportCount;
        this.likeCount = likeCount;
        this.topRecipes = topRecipes;
        this.last30DailyViews = last30DailyViews;
    }

    public final Integer getBookmarkCount() {
        return this.bookmarkCount;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this object.
     */
    public final List<int[]> getLast30DailyViews() {
        return this.last30DailyViews;
    }

    public final Integer getLikeCount() {
        return this.likeCount;
    }

    public final Integer getPhotoReportCount() {
        return this.photoReportCount;
    }

    public final Integer getPrintCount() {
        return this.printCount;
    }

    public final List<TopRecipeDto> getTopRecipes() {
        return this.topRecipes;
    }

    public final Integer getViews() {
        return this.views;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StatsDto) {
                StatsDto other = (StatsDto) o;
                // Fields are compared in constructor order with null-safe equality, and any
                // mismatch returns false.
                if (Intrinsics.areEqual(this.views, other.views) && Intrinsics.areEqual(this.bookmarkCount, other.bookmarkCount)
                        && Intrinsics.areEqual(this.printCount, other.printCount)
                        && Intrinsics.areEqual(this.photoReportCount, other.photoReportCount)
                        && Intrinsics.areEqual(this.likeCount, other.likeCount)
                        && Intrinsics.areEqual(this.topRecipes, other.topRecipes)
                        && Intrinsics.areEqual(this.last30DailyViews, other.last30DailyViews)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer views = this.views;
        // Each step multiplies by 31 before adding the next field. With views 2 and every other
        // field null, the result is 2 * 31^6 = 1775007362, which still fits in an int; larger
        // values wrap around silently.
        int result = (views != null ? views.hashCode() : 0) * 31;
        Integer bookmarkCount = this.bookmarkCount;
        result = (result + (bookmarkCount != null ? bookmarkCount.hashCode() : 0)) * 31;
        Integer printCount = this.printCount;
        result = (result + (printCount != null ? printCount.hashCode() : 0)) * 31;
        Integer photoReportCount = this.photoReportCount;
        result = (result + (photoReportCount != null ? photoReportCount.hashCode() : 0)) * 31;
        Integer likeCount = this.likeCount;
        result = (result + (likeCount != null ? likeCount.hashCode() : 0)) * 31;
        List<TopRecipeDto> topRecipes = this.topRecipes;
        result = (result + (topRecipes != null ? topRecipes.hashCode() : 0)) * 31;
        List<int[]> last30DailyViews = this.last30DailyViews;
        // The last field is added without a further multiplication.
        return result + (last30DailyViews != null ? last30DailyViews.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so the int arrays inside last30DailyViews print
        // as type-and-hash text, not as their contents.
        return "StatsDto(views=" + this.views + ", bookmarkCount=" + this.bookmarkCount + ", printCount=" + this.printCount
                + ", photoReportCount=" + this.photoReportCount + ", likeCount=" + this.likeCount + ", topRecipes="
                + this.topRecipes + ", last30DailyViews=" + this.last30DailyViews + ")";
    }
}
