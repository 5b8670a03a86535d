/*
 * Converts BookmarkFolderCookedRecipeResultDTO to and from a JSON object whose only read key is
 * "result", and passes its value to the adapter Moshi supplies for BookmarkFolderCookedRecipeDTO.
 * With the generated adapters, reading a response descends first into result and then into
 * library_recipe. Each level throws on a null or missing key. Other keys at this level are
 * skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderCookedRecipeResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkFolderCookedRecipeResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val bookmarkFolderCookedRecipeDTOAdapter: JsonAdapter<BookmarkFolderCookedRecipeDTO> =
      moshi.adapter(BookmarkFolderCookedRecipeDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): BookmarkFolderCookedRecipeResultDTO {
    var result: BookmarkFolderCookedRecipeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Kotlin property and the JSON key are both named "result", so both error arguments
        // are the same.
        0 -> result = bookmarkFolderCookedRecipeDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarkFolderCookedRecipeResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderCookedRecipeResultDTO?) {
    // Writing null is refused rather than emitted as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    bookmarkFolderCookedRecipeDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderCookedRecipeResultDTO").append(')')
    }
}
