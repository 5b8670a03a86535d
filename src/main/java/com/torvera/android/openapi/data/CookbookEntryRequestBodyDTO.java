/*
 * Immutable request payload that pairs a recipe id with a required body text, mapped to the JSON
 * keys recipe_id and body for a Moshi-generated adapter. equals, hashCode and toString all use
 * both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookEntryRequestBodyDTO {
    private final int recipeId;

    private final String body;

    /**
     * body must be non-null and throws otherwise. recipeId is stored without any check.
     */
    public CookbookEntryRequestBodyDTO(@Json(name = "recipe_id") int recipeId, @Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.recipeId = recipeId;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getRecipeId() {
        return this.recipeId;
    }

    @Override
    public int hashCode() {
        // For example, recipeId 2 and a body hashing to h give 62 + h, with int overflow wrapping.
        return (this.recipeId * 31) + this.body.hashCode();
    }

    @Override
    public String toString() {
        int recipeIdValue = this.recipeId;
        String bodyValue = this.body;
        return "CookbookEntryRequestBodyDTO(recipeId=" + recipeIdValue + ", body=" + bodyValue + ")";
    }

    public final CookbookEntryRequestBodyDTO copy(@Json(name = "recipe_id") int recipeId, @Json(name = "body") String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        return new CookbookEntryRequestBodyDTO(recipeId, body);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookEntryRequestBodyDTO)) {
            return false;
        }
        CookbookEntryRequestBodyDTO cookbookEntryRequestBodyDTO = (CookbookEntryRequestBodyDTO) obj;
        if (this.recipeId != cookbookEntryRequestBodyDTO.recipeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, cookbookEntryRequestBodyDTO.body)) {
            return false;
        }
        return true;
    }
}
