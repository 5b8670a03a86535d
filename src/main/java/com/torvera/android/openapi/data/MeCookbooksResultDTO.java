/*
 * Holds one page of cookbooks under "result" together with cursor-pagination data under "extra".
 * Both values are required non-null at construction and in copy. The accessors use get names
 * rather than single letters, and equality and hash cover both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class MeCookbooksResultDTO {

    private final List<BaseCookbookDTO> a;
    private final CursorPaginationExtraDTO b;

    /**
     * Field a takes the list and field b the extra; both null checks run before either assignment.
     */
    public MeCookbooksResultDTO(@Json(name = "result") List<BaseCookbookDTO> list, @Json(name = "extra") CursorPaginationExtraDTO cursorPaginationExtraDTO) {
        Intrinsics.checkNotNullParameter(list, "result");
        Intrinsics.checkNotNullParameter(cursorPaginationExtraDTO, "extra");
        this.a = list;
        this.b = cursorPaginationExtraDTO;
    }

    /**
     * getExtra() returns the cursor extra and getResult() returns the cookbook list.
     */
    public final CursorPaginationExtraDTO getExtra() {
        return this.b;
    }

    public final List<BaseCookbookDTO> getResult() {
        return this.a;
    }

    /**
     * Builds a fresh instance from its two arguments only; nothing is taken from this instance.
     */
    public final MeCookbooksResultDTO copy(@Json(name = "result") List<BaseCookbookDTO> list, @Json(name = "extra") CursorPaginationExtraDTO cursorPaginationExtraDTO) {
        Intrinsics.checkNotNullParameter(list, "result");
        Intrinsics.checkNotNullParameter(cursorPaginationExtraDTO, "extra");
        return new MeCookbooksResultDTO(list, cursorPaginationExtraDTO);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeCookbooksResultDTO)) {
            return false;
        }
        MeCookbooksResultDTO meCookbooksResultDTO = (MeCookbooksResultDTO) obj;
        // The list is compared with List.equals, so both element order and element equality count.
        if (!Intrinsics.areEqual(this.a, meCookbooksResultDTO.a)) {
            return false;
        }
        return Intrinsics.areEqual(this.b, meCookbooksResultDTO.b);
    }

    @Override
    public int hashCode() {
        // Computes 31 * list hash + extra hash; for example, hashes 1 and 4 give 35.
        return this.b.hashCode() + (this.a.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, so the text grows with the number of cookbooks on
        // the page.
        return "MeCookbooksResultDTO(result=" + this.a + ", extra=" + this.b + ')';
    }
}
