/*
 * Converts CursorPaginationWithReactionsExtraDTO to and from JSON with Moshi. Each field type gets
 * a child adapter, obtained once from the Moshi instance when this adapter is built. fromJson
 * gathers keys in any order into local variables and builds the DTO only after the object closes.
 * toJson writes all seven keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CursorPaginationWithReactionsExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CursorPaginationWithReactionsExtraDTO>() {
  /**
   * The key order here sets the indexes that selectName returns, from before as 0 to
   * reaction_counts as 6, so reordering it means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("before", "after",
      "next_cursor", "limit", "links", "current_user_reactions", "reaction_counts")

  /**
   * Shared by before, after and next_cursor. A JSON null reads back as Kotlin null without an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "before")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "limit")

  private val cursorPaginationLinksDTOAdapter: JsonAdapter<CursorPaginationLinksDTO> =
      moshi.adapter(CursorPaginationLinksDTO::class.java, emptySet(), "links")

  private val listOfReactionDTOAdapter: JsonAdapter<List<ReactionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReactionDTO::class.java), emptySet(),
      "currentUserReactions")

  private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java),
      emptySet(), "reactionCounts")

  /**
   * The capacity of 59 equals the built length: 21 characters of prefix, 37 of class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("CursorPaginationWithReactionsExtraDTO").append(')') }

  /**
   * Locals stay null until their key is seen, so the end of the method can tell an absent key from
   * a present one. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): CursorPaginationWithReactionsExtraDTO {
    var before: String? = null
    var after: String? = null
    var nextCursor: String? = null
    var limit: Int? = null
    var links: CursorPaginationLinksDTO? = null
    var currentUserReactions: List<ReactionDTO>? = null
    var reactionCounts: List<ReactionCountDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> before = nullableStringAdapter.fromJson(reader)
        1 -> after = nullableStringAdapter.fromJson(reader)
        2 -> nextCursor = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here through unexpectedNull, while an
        // absent key is caught later by missingProperty.
        3 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        4 -> links = cursorPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        5 -> currentUserReactions = listOfReactionDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentUserReactions", "current_user_reactions", reader)
        6 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reactionCounts", "reaction_counts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cursor strings may stay null, but each of the four required fields throws
    // missingProperty if its key never appeared.
    return CursorPaginationWithReactionsExtraDTO(
        before = before,
        after = after,
        nextCursor = nextCursor,
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        currentUserReactions = currentUserReactions ?: throw Util.missingProperty("currentUserReactions",
            "current_user_reactions", reader),
        reactionCounts = reactionCounts ?: throw Util.missingProperty("reactionCounts", "reaction_counts",
            reader)
    )
  }

  /**
   * Non-null values only: callers with nullable values wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CursorPaginationWithReactionsExtraDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including null cursors. Whether those nulls appear in the output
    // depends on the writer's serializeNulls setting.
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
    writer.name("current_user_reactions")
    listOfReactionDTOAdapter.toJson(writer, value.currentUserReactions)
    writer.name("reaction_counts")
    listOfReactionCountDTOAdapter.toJson(writer, value.reactionCounts)
    writer.endObject()
  }
}
