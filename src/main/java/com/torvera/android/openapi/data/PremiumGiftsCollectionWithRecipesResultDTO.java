/*
 * Pairs a PremiumGiftsCollectionWithRecipesDTO under the JSON key "result" with a
 * BookmarkedRecipeIdsExtraDTO under "extra". The pair is one immutable value with null-checked
 * construction and two-part equality and hashing.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumGiftsCollectionWithRecipesResultDTO {
    private final BookmarkedRecipeIdsExtraDTO extra;
    private final PremiumGiftsCollectionWithRecipesDTO result;

    /**
     * Both parts are required: a null result or extra throws NullPointerException naming that
     * parameter.
     */
    public PremiumGiftsCollectionWithRecipesResultDTO(@Json(name = "result") PremiumGiftsCollectionWithRecipesDTO premiumGiftsCollectionWithRecipesDTO, @Json(name = "extra") BookmarkedRecipeIdsExtraDTO bookmarkedRecipeIdsExtraDTO) {
        Intrinsics.checkNotNullParameter(premiumGiftsCollectionWithRecipesDTO, "result");
        Intrinsics.checkNotNullParameter(bookmarkedRecipeIdsExtraDTO, "extra");
        this.result = premiumGiftsCollectionWithRecipesDTO;
        this.extra = bookmarkedRecipeIdsExtraDTO;
    }

    public final BookmarkedRecipeIdsExtraDTO getExtra() {
        return this.extra;
    }

    public final PremiumGiftsCollectionWithRecipesDTO getResult() {
        return this.result;
    }

    /**
     * Builds a fresh wrapper from the two given parts with the constructor's null checks; the
     * parts are stored by reference.
     */
    public final PremiumGiftsCollectionWithRecipesResultDTO copy(@Json(name = "result") PremiumGiftsCollectionWithRecipesDTO premiumGiftsCollectionWithRecipesDTO, @Json(name = "extra") BookmarkedRecipeIdsExtraDTO bookmarkedRecipeIdsExtraDTO) {
        Intrinsics.checkNotNullParameter(premiumGiftsCollectionWithRecipesDTO, "result");
        Intrinsics.checkNotNullParameter(bookmarkedRecipeIdsExtraDTO, "extra");
        return new PremiumGiftsCollectionWithRecipesResultDTO(premiumGiftsCollectionWithRecipesDTO, bookmarkedRecipeIdsExtraDTO);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumGiftsCollectionWithRecipesResultDTO)) {
            return false;
        }
        PremiumGiftsCollectionWithRecipesResultDTO dto = (PremiumGiftsCollectionWithRecipesResultDTO) other;
        // Equality rests on the nested objects' own equals, compared result first and then extra.
        if (!Intrinsics.areEqual(this.result, dto.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, dto.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two nested hash codes with the 31 multiplier, in the same order equals
        // compares them.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumGiftsCollectionWithRecipesResultDTO(result=" + this.result + ", extra=" + this.extra + ')';
    }
}
