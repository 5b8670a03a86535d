/*
 * Converts a JSON object holding nested counts, a total and links to and from
 * ChallengesResultExtraDTO. The counts and links values are passed to their own adapters, fetched
 * from Moshi once at construction, so this adapter walks only the outer object and relies on those
 * adapters to consume each nested value completely. The total uses a primitive Int adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChallengesResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengesResultExtraDTO>() {
  /**
   * selectName returns 0, 1 or 2 in this order, which drives the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("counts", "total_count", "links")

  private val challengesResultExtraCountsDTOAdapter: JsonAdapter<ChallengesResultExtraCountsDTO> =
      moshi.adapter(ChallengesResultExtraCountsDTO::class.java, emptySet(), "counts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalCount")

  private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(LinkDTO::class.java, emptySet(),
      "links")

  /**
   * 46 is the 21-character prefix plus the 24-character type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ChallengesResultExtraDTO").append(')') }

  public override fun fromJson(reader: JsonReader): ChallengesResultExtraDTO {
    var counts: ChallengesResultExtraCountsDTO? = null
    var totalCount: Int? = null
    var links: LinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> counts = challengesResultExtraCountsDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("counts", "counts", reader)
        // An explicit null for any of the three keys throws at once rather than waiting for the
        // missing-property check.
        1 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        2 -> links = linkDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run top to bottom, so when several keys are absent the error names the
    // first of counts, total_count, links.
    return ChallengesResultExtraDTO(
        counts = counts ?: throw Util.missingProperty("counts", "counts", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChallengesResultExtraDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("counts")
    challengesResultExtraCountsDTOAdapter.toJson(writer, value_.counts)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    linkDTOAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
