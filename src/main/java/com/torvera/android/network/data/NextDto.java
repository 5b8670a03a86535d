/*
 * Immutable value with an optional page number and an optional href, both read from JSON keys of
 * the same names. Its equals, hashCode and toString use both fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class NextDto {
    /**
     * A boxed Integer, so an absent page can be held as null rather than 0.
     */
    private final Integer page;
    private final String href;

    public final String getHref() {
        return this.href;
    }

    public final Integer getPage() {
        return this.page;
    }

    public NextDto(@Json(name = "page") Integer page, @Json(name = "href") String href) {
        super();
        this.page = page;
        this.href = href;
    }

    @Override
    public String toString() {
        return "NextDto(page=" + this.page + ", href=" + this.href + ")";
    }

    @Override
    public int hashCode() {
        Integer pageValue = this.page;
        // The result is 31 * hash(page) + hash(href), with null counting as 0. An Integer hashes
        // to its own value, so page 2 with a null href gives 31 * 2 = 62.
        int result = (pageValue != null ? pageValue.hashCode() : 0) * 31;
        String hrefValue = this.href;
        return result + (hrefValue != null ? hrefValue.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NextDto) {
                NextDto dto = (NextDto) other;
                // Both fields must match, and each is compared null-safely.
                if (Intrinsics.areEqual(this.page, dto.page) && Intrinsics.areEqual((Object) this.href, (Object) dto.href)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
