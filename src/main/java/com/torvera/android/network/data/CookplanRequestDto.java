/*
 * Wraps a single cookplan item under the JSON key "cookplan_item", as a Moshi-generated adapter
 * reads and writes it.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookplanRequestDto {
    private final CookplanRequestItemDto item;

    public CookplanRequestDto(@Json(name = "cookplan_item") CookplanRequestItemDto cookplanRequestItemDto) {
        // The item is required; the check names it "item".
        Intrinsics.checkParameterIsNotNull(cookplanRequestItemDto, "item");
        this.item = cookplanRequestItemDto;
    }

    public final CookplanRequestItemDto getItem() {
        return this.item;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CookplanRequestDto) {
                if (Intrinsics.areEqual(this.item, ((CookplanRequestDto) obj).item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CookplanRequestItemDto cookplanRequestItemDto = this.item;
        return cookplanRequestItemDto != null ? cookplanRequestItemDto.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CookplanRequestDto(item=" + this.item + ")";
    }
}
