/*
 * Reads and writes SearchRecipesCountDTO as a JSON object whose only known key, total_count, holds
 * a string. fromJson scans the object once, skips any other key, and builds the DTO only after
 * endObject. toJson emits exactly that one key and refuses a null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchRecipesCountDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchRecipesCountDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "totalCount")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SearchRecipesCountDTO {
    var totalCount: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so "total_count" gives 0 and any other key
      // gives -1. For {"total_count":"12","page":2} the loop stores "12" and then skips page.
      when (reader.selectName(options)) {
        0 -> totalCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null has already failed above as unexpectedNull; an absent key fails here as
    // missingProperty.
    return SearchRecipesCountDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchRecipesCountDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    stringAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SearchRecipesCountDTO").append(')')
  }
}
