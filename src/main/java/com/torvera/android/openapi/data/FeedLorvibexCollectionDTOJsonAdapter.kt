/*
 * Maps FeedLorvibexCollectionDTO to and from a JSON object in which the comment list sits under
 * the key lorvibex_comments, while the Kotlin property is lorvibexComments. The constructor asks
 * Moshi once for the Long, String and list adapters. fromJson gathers values into nullable locals
 * and builds the DTO after the object ends, and toJson writes all four keys in their declared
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

class FeedLorvibexCollectionDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedLorvibexCollectionDTO>() {
  /**
   * The order matters: "lorvibex_comments" sits at index 3, which is the branch that fills
   * lorvibexComments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
      "lorvibex_comments")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * This adapter is requested with the property name lorvibexComments. The JSON key is handled
   * separately, through options when reading and writer.name when writing.
   */
  private val listOfCommentWithoutRepliesDTOAdapter: JsonAdapter<List<CommentWithoutRepliesDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentWithoutRepliesDTO::class.java), emptySet(), "lorvibexComments")

  override fun toString(): String = "GeneratedJsonAdapter(FeedLorvibexCollectionDTO)"

  override fun fromJson(reader: JsonReader): FeedLorvibexCollectionDTO {
    var id: Long? = null
    var type: String? = null
    var title: String? = null
    var lorvibexComments: List<CommentWithoutRepliesDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key repeats, the later value overwrites the earlier local, so the last occurrence
      // is the one kept.
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        // A JSON null, as in "lorvibex_comments": null, throws unexpectedNull at once. The local
        // is never left null for the later absence check.
        3 -> lorvibexComments = listOfCommentWithoutRepliesDTOAdapter.fromJson(reader) ?: throw unexpectedNull("lorvibexComments", "lorvibex_comments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absence is checked after endObject. For example, an object lacking "lorvibex_comments" fails
    // with missingProperty naming both lorvibexComments and the JSON key.
    reader.endObject()
    return FeedLorvibexCollectionDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        lorvibexComments = lorvibexComments ?: throw missingProperty("lorvibexComments",
            "lorvibex_comments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedLorvibexCollectionDTO?) {
    // Writing requires a non-null DTO. Wrapping the adapter with nullSafe() is the way to allow a
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    // The key is written in snake_case, the same key fromJson matches, so written output can be
    // parsed back by this adapter.
    writer.name("lorvibex_comments")
    listOfCommentWithoutRepliesDTOAdapter.toJson(writer, value.lorvibexComments)
    writer.endObject()
  }
}
