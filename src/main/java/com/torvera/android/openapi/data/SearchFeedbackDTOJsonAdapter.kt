/*
 * Converts SearchFeedbackDTO to and from a JSON object with five string keys. One String adapter
 * serves every field. fromJson reads each recognised key into its own nullable local, skips
 * unknown keys, and builds the object after endObject, once every key is confirmed present. toJson
 * writes the keys in the same order as the options table.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchFeedbackDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchFeedbackDTO>() {

  /**
   * selectName returns the index in this list: 0 query, 1 per_page, 2 page, 3 feedback, 4 order.
   * The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("query", "per_page", "page", "feedback", "order")

  /**
   * This adapter is requested once, under the first field's name, and reused for all five String
   * fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  override fun toString(): String =
      buildString(39) { append("GeneratedJsonAdapter(").append("SearchFeedbackDTO").append(')') }

  override fun fromJson(reader: JsonReader): SearchFeedbackDTO {
    var query: String? = null
    var perPage: String? = null
    var page: String? = null
    var feedback: String? = null
    var order: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null on any key throws at once, before the missing-key checks below
        // run.
        0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        // The error names both the property perPage and the JSON key per_page.
        1 -> perPage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage",
            "per_page", reader)
        2 -> page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        3 -> feedback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback",
            "feedback", reader)
        4 -> order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any key is absent, for example order, missingProperty throws and names it. Construction
    // happens only when all five keys were read.
    return SearchFeedbackDTO(
        query = query ?: throw Util.missingProperty("query", "query", reader),
        perPage = perPage ?: throw Util.missingProperty("perPage", "per_page", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchFeedbackDTO?) {
    // A null value throws instead of writing JSON null. Use nullSafe() for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value.query)
    writer.name("per_page")
    stringAdapter.toJson(writer, value.perPage)
    writer.name("page")
    stringAdapter.toJson(writer, value.page)
    writer.name("feedback")
    stringAdapter.toJson(writer, value.feedback)
    writer.name("order")
    stringAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
