/*
 * Maps BookmarkFolderRequestBodyDTO to and from a one-key JSON object. Unknown keys are skipped on
 * read. A null or missing name throws, because the DTO's name is non-nullable. Writing a null DTO
 * throws instead of emitting JSON null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkFolderRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): BookmarkFolderRequestBodyDTO {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    return BookmarkFolderRequestBodyDTO(
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderRequestBodyDTO?) {
    // Null can be written only if the caller wraps this adapter with nullSafe(). The wrapper
    // adapter always passes its non-nullable bookmarkFolder field.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The buffer is sized to the 50 characters of the resulting string.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderRequestBodyDTO").append(')') }
}
