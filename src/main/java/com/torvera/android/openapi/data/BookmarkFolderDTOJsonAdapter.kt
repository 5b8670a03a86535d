/*
 * Converts BookmarkFolderDTO to and from a JSON object with the keys id, name and recipes_count.
 * fromJson reads the keys in any order into nullable locals and builds the DTO only after the
 * object ends, so an absent key and an explicit null raise different errors. toJson writes the
 * three keys in a fixed order through per-type adapters that are fetched once from Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkFolderDTO>() {
  /**
   * Positions in this list select the when branches in fromJson: 0 is id, 1 is name and 2 is
   * recipes_count, so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "recipes_count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "recipesCount")

  override fun fromJson(reader: JsonReader): BookmarkFolderDTO {
    var id: Long? = null
    var name: String? = null
    var recipesCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An unknown key returns -1 and is skipped
      // together with its value, including any nested content.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> recipesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipesCount",
            "recipes_count", reader)
      }
    }
    reader.endObject()
    return BookmarkFolderDTO(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      recipesCount = recipesCount ?: throw Util.missingProperty("recipesCount", "recipes_count",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("recipes_count")
    intAdapter.toJson(writer, value_.recipesCount)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 for GeneratedJsonAdapter(, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderDTO").append(')') }
}
