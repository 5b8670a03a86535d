/*
 * Converts CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO to and from JSON with Moshi,
 * using child adapters fetched once from the Moshi instance at construction. fromJson collects
 * keys in any order into nullable locals and builds the DTO only after the object is closed.
 * toJson writes all seven keys in a fixed order, whatever order they were read in.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO>() {
  /**
   * The position of each name is the index that selectName returns, from before as 0 to
   * translated_recipes as 6. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("before", "after", "next_cursor",
      "limit", "links", "total_count", "translated_recipes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "before")

  /**
   * Shared by limit and total_count. Both are required, so a null from this adapter is always
   * turned into an exception.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "limit")

  private val cursorPaginationLinksDTOAdapter: JsonAdapter<CursorPaginationLinksDTO> =
      moshi.adapter(CursorPaginationLinksDTO::class.java, emptySet(), "links")

  /**
   * The parameterized type keeps both the String key type and the TranslatedRecipePreviewDTO value
   * type. JSON object member names become the map keys.
   */
  private val mapOfStringTranslatedRecipePreviewDTOAdapter: JsonAdapter<Map<String,
      TranslatedRecipePreviewDTO>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, TranslatedRecipePreviewDTO::class.java), emptySet(), "translatedRecipes")

  /**
   * The capacity of 80 matches the result: a 21-character prefix, a 58-character class name and
   * one parenthesis.
   */
  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO").append(')') }

  /**
   * A null local means its key has not been seen yet. A duplicate key replaces the earlier value.
   */
  override fun fromJson(reader: JsonReader): CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO {
    var before: String? = null
    var after: String? = null
    var nextCursor: String? = null
    var limit: Int? = null
    var links: CursorPaginationLinksDTO? = null
    var totalCount: Int? = null
    var translatedRecipes: Map<String, TranslatedRecipePreviewDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> before = nullableStringAdapter.fromJson(reader)
        1 -> after = nullableStringAdapter.fromJson(reader)
        2 -> nextCursor = nullableStringAdapter.fromJson(reader)
        3 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        4 -> links = cursorPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        // A present-but-null total_count fails here. An absent one fails later, in the constructor
        // call.
        5 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        // An empty JSON object is accepted and gives an empty map. Only an explicit null is
        // rejected.
        6 -> translatedRecipes = mapOfStringTranslatedRecipePreviewDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("translatedRecipes", "translated_recipes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their values are both consumed, so extra fields are ignored without
          // breaking the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so every key has been seen. Any of the four required fields still null
    // throws missingProperty, naming both the property and its JSON key.
    return CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO(
        before = before,
        after = after,
        nextCursor = nextCursor,
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        translatedRecipes = translatedRecipes ?: throw Util.missingProperty("translatedRecipes",
            "translated_recipes", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO?) {
    // Non-null values only: nullSafe() adds null handling.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null cursor strings are still passed to the writer, which may drop them unless
    // serializeNulls is enabled.
    writer.beginObject()
    writer.name("before")
    nullableStringAdapter.toJson(writer, value.before)
    writer.name("after")
    nullableStringAdapter.toJson(writer, value.after)
    writer.name("next_cursor")
    nullableStringAdapter.toJson(writer, value.nextCursor)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.name("links")
    cursorPaginationLinksDTOAdapter.toJson(writer, value.links)
    writer.name("total_count")
    intAdapter.toJson(writer, value.totalCount)
    writer.name("translated_recipes")
    mapOfStringTranslatedRecipePreviewDTOAdapter.toJson(writer, value.translatedRecipes)
    writer.endObject()
  }
}
