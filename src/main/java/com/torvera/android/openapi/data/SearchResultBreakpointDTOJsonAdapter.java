/*
 * Converts between JSON objects and SearchResultBreakpointDTO using five delegate adapters that
 * the constructor gets from Moshi, one per property. These cover the type enum, the positions
 * object, and lists of ImageDTO, RecipeDTO and SearchGuideDTO. fromJson reads keys in any order
 * into nullable locals and skips unknown keys, then requires all five before calling the DTO
 * constructor. Every property is required and non-null, so a JSON null and an absent key both end
 * in JsonDataException, though with different messages. toJson writes the five keys in a fixed
 * order and refuses a null DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class SearchResultBreakpointDTOJsonAdapter
   extends JsonAdapter<SearchResultBreakpointDTO> {
  /**
   * Key order here fixes the switch cases in fromJson: type 0, positions 1, premium_teaser 2,
   * bookmarked_recipes 3, visual_guides 4. Reordering the strings without changing the cases would
   * send values to the wrong adapters.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<SearchResultBreakpointDTO.SearchResultBreakpointType> typeAdapter;

  private final JsonAdapter<SearchResultBreakpointPositionsDTO> searchResultBreakpointPositionsDTOAdapter;

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for List<ImageDTO> and not
   * a raw List; the next two fields are built the same way for RecipeDTO and SearchGuideDTO.
   */
  private final JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter;

  private final JsonAdapter<List<RecipeDTO>> listOfRecipeDTOAdapter;

  private final JsonAdapter<List<SearchGuideDTO>> listOfSearchGuideDTOAdapter;

  /**
   * Every lookup passes an empty qualifier set, so the plain adapter for each type is used with no
   * annotation-specific variant.
   */
  public SearchResultBreakpointDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("type", "positions", "premium_teaser", "bookmarked_recipes", "visual_guides");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"positions\",\n\u2026ecipes\", \"visual_guides\")");
    options = of;
    JsonAdapter adapter = moshi.adapter(SearchResultBreakpointDTO.SearchResultBreakpointType.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(SearchResu\u2026java, emptySet(), \"type\")");
    typeAdapter = adapter;
    JsonAdapter adapter2 = moshi.adapter(SearchResultBreakpointPositionsDTO.class, SetsKt.emptySet(), "positions");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(SearchResu\u2026 emptySet(), \"positions\")");
    searchResultBreakpointPositionsDTOAdapter = adapter2;
    JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), SetsKt.emptySet(), 
       "premiumTeaser");
    Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Types.newP\u2026),\n      \"premiumTeaser\")");
    listOfImageDTOAdapter = adapter3;
    JsonAdapter adapter4 = moshi.adapter(Types.newParameterizedType(List.class, RecipeDTO.class), SetsKt.emptySet(), "bookmarkedRecipes");
    Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(Types.newP\u2026     \"bookmarkedRecipes\")");
    listOfRecipeDTOAdapter = adapter4;
    JsonAdapter adapter5 = moshi.adapter(Types.newParameterizedType(List.class, SearchGuideDTO.class), SetsKt.emptySet(), "visualGuides");
    Intrinsics.checkNotNullExpressionValue(adapter5, "moshi.adapter(Types.newP\u2026ptySet(), \"visualGuides\")");
    listOfSearchGuideDTOAdapter = adapter5;
  }

  @Override
  public SearchResultBreakpointDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    SearchResultBreakpointDTO.SearchResultBreakpointType searchResultBreakpointType = null;
    SearchResultBreakpointPositionsDTO searchResultBreakpointPositionsDTO = null;
    // These raw List locals hold whatever the list adapters return; the element types come back
    // only when the lists are passed to the typed DTO constructor.
    List premiumTeaser = null;
    List bookmarkedRecipes = null;
    List visualGuides = null;
    while (reader.hasNext()) {
      // Case -1 covers any key not in options. A key seen twice keeps its last value, because each
      // case simply reassigns its local.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // The error repeats "type" because the property and JSON names match here. Later cases
          // pass the camel-case property first and the snake_case key second, for example
          // premiumTeaser and premium_teaser.
          searchResultBreakpointType = typeAdapter.fromJson(reader);
          if (searchResultBreakpointType == null) {
            JsonDataException missingProperty = Util.unexpectedNull("type", "type",
               reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw missingProperty;
          }
          break;
        case 1:
          searchResultBreakpointPositionsDTO = searchResultBreakpointPositionsDTOAdapter.fromJson(reader);
          if (searchResultBreakpointPositionsDTO == null) {
            JsonDataException missingProperty = Util.unexpectedNull("positions", "positions", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "unexpectedNull(\"positions\", \"positions\", reader)");
            throw missingProperty;
          }
          break;
        case 2:
          // An empty array is accepted as an empty list; only a JSON null is rejected here.
          premiumTeaser = listOfImageDTOAdapter.fromJson(reader);
          if (premiumTeaser == null) {
            JsonDataException missingProperty = Util.unexpectedNull("premiumTeaser", "premium_teaser", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "unexpectedNull(\"premiumT\u2026\"premium_teaser\", reader)");
            throw missingProperty;
          }
          break;
        case 3:
          bookmarkedRecipes = listOfRecipeDTOAdapter.fromJson(reader);
          if (bookmarkedRecipes == null) {
            JsonDataException missingProperty = Util.unexpectedNull("bookmarkedRecipes", "bookmarked_recipes", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "unexpectedNull(\"bookmark\u2026kmarked_recipes\", reader)");
            throw missingProperty;
          }
          break;
        case 4:
          visualGuides = listOfSearchGuideDTOAdapter.fromJson(reader);
          if (visualGuides == null) {
            JsonDataException missingProperty = Util.unexpectedNull("visualGuides", "visual_guides", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "unexpectedNull(\"visualGu\u2026 \"visual_guides\", reader)");
            throw missingProperty;
          }
          break;
      }
    }
    reader.endObject();
    // Presence checks run in property order. For input {"type":"search_result_breakpoint"}, the
    // first failure reported is the missing "positions", and the later absences are not mentioned.
    if (searchResultBreakpointType == null) {
      JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
      throw missingProperty;
    }
    if (searchResultBreakpointPositionsDTO == null) {
      JsonDataException missingProperty = Util.missingProperty("positions", "positions", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"positions\", \"positions\", reader)");
      throw missingProperty;
    }
    if (premiumTeaser == null) {
      JsonDataException missingProperty = Util.missingProperty("premiumTeaser", "premium_teaser", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"premium\u2026\"premium_teaser\", reader)");
      throw missingProperty;
    }
    if (bookmarkedRecipes == null) {
      JsonDataException missingProperty = Util.missingProperty("bookmarkedRecipes", "bookmarked_recipes", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"bookmar\u2026kmarked_recipes\", reader)");
      throw missingProperty;
    }
    // At this point all five locals are non-null, which satisfies the checkNotNullParameter calls
    // in the DTO constructor.
    if (visualGuides != null) {
      return new SearchResultBreakpointDTO(searchResultBreakpointType, searchResultBreakpointPositionsDTO, premiumTeaser, bookmarkedRecipes, visualGuides);
    }
    JsonDataException missingProperty = Util.missingProperty("visualGuides", "visual_guides", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"visualG\u2026des\",\n            reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, SearchResultBreakpointDTO searchResultBreakpointDTO) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (searchResultBreakpointDTO != null) {
      writer.beginObject();
      writer.name("type");
      // The getters return values that the DTO constructor guaranteed non-null, so each delegate
      // receives a real value.
      typeAdapter.toJson(writer, searchResultBreakpointDTO.getType());
      writer.name("positions");
      searchResultBreakpointPositionsDTOAdapter.toJson(writer, searchResultBreakpointDTO.getPositions());
      writer.name("premium_teaser");
      listOfImageDTOAdapter.toJson(writer, searchResultBreakpointDTO.getPremiumTeaser());
      writer.name("bookmarked_recipes");
      listOfRecipeDTOAdapter.toJson(writer, searchResultBreakpointDTO.getBookmarkedRecipes());
      writer.name("visual_guides");
      listOfSearchGuideDTOAdapter.toJson(writer, searchResultBreakpointDTO.getVisualGuides());
      writer.endObject();
      return;
    }
    // Thrown only for a null DTO, before any output is written.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // Capacity 47 is 21 characters for "GeneratedJsonAdapter(", 25 for the class name and 1 for
    // the closing parenthesis.
    StringBuilder stringBuilder = new StringBuilder(47);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("SearchResultBreakpointDTO");
    stringBuilder.append(')');
    String sb = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
    return sb;
  }

}
