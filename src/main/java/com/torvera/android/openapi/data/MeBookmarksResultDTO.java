/*
 * Holds one page of bookmark entries under "result" together with offset-pagination data under
 * "extra". Both values are required non-null at construction and in copy, and equality and hash
 * use both.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class MeBookmarksResultDTO {

    private final List<BookmarkIdAndRecipeIdDTO> a;
    private final OffsetPaginationExtraDTO b;

    public MeBookmarksResultDTO(@Json(name = "result") List<BookmarkIdAndRecipeIdDTO> list, @Json(name = "extra") OffsetPaginationExtraDTO offsetPaginationExtraDTO) {
        Intrinsics.checkNotNullParameter(list, "result");
        Intrinsics.checkNotNullParameter(offsetPaginationExtraDTO, "extra");
        this.a = list;
        this.b = offsetPaginationExtraDTO;
    }

    /**
     * a() returns field b, the pagination extra, while b() returns field a, the list; the letters
     * are crossed.
     */
    public final OffsetPaginationExtraDTO a() {
        return this.b;
    }

    public final List<BookmarkIdAndRecipeIdDTO> b() {
        return this.a;
    }

    public final MeBookmarksResultDTO copy(@Json(name = "result") List<BookmarkIdAndRecipeIdDTO> list, @Json(name = "extra") OffsetPaginationExtraDTO offsetPaginationExtraDTO) {
        Intrinsics.checkNotNullParameter(list, "result");
        Intrinsics.checkNotNullParameter(offsetPaginationExtraDTO, "extra");
        return new MeBookmarksResultDTO(list, offsetPaginationExtraDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeBookmarksResultDTO)) {
            return false;
        }
        MeBookmarksResultDTO meBookmarksResultDTO = (MeBookmarksResultDTO) obj;
        // The list comparison uses List.equals, so both element order and element equality matter.
        if (!Intrinsics.areEqual(this.a, meBookmarksResultDTO.a)) {
            return false;
        }
        return Intrinsics.areEqual(this.b, meBookmarksResultDTO.b);
    }

    @Override
    public int hashCode() {
        // Equals 31 * a.hashCode() + b.hashCode(); for example, a list hash of 2 and an extra hash
        // of 5 give 67.
        return this.b.hashCode() + (this.a.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "MeBookmarksResultDTO(result=" + this.a + ", extra=" + this.b + ')';
    }
}
