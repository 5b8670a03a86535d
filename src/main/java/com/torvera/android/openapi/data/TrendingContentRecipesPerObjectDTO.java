/*
 * Models one trending content item that groups recipes: a type, a title, an optional title image
 * and subtitle, a recipe list, an optional call-to-action and required metadata. It implements
 * TrendingContentItemDTO and exposes its type through getType. The constructor rejects null for
 * type, title, recipes and metadata. equals, hashCode and toString cover all seven fields; a null
 * optional field counts as 0 in the hash and prints as null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


/**
 * Moshi uses this annotation to load the adapter class named after this type with the JsonAdapter
 * suffix.
 */
@JsonClass(generateAdapter = true)
public final class TrendingContentRecipesPerObjectDTO implements TrendingContentItemDTO {
    private final TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction;
    private final TrendingContentRecipesPerObjectAllOfMetadataDTO metadata;
    /**
     * The list reference is stored as passed, without a copy. Later changes to the caller's list
     * therefore show through getRecipes and change the results of equals and hashCode.
     */
    private final List<TrendingRecipeDTO> recipes;
    private final String subtitle;
    private final String title;
    private final ImageDTO titleImage;
    private final TrendingContentItemTypeDTO type;

    public TrendingContentRecipesPerObjectDTO(@Json(name = "type") TrendingContentItemTypeDTO type, @Json(name = "title") String title, @Json(name = "title_image") ImageDTO titleImage, @Json(name = "subtitle") String subtitle, @Json(name = "recipes") List<TrendingRecipeDTO> recipes, @Json(name = "call_to_action") TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction, @Json(name = "metadata") TrendingContentRecipesPerObjectAllOfMetadataDTO metadata) {
        // Only these four parameters are checked; titleImage, subtitle and callToAction may be
        // null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.type = type;
        this.title = title;
        this.titleImage = titleImage;
        this.subtitle = subtitle;
        this.recipes = recipes;
        this.callToAction = callToAction;
        this.metadata = metadata;
    }

    public final TrendingContentRecipesPerObjectAllOfCallToActionDTO getCallToAction() {
        return this.callToAction;
    }

    public final TrendingContentRecipesPerObjectAllOfMetadataDTO getMetadata() {
        return this.metadata;
    }

    public final List<TrendingRecipeDTO> getRecipes() {
        return this.recipes;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ImageDTO getTitleImage() {
        return this.titleImage;
    }

    /**
     * equals, hashCode and toString read the type through this non-final method rather than
     * through the field.
     */
    public TrendingContentItemTypeDTO getType() {
        return this.type;
    }

    /**
     * Builds a new instance from the arguments with the same null checks. No argument defaults to
     * the current value, so every field must be passed.
     */
    public final TrendingContentRecipesPerObjectDTO copy(@Json(name = "type") TrendingContentItemTypeDTO type, @Json(name = "title") String title, @Json(name = "title_image") ImageDTO titleImage, @Json(name = "subtitle") String subtitle, @Json(name = "recipes") List<TrendingRecipeDTO> recipes, @Json(name = "call_to_action") TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction, @Json(name = "metadata") TrendingContentRecipesPerObjectAllOfMetadataDTO metadata) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        return new TrendingContentRecipesPerObjectDTO(type, title, titleImage, subtitle, recipes, callToAction, metadata);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingContentRecipesPerObjectDTO)) {
            return false;
        }
        TrendingContentRecipesPerObjectDTO trendingContentRecipesPerObjectDTO = (TrendingContentRecipesPerObjectDTO) obj;
        // type is compared by reference with !=, and the other fields with the null-safe
        // Intrinsics.areEqual; the first difference returns false.
        return getType() != trendingContentRecipesPerObjectDTO.getType() ? false : !Intrinsics.areEqual(this.title, trendingContentRecipesPerObjectDTO.title) ? false : !Intrinsics.areEqual(this.titleImage, trendingContentRecipesPerObjectDTO.titleImage) ? false : !Intrinsics.areEqual(this.subtitle, trendingContentRecipesPerObjectDTO.subtitle) ? false : !Intrinsics.areEqual(this.recipes, trendingContentRecipesPerObjectDTO.recipes) ? false : !Intrinsics.areEqual(this.callToAction, trendingContentRecipesPerObjectDTO.callToAction) ? false : !Intrinsics.areEqual(this.metadata, trendingContentRecipesPerObjectDTO.metadata) ? false : true;
    }

    public int hashCode() {
        // Each field is folded in as hash * 31 + fieldHash in declaration order. For example, a
        // type hash of 1 and a title hash of 2 give (1 * 31 + 2) * 31 = 1023 before titleImage is
        // added.
        int hash = ((getType().hashCode() * 31) + this.title.hashCode()) * 31;
        ImageDTO titleImage = this.titleImage;
        int callToActionHash = 0;
        // titleImage, subtitle and callToAction each add 0 when null; recipes and metadata are
        // dereferenced directly because the constructor rejects null for them.
        int withTitleImage = (hash + (titleImage == null ? 0 : titleImage.hashCode())) * 31;
        String subtitle = this.subtitle;
        int withRecipes = (((withTitleImage + (subtitle == null ? 0 : subtitle.hashCode())) * 31) + this.recipes.hashCode()) * 31;
        TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction = this.callToAction;
        if (callToAction != null) {
            callToActionHash = callToAction.hashCode();
        }
        return ((withRecipes + callToActionHash) * 31) + this.metadata.hashCode();
    }

    public String toString() {
        TrendingContentItemTypeDTO type = getType();
        String title = this.title;
        ImageDTO titleImage = this.titleImage;
        String subtitle = this.subtitle;
        List<TrendingRecipeDTO> recipes = this.recipes;
        TrendingContentRecipesPerObjectAllOfCallToActionDTO callToAction = this.callToAction;
        TrendingContentRecipesPerObjectAllOfMetadataDTO metadata = this.metadata;
        StringBuilder sb = new StringBuilder();
        // Fields appear in constructor order; a null one prints as null, and the list prints
        // through its own toString.
        sb.append("TrendingContentRecipesPerObjectDTO(type=");
        sb.append(type);
        sb.append(", title=");
        sb.append(title);
        sb.append(", titleImage=");
        sb.append(titleImage);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", recipes=");
        sb.append(recipes);
        sb.append(", callToAction=");
        sb.append(callToAction);
        sb.append(", metadata=");
        sb.append(metadata);
        sb.append(")");
        return sb.toString();
    }
}
