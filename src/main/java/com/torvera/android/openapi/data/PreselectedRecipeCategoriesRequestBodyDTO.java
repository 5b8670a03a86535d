/*
 * Request body carrying one non-null text string under the JSON name text, with value equality on
 * that string.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter = true, Moshi uses PreselectedRecipeCategoriesRequestBodyDTOJsonAdapter,
 * found in this package by name, to read and write this type.
 */
@JsonClass(generateAdapter = true)
public final class PreselectedRecipeCategoriesRequestBodyDTO {
    private final String text;

    public PreselectedRecipeCategoriesRequestBodyDTO(@Json(name = "text") String text) {
        // Refuses null so that text is always set; an empty string is accepted.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final PreselectedRecipeCategoriesRequestBodyDTO copy(@Json(name = "text") String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new PreselectedRecipeCategoriesRequestBodyDTO(text);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreselectedRecipeCategoriesRequestBodyDTO)) {
            return false;
        }
        PreselectedRecipeCategoriesRequestBodyDTO dto = (PreselectedRecipeCategoriesRequestBodyDTO) other;
        if (!Intrinsics.areEqual(text, dto.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal DTOs have equal text and therefore equal String hash codes, which keeps hashCode
        // consistent with equals.
        return text.hashCode();
    }

    @Override
    public String toString() {
        return "PreselectedRecipeCategoriesRequestBodyDTO(text=" + text + ")";
    }

    public final String getText() {
        return text;
    }
}
