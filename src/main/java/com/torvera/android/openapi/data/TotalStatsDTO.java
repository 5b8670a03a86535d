/*
 * Immutable value holding three integer counts: views, bookmarks and prints. Equality, hashing and
 * toString cover all three, and copy builds a new instance from three given counts.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class TotalStatsDTO {
    private final int bookmarks;
    private final int prints;
    private final int views;

    public TotalStatsDTO(@Json(name = "views") int views, @Json(name = "bookmarks") int bookmarks, @Json(name = "prints") int prints) {
        this.views = views;
        this.bookmarks = bookmarks;
        this.prints = prints;
    }

    public final int getBookmarks() {
        return this.bookmarks;
    }

    public final int getPrints() {
        return this.prints;
    }

    public final int getViews() {
        return this.views;
    }

    /**
     * Combines the fields with multiplier 31 in constructor order. For example, views=1,
     * bookmarks=2 and prints=3 give (1*31+2)*31+3 = 1026. Large counts overflow and wrap silently
     * in int arithmetic.
     */
    public int hashCode() {
        return (((this.views * 31) + this.bookmarks) * 31) + this.prints;
    }

    public String toString() {
        int views = this.views;
        int bookmarks = this.bookmarks;
        int prints = this.prints;
        return "TotalStatsDTO(views=" + views + ", bookmarks=" + bookmarks + ", prints=" + prints + ")";
    }

    public final TotalStatsDTO copy(@Json(name = "views") int views, @Json(name = "bookmarks") int bookmarks, @Json(name = "prints") int prints) {
        return new TotalStatsDTO(views, bookmarks, prints);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TotalStatsDTO)) {
            return false;
        }
        TotalStatsDTO totalStatsDTO = (TotalStatsDTO) obj;
        if (this.views != totalStatsDTO.views || this.bookmarks != totalStatsDTO.bookmarks || this.prints != totalStatsDTO.prints) {
            return false;
        }
        return true;
    }
}
