/*
 * Immutable value for one search-result breakpoint: its type marker, positions, premium teaser
 * images, bookmarked recipes and visual guides. The constructor rejects null for every argument,
 * so the getters, equals, hashCode and toString use the fields without null guards. The @Json
 * names on the constructor and copy parameters give the JSON keys that its Moshi adapter reads and
 * writes.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * generateAdapter = true requests a generated Moshi adapter; SearchResultBreakpointDTOJsonAdapter
 * in this package has that shape.
 */
@JsonClass(generateAdapter = true)
public final class SearchResultBreakpointDTO {
  public enum SearchResultBreakpointType {
    @Json(name = "search_result_breakpoint")
    SEARCH_RESULT_BREAKPOINT("search_result_breakpoint");

    private final String value;

    private SearchResultBreakpointType(String search_result_breakpoint) {
      this.value = search_result_breakpoint;
    }

  }

  private final List<RecipeDTO> bookmarkedRecipes;

  private final SearchResultBreakpointPositionsDTO positions;

  private final List<ImageDTO> premiumTeaser;

  private final SearchResultBreakpointType type;

  private final List<SearchGuideDTO> visualGuides;

  /**
   * The lists are stored exactly as passed, without a copy, so later changes to the caller's list
   * show through this object.
   */
  public SearchResultBreakpointDTO(@Json(name = "type") SearchResultBreakpointDTO.SearchResultBreakpointType searchResultBreakpointType, @Json(name = "positions") SearchResultBreakpointPositionsDTO searchResultBreakpointPositionsDTO, @Json(name = "premium_teaser") List<ImageDTO> list, @Json(name = "bookmarked_recipes") List<RecipeDTO> list2, @Json(name = "visual_guides") List<SearchGuideDTO> list3) {
    Intrinsics.checkNotNullParameter(searchResultBreakpointType, "type");
    Intrinsics.checkNotNullParameter(searchResultBreakpointPositionsDTO, "positions");
    Intrinsics.checkNotNullParameter(list, "premiumTeaser");
    Intrinsics.checkNotNullParameter(list2, "bookmarkedRecipes");
    Intrinsics.checkNotNullParameter(list3, "visualGuides");
    type = searchResultBreakpointType;
    positions = searchResultBreakpointPositionsDTO;
    premiumTeaser = list;
    bookmarkedRecipes = list2;
    visualGuides = list3;
  }

  public final List<RecipeDTO> getBookmarkedRecipes() {
    return bookmarkedRecipes;
  }

  public final SearchResultBreakpointPositionsDTO getPositions() {
    return positions;
  }

  public final List<ImageDTO> getPremiumTeaser() {
    return premiumTeaser;
  }

  /**
   * Takes all five values explicitly and applies the same null checks as the constructor; to
   * change one field, pass the current getter values for the other four.
   */
  public final SearchResultBreakpointDTO copy(@Json(name = "type") SearchResultBreakpointDTO.SearchResultBreakpointType searchResultBreakpointType, @Json(name = "positions") SearchResultBreakpointPositionsDTO searchResultBreakpointPositionsDTO, @Json(name = "premium_teaser") List<ImageDTO> list, @Json(name = "bookmarked_recipes") List<RecipeDTO> list2, @Json(name = "visual_guides") List<SearchGuideDTO> list3) {
    Intrinsics.checkNotNullParameter(searchResultBreakpointType, "type");
    Intrinsics.checkNotNullParameter(searchResultBreakpointPositionsDTO, "positions");
    Intrinsics.checkNotNullParameter(list, "premiumTeaser");
    Intrinsics.checkNotNullParameter(list2, "bookmarkedRecipes");
    Intrinsics.checkNotNullParameter(list3, "visualGuides");
    return new SearchResultBreakpointDTO(searchResultBreakpointType, searchResultBreakpointPositionsDTO, list, list2, list3);
  }

  public final SearchResultBreakpointDTO.SearchResultBreakpointType getType() {
    return type;
  }

  public final List<SearchGuideDTO> getVisualGuides() {
    return visualGuides;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (!(object instanceof SearchResultBreakpointDTO)) {
      return false;
    }

    SearchResultBreakpointDTO other = (SearchResultBreakpointDTO) object;

    // Enum constants are singletons, so comparing references is enough for type. The other fields
    // use Intrinsics.areEqual, which is an equals that tolerates null.
    if (type != other.type) {
      return false;
    }

    if (!Intrinsics.areEqual(positions, other.positions)) {
      return false;
    }

    if (!Intrinsics.areEqual(premiumTeaser, other.premiumTeaser)) {
      return false;
    }

    if (!Intrinsics.areEqual(bookmarkedRecipes, other.bookmarkedRecipes)) {
      return false;
    }

    if (!Intrinsics.areEqual(visualGuides, other.visualGuides)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five field hash codes with multiplier 31; no null guards are needed because the
    // constructor forbids nulls. If every field hashes to 1, result runs 1, 32, 993, 30784,
    // 954305.
    int result = type.hashCode();

    result = 31 * result + positions.hashCode();

    result = 31 * result + premiumTeaser.hashCode();

    result = 31 * result + bookmarkedRecipes.hashCode();

    result = 31 * result + visualGuides.hashCode();

    return result;
  }

  @Override
  public String toString() {
    SearchResultBreakpointDTO.SearchResultBreakpointType searchResultBreakpointType = type;
    SearchResultBreakpointPositionsDTO searchResultBreakpointPositionsDTO = positions;
    List<ImageDTO> list = premiumTeaser;
    List<RecipeDTO> list2 = bookmarkedRecipes;
    List<SearchGuideDTO> list3 = visualGuides;
    // Each list is printed through its own toString, so the length of the output grows with the
    // list sizes.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SearchResultBreakpointDTO(type=");
    stringBuilder.append(searchResultBreakpointType);
    stringBuilder.append(", positions=");
    stringBuilder.append(searchResultBreakpointPositionsDTO);
    stringBuilder.append(", premiumTeaser=");
    stringBuilder.append(list);
    stringBuilder.append(", bookmarkedRecipes=");
    stringBuilder.append(list2);
    stringBuilder.append(", visualGuides=");
    stringBuilder.append(list3);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }

}
