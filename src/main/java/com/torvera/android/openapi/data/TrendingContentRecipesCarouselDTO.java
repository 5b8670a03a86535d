/*
 * Immutable value for a carousel of trending recipes, holding a type tag, a required title, an
 * optional title image, a required recipe list and required metadata. The constructor and copy
 * reject a null type, title, recipes or metadata through Kotlin parameter checks; titleImage alone
 * may be null. equals, hashCode and toString cover all five fields in declaration order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;


@JsonClass(generateAdapter = true)
public final class TrendingContentRecipesCarouselDTO implements TrendingContentItemDTO {
  private final TrendingContentItemTypeDTO type;

  private final String title;

  private final ImageDTO titleImage;

  private final List<TrendingRecipeDTO> recipes;

  private final TrendingContentRecipesCarouselAllOfMetadataDTO metadata;

  public TrendingContentRecipesCarouselDTO(@Json(name = "type") TrendingContentItemTypeDTO type,
      @Json(name = "title") String title, @Json(name = "title_image") ImageDTO titleImage,
      @Json(name = "recipes") List<TrendingRecipeDTO> recipes,
      @Json(name = "metadata") TrendingContentRecipesCarouselAllOfMetadataDTO metadata) {
    // Each check throws a NullPointerException naming the parameter; titleImage has no check.
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(recipes, "recipes");
    Intrinsics.checkNotNullParameter(metadata, "metadata");
    this.type = type;
    this.title = title;
    this.titleImage = titleImage;
    // The list reference is stored as given, not copied, so later changes to the caller's list
    // show through getRecipes and alter equals and hashCode.
    this.recipes = recipes;
    this.metadata = metadata;
  }

  public final TrendingContentRecipesCarouselAllOfMetadataDTO getMetadata() {
    return metadata;
  }

  public final List<TrendingRecipeDTO> getRecipes() {
    return recipes;
  }

  public final String getTitle() {
    return title;
  }

  /**
   * Builds a new instance from the given values; this one is unchanged.
   */
  public final TrendingContentRecipesCarouselDTO copy(@Json(name = "type") TrendingContentItemTypeDTO type,
      @Json(name = "title") String title, @Json(name = "title_image") ImageDTO titleImage,
      @Json(name = "recipes") List<TrendingRecipeDTO> recipes,
      @Json(name = "metadata") TrendingContentRecipesCarouselAllOfMetadataDTO metadata) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(recipes, "recipes");
    Intrinsics.checkNotNullParameter(metadata, "metadata");
    return new TrendingContentRecipesCarouselDTO(type, title, titleImage, recipes, metadata);
  }

  public final ImageDTO getTitleImage() {
    return titleImage;
  }

  public TrendingContentItemTypeDTO getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TrendingContentRecipesCarouselDTO)) return false;
    TrendingContentRecipesCarouselDTO other = (TrendingContentRecipesCarouselDTO) o;
    // Type is matched by reference. recipes is compared through the list's own equals, which the
    // List contract defines as the same elements in the same order.
    if (getType() != other.getType()) return false;
    if (!Intrinsics.areEqual(title, other.title)) return false;
    if (!Intrinsics.areEqual(titleImage, other.titleImage)) return false;
    if (!Intrinsics.areEqual(recipes, other.recipes)) return false;
    if (!Intrinsics.areEqual(metadata, other.metadata)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = getType().hashCode();
    result = 31 * result + title.hashCode();
    // Only titleImage can be null, so it alone needs the null-to-0 branch; each field is folded in
    // as 31 times the running result plus its hash.
    result = 31 * result + (titleImage == null ? 0 : titleImage.hashCode());
    result = 31 * result + recipes.hashCode();
    result = 31 * result + metadata.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TrendingContentRecipesCarouselDTO(type=" + getType() + ", title=" + (title)
        + ", titleImage=" + (titleImage) + ", recipes=" + (recipes) + ", metadata=" + (metadata)
        + ")";
  }
}
