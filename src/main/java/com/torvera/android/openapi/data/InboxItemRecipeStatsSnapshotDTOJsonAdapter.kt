/*
 * Reads and writes InboxItemRecipeStatsSnapshotDTO as a JSON object of type, views_count and
 * bookmarks_count. One string adapter handles type, and one Int adapter is shared by both counts.
 * fromJson collects values into nullable locals in whatever key order the input uses and skips
 * unknown keys. It constructs the DTO only after the object is closed, and it throws if any of the
 * three values is absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class InboxItemRecipeStatsSnapshotDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboxItemRecipeStatsSnapshotDTO>() {
  /**
   * Indices 0, 1 and 2 here are the cases matched in fromJson, so the two lists must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "views_count",
      "bookmarks_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "viewsCount")

  /**
   * 53 is the exact final length: 21 characters of prefix, 31 of class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("InboxItemRecipeStatsSnapshotDTO").append(')') }

  public override fun fromJson(reader: JsonReader): InboxItemRecipeStatsSnapshotDTO {
    var type: String? = null
    var viewsCount: Int? = null
    var bookmarksCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either count is rejected rather than defaulting to zero, while 0 itself is
      // accepted like any other Int.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> viewsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewsCount",
            "views_count", reader)
        2 -> bookmarksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarksCount",
            "bookmarks_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InboxItemRecipeStatsSnapshotDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        viewsCount = viewsCount ?: throw Util.missingProperty("viewsCount", "views_count", reader),
        bookmarksCount = bookmarksCount ?: throw Util.missingProperty("bookmarksCount",
            "bookmarks_count", reader)
    )
  }

  /**
   * Rejects a null value outright; callers that may hold null must use nullSafe() on this adapter.
   */
  public override fun toJson(writer: JsonWriter, value: InboxItemRecipeStatsSnapshotDTO?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("views_count")
    intAdapter.toJson(writer, value.viewsCount)
    writer.name("bookmarks_count")
    intAdapter.toJson(writer, value.bookmarksCount)
    writer.endObject()
  }
}
