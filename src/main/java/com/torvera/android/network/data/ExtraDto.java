/*
 * Holds two optional response values, a total_count integer and a links object, decoded by Moshi
 * under the names in the constructor annotations; equality, hashing and the string form cover
 * both.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ExtraDto {
    private final LinkDto links;
    private final Integer totalCount;

    /**
     * Both may be null; neither is checked.
     */
    public ExtraDto(@Json(name = "total_count") Integer totalCount, @Json(name = "links") LinkDto links) {
        this.totalCount = totalCount;
        this.links = links;
    }

    public final LinkDto getLinks() {
        return this.links;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once; otherwise both fields must match by equals, with
        // nulls matching only nulls.
        if (this != o) {
            if (o instanceof ExtraDto) {
                ExtraDto other = (ExtraDto) o;
                if (Intrinsics.areEqual(this.totalCount, other.totalCount) && Intrinsics.areEqual(this.links, other.links)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer totalCount = this.totalCount;
        int i = 0;
        // For example totalCount=5 and links=null hash to 5*31+0 = 155; a null field counts as 0.
        int hashCode = (totalCount != null ? totalCount.hashCode() : 0) * 31;
        LinkDto links = this.links;
        if (links != null) {
            i = links.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ExtraDto(totalCount=" + this.totalCount + ", links=" + this.links + ")";
    }
}
