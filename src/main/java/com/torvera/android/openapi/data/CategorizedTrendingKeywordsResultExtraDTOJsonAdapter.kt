/*
 * Converts CategorizedTrendingKeywordsResultExtraDTO to and from a JSON object with three string
 * keys, all handled by one shared Moshi String adapter. fromJson matches each name to an index and
 * fills the matching local. It skips unknown keys. Only after the object closes does it check that
 * all three keys were seen. toJson writes the keys in a fixed order: title, category, updated_at.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategorizedTrendingKeywordsResultExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CategorizedTrendingKeywordsResultExtraDTO>() {
  /**
   * The positions here fix what selectName returns: title is 0, category is 1 and updated_at is 2.
   * Reordering them means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "category", "updated_at")

  /**
   * The "title" argument goes to the lookup, but this one adapter is also reused for category and
   * updated_at.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): CategorizedTrendingKeywordsResultExtraDTO {
    var title: String? = null
    var category: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> category = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category", "category", reader)

        2 -> updatedAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updatedAt", "updated_at", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so an object missing both title and category reports
    // title.
    return CategorizedTrendingKeywordsResultExtraDTO(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategorizedTrendingKeywordsResultExtraDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("CategorizedTrendingKeywordsResultExtraDTO").append(')')
    }
}
