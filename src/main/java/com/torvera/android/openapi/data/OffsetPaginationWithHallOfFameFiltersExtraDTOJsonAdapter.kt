/*
 * Converts OffsetPaginationWithHallOfFameFiltersExtraDTO to and from JSON. total_count and links
 * are required and non-null, while filters is optional. fromJson reads members in any order, skips
 * unknown names, and checks for the required keys only after endObject. toJson always writes all
 * three keys, in options order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class OffsetPaginationWithHallOfFameFiltersExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OffsetPaginationWithHallOfFameFiltersExtraDTO>() {
  /**
   * selectName maps total_count to 0, links to 1 and filters to 2, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links", "filters")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(),
      "links")

  /**
   * Typed as nullable so that a JSON null for filters is returned instead of raising
   * unexpectedNull.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "filters")

  public override fun toString(): String =
      "GeneratedJsonAdapter("+"OffsetPaginationWithHallOfFameFiltersExtraDTO"+")"

  public override fun fromJson(reader: JsonReader):
      OffsetPaginationWithHallOfFameFiltersExtraDTO {
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null
    var filters: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          totalCount =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
        }
        1 -> {
          links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "links", reader)
        }
        2 -> {
          // No null check here, so a JSON null and an absent filters key both leave filters null
          // and cannot be told apart afterwards.
          filters = nullableListOfStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Only totalCount and links can raise missingProperty. A missing filters key still produces a
    // DTO.
    return OffsetPaginationWithHallOfFameFiltersExtraDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        filters = filters
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: OffsetPaginationWithHallOfFameFiltersExtraDTO?) {
    if (value_ == null) {
      // Wrapping with nullSafe() is the way to write a null DTO.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
    writer.name("filters")
    // The filters name is written even when the value is null.
    nullableListOfStringAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}
