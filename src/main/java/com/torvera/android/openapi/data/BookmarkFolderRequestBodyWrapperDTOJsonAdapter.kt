/*
 * Converts BookmarkFolderRequestBodyWrapperDTO to and from JSON by handling only the outer object.
 * The inner value goes to the BookmarkFolderRequestBodyDTO adapter obtained from the Moshi
 * instance. On read, the inner adapter consumes the whole nested object, so the outer loop resumes
 * at the next outer key. On write, the outer object is opened, the inner one is written, and then
 * the outer object is closed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkFolderRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bookmark_folder")

  private val bookmarkFolderRequestBodyDTOAdapter: JsonAdapter<BookmarkFolderRequestBodyDTO> =
      moshi.adapter(BookmarkFolderRequestBodyDTO::class.java, emptySet(),
      "bookmarkFolder")

  override fun fromJson(reader: JsonReader): BookmarkFolderRequestBodyWrapperDTO {
    var bookmarkFolder: BookmarkFolderRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for bookmark_folder throws here, and so does an inner adapter that
        // returns null. The error gives both the Kotlin name and the JSON name.
        0 -> bookmarkFolder = bookmarkFolderRequestBodyDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bookmarkFolder", "bookmark_folder", reader)
      }
    }
    reader.endObject()
    return BookmarkFolderRequestBodyWrapperDTO(
      bookmarkFolder = bookmarkFolder ?: throw Util.missingProperty("bookmarkFolder",
          "bookmark_folder", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderRequestBodyWrapperDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookmark_folder")
    bookmarkFolderRequestBodyDTOAdapter.toJson(writer, value_.bookmarkFolder)
    writer.endObject()
  }

  /**
   * 57 characters: 21, then the 35-character class name, then 1.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderRequestBodyWrapperDTO").append(')')
      }
}
