/*
 * Immutable value for an inbox item carrying a required type string, an int id, and two optional
 * targets, a RecipePreviewDTO and a TipDTO. Either target may be null, since nothing checks them.
 * equals, hashCode and toString cover all four fields, and copy builds a new instance under the
 * same rules as the constructor.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InboxItemRecipeLinkDTO implements InboxItemExtraDTO {
    private final int id;
    private final RecipePreviewDTO targetRecipe;
    private final TipDTO targetTip;
    private final String type;

    /**
     * Only type is null-checked: id is a primitive, and both targets are allowed to be null.
     */
    public InboxItemRecipeLinkDTO(@Json(name = "type") String type, @Json(name = "id") int id, @Json(name = "target_recipe") RecipePreviewDTO targetRecipe, @Json(name = "target_tip") TipDTO targetTip) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.id = id;
        this.targetRecipe = targetRecipe;
        this.targetTip = targetTip;
    }

    public final InboxItemRecipeLinkDTO copy(@Json(name = "type") String type, @Json(name = "id") int id, @Json(name = "target_recipe") RecipePreviewDTO targetRecipe, @Json(name = "target_tip") TipDTO targetTip) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new InboxItemRecipeLinkDTO(type, id, targetRecipe, targetTip);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxItemRecipeLinkDTO)) {
            return false;
        }
        InboxItemRecipeLinkDTO inboxItemRecipeLinkDTO = (InboxItemRecipeLinkDTO) obj;
        // Uses the same four fields as hashCode, and compares the targets with a null-tolerant
        // test so that two null targets count as equal.
        return Intrinsics.areEqual(getType(), inboxItemRecipeLinkDTO.getType()) && this.id == inboxItemRecipeLinkDTO.id && Intrinsics.areEqual(this.targetRecipe, inboxItemRecipeLinkDTO.targetRecipe) && Intrinsics.areEqual(this.targetTip, inboxItemRecipeLinkDTO.targetTip);
    }

    public final int getId() {
        return this.id;
    }

    public final RecipePreviewDTO getTargetRecipe() {
        return this.targetRecipe;
    }

    public final TipDTO getTargetTip() {
        return this.targetTip;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null target adds 0 but
        // still takes its shift. For example, with both targets null the result is ((type hash *
        // 31) + id) * 31 * 31.
        int idHash = ((getType().hashCode() * 31) + Integer.hashCode(this.id)) * 31;
        RecipePreviewDTO recipePreviewDTO = this.targetRecipe;
        int tipHash = 0;
        int recipeHash = (idHash + (recipePreviewDTO == null ? 0 : recipePreviewDTO.hashCode())) * 31;
        TipDTO tipDTO = this.targetTip;
        if (tipDTO != null) {
            tipHash = tipDTO.hashCode();
        }
        return recipeHash + tipHash;
    }

    @Override
    public String toString() {
        String type = getType();
        int id = this.id;
        RecipePreviewDTO recipePreviewDTO = this.targetRecipe;
        TipDTO tipDTO = this.targetTip;
        // A null target prints as "null".
        return "InboxItemRecipeLinkDTO(type=" + type + ", id=" + id + ", targetRecipe=" + recipePreviewDTO + ", targetTip=" + tipDTO + ")";
    }
}
