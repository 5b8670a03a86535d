/*
 * Parses and writes BookmarkFolderResultDTO, an object whose result key holds a bookmark folder.
 * Reading walks the outer keys and hands the result value to the BookmarkFolderDTO adapter. An
 * error in id, name or recipes_count therefore surfaces from that nested call. Writing mirrors
 * this with one result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkFolderResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Fetched once per adapter instance and reused for every read and write of the nested folder.
   */
  private val bookmarkFolderDTOAdapter: JsonAdapter<BookmarkFolderDTO> =
      moshi.adapter(BookmarkFolderDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): BookmarkFolderResultDTO {
    var result: BookmarkFolderDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result = bookmarkFolderDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
      }
    }
    // A missing result is reported only after endObject, when the reader has already consumed the
    // full outer object.
    reader.endObject()
    return BookmarkFolderResultDTO(
      result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    bookmarkFolderDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderResultDTO").append(')') }
}
