/*
 * Reads and writes OffsetPaginationExtraDTO as a JSON object with an integer "total_count" and a
 * nested "links" object. The nested object is handed to the adapter Moshi supplies for
 * OffsetPaginationLinksDTO. Keys may come in any order, and unknown keys are skipped. Both
 * required keys are checked only after the object closes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffsetPaginationExtraDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffsetPaginationExtraDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

  override fun fromJson(reader: JsonReader): OffsetPaginationExtraDTO {
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The int adapter rejects non-integral numbers such as 2.5. A null from it becomes an
          // error naming "total_count".
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "total_count", reader)
        }

        1 -> {
          links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "links", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // totalCount is checked before links, so an object missing both keys reports "total_count"
    // first.
    return OffsetPaginationExtraDTO(totalCount = totalCount ?: throw
        Util.missingProperty("totalCount", "total_count", reader), links = links ?: throw
        Util.missingProperty("links", "links", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OffsetPaginationExtraDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always lists total_count before links, whatever order the input used.
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OffsetPaginationExtraDTO").append(')') }
}
