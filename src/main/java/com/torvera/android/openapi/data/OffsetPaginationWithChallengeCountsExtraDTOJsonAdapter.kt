/*
 * Converts OffsetPaginationWithChallengeCountsExtraDTO to and from a JSON object with the keys
 * total_count, links and counts. Each value is read and written by an adapter taken from the
 * supplied Moshi instance at construction. fromJson makes one pass over the object's names,
 * matching them against a precomputed options table. It builds the DTO only after endObject, so
 * all three keys must have appeared. toJson writes the three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OffsetPaginationWithChallengeCountsExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OffsetPaginationWithChallengeCountsExtraDTO>() {
  /**
   * selectName returns each name's index here (total_count 0, links 1, counts 2), and the when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links", "counts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(),
      "links")

  private val offsetPaginationWithChallengeCountsExtraAllOfCountsDTOAdapter:
      JsonAdapter<OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO> =
      moshi.adapter(OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO::class.java,
      emptySet(), "counts")

  public override fun toString(): String =
      "GeneratedJsonAdapter("+"OffsetPaginationWithChallengeCountsExtraDTO"+")"

  public override fun fromJson(reader: JsonReader): OffsetPaginationWithChallengeCountsExtraDTO {
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null
    var counts: OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1 without being consumed, so both skipName and skipValue are
      // needed to pass over an unknown member.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here, separately from a missing key, which is
          // reported below. If a key repeats, the last value wins.
          totalCount =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
        }
        1 -> {
          links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("links", "links", reader)
        }
        2 -> {
          counts =
              offsetPaginationWithChallengeCountsExtraAllOfCountsDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("counts", "counts", reader)
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, and in field order, so the first
    // missing key of total_count, links, counts is the one reported.
    return OffsetPaginationWithChallengeCountsExtraDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        counts = counts ?: throw Util.missingProperty("counts", "counts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: OffsetPaginationWithChallengeCountsExtraDTO?) {
    // Callers that may pass null must wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
    writer.name("counts")
    offsetPaginationWithChallengeCountsExtraAllOfCountsDTOAdapter.toJson(writer, value_.counts)
    writer.endObject()
  }
}
