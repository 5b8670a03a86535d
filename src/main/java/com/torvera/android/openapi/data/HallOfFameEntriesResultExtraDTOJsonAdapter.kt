/*
 * Converts between HallOfFameEntriesResultExtraDTO and a JSON object with the keys total_count,
 * links and filters, using Moshi. The constructor gets one delegate adapter per property type.
 * fromJson collects the values into local nullable variables and builds the DTO only after the
 * closing brace. toJson writes the three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HallOfFameEntriesResultExtraDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HallOfFameEntriesResultExtraDTO>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the 0, 1 and
   * 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links",
      "filters")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "totalCount")

  private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter<LinkDTO>(LinkDTO::class.java,
      emptySet(), "links")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "filters")

  override fun fromJson(reader: JsonReader): HallOfFameEntriesResultExtraDTO {
    var totalCount: Int? = null
    var links: LinkDTO? = null
    var filters: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order, and a repeated key overwrites the earlier value, so the last
      // one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for total_count fails here, while an absent key fails later with
        // missingProperty.
        0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        1 -> links = linkDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        // A missing filters key and a null filters value both leave filters null in the result.
        2 -> filters = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HallOfFameEntriesResultExtraDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        filters = filters
    )
  }

  override fun toJson(writer: JsonWriter, value_: HallOfFameEntriesResultExtraDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    linkDTOAdapter.toJson(writer, value_.links)
    writer.name("filters")
    nullableListOfStringAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }

  /**
   * The capacity of 53 is the exact length: 21 characters for the prefix, 31 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HallOfFameEntriesResultExtraDTO").append(')') }
}
