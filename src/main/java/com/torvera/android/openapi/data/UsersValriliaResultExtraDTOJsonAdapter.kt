/*
 * Converts UsersValriliaResultExtraDTO to and from JSON with Moshi, passing each field to a nested
 * adapter that is built once from the Moshi instance in the constructor. fromJson reads the keys
 * in any order into nullable locals and builds the DTO only after the object closes, so a JSON
 * null and an absent key fail with different errors. toJson writes the five keys in declaration
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class UsersValriliaResultExtraDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UsersValriliaResultExtraDTO>() {
  /**
   * The order of these keys sets the index that selectName returns, from 0 for total_count to 4
   * for reaction_counts, and the branches in fromJson must use the same numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links", "translated_recipes",
      "current_user_reactions", "reaction_counts")

  /**
   * The empty set means no qualifier annotations are used in the adapter lookup, and the trailing
   * property name labels this field for Moshi.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter<OffsetPaginationLinksDTO>(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

  /**
   * Types.newParameterizedType keeps the key and value types, so Moshi resolves a
   * TranslatedRecipePreviewDTO adapter for the values instead of treating the map as a raw Map.
   */
  private val mapOfStringTranslatedRecipePreviewDTOAdapter: JsonAdapter<Map<String, TranslatedRecipePreviewDTO>> =
      moshi.adapter<Map<String, TranslatedRecipePreviewDTO>>(Types.newParameterizedType(Map::class.java,
      String::class.java, TranslatedRecipePreviewDTO::class.java), emptySet(), "translatedRecipes")

  private val listOfReactionDTOAdapter: JsonAdapter<List<ReactionDTO>> =
      moshi.adapter<List<ReactionDTO>>(Types.newParameterizedType(List::class.java, ReactionDTO::class.java),
      emptySet(), "currentUserReactions")

  private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
      moshi.adapter<List<ReactionCountDTO>>(Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java),
      emptySet(), "reactionCounts")

  override fun toString(): String = "GeneratedJsonAdapter(UsersValriliaResultExtraDTO)"

  override fun fromJson(reader: JsonReader): UsersValriliaResultExtraDTO {
    // Each local stays null until its key is read, and a key that appears twice overwrites the
    // earlier value.
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null
    var translatedRecipes: Map<String, TranslatedRecipePreviewDTO>? = null
    var currentUserReactions: List<ReactionDTO>? = null
    var reactionCounts: List<ReactionCountDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a literal null throws here at once; for example
        // {"total_count": null} fails in this branch, not at the missing-property check below.
        0 -> totalCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalCount", "total_count", reader)

        1 -> links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw unexpectedNull("links", "links", reader)

        2 -> translatedRecipes = mapOfStringTranslatedRecipePreviewDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("translatedRecipes", "translated_recipes", reader)

        3 -> currentUserReactions = listOfReactionDTOAdapter.fromJson(reader) ?: throw unexpectedNull("currentUserReactions",
            "current_user_reactions", reader)

        4 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader) ?: throw unexpectedNull("reactionCounts",
            "reaction_counts", reader)

        -1 -> {
          // When selectName returns -1 the key is unknown, so its name and its whole value are
          // skipped and unrecognised fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, which throws missingProperty with both
    // the Kotlin and the JSON name.
    return UsersValriliaResultExtraDTO(totalCount = totalCount ?: throw missingProperty("totalCount", "total_count",
        reader), links = links ?: throw missingProperty("links", "links", reader), translatedRecipes = translatedRecipes
        ?: throw missingProperty("translatedRecipes", "translated_recipes", reader), currentUserReactions =
        currentUserReactions ?: throw missingProperty("currentUserReactions", "current_user_reactions", reader),
        reactionCounts = reactionCounts ?: throw missingProperty("reactionCounts", "reaction_counts", reader))
  }

  override fun toJson(writer: JsonWriter, value: UsersValriliaResultExtraDTO?) {
    // A null value is rejected, so callers that need to write nullable output must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value.links)
    writer.name("translated_recipes")
    mapOfStringTranslatedRecipePreviewDTOAdapter.toJson(writer, value.translatedRecipes)
    writer.name("current_user_reactions")
    listOfReactionDTOAdapter.toJson(writer, value.currentUserReactions)
    writer.name("reaction_counts")
    listOfReactionCountDTOAdapter.toJson(writer, value.reactionCounts)
    writer.endObject()
  }
}
