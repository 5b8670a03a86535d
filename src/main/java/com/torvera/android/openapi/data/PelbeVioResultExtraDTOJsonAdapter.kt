/*
 * Converts PelbeVioResultExtraDTO to and from a JSON object with the keys "total_count", "links"
 * and "translated_metadata_dictionary", passing each value to an adapter looked up once in the
 * constructor. fromJson accepts the keys in any order and checks the required ones only after the
 * whole object is read. toJson always writes all three keys in that fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * JSON adapter for [PelbeVioResultExtraDTO].
 */
public class PelbeVioResultExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PelbeVioResultExtraDTO>() {
  /**
   * selectName below uses this index order: 0 for total_count, 1 for links, 2 for
   * translated_metadata_dictionary, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links",
      "translated_metadata_dictionary")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalCount")

  private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
      moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

  private val nullableMapOfStringTranslatedMetadataDTOAdapter:
      JsonAdapter<Map<String, TranslatedMetadataDTO>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TranslatedMetadataDTO::class.java), emptySet(), "translatedMetadataDictionary")

  public override fun fromJson(reader: JsonReader): PelbeVioResultExtraDTO? {
    var totalCount: Int? = null
    var links: OffsetPaginationLinksDTO? = null
    var translatedMetadataDictionary: Map<String, TranslatedMetadataDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Moshi's int adapter reads the value with nextInt, so a fractional value such as 3.5, or
        // one beyond Int range, fails instead of being truncated.
        0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        1 -> links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        // There is no null check here. An explicit null and an absent key both leave the map null,
        // which the DTO accepts.
        2 -> translatedMetadataDictionary =
            nullableMapOfStringTranslatedMetadataDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // total_count and links must have appeared with non-null values by this point, or
    // missingProperty raises an error naming both the Kotlin and the JSON name.
    return PelbeVioResultExtraDTO(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        translatedMetadataDictionary = translatedMetadataDictionary
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PelbeVioResultExtraDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("links")
    offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
    // When the map is null, the adapter writes a null value; whether the key then shows up in the
    // output depends on the writer's serializeNulls setting.
    writer.name("translated_metadata_dictionary")
    nullableMapOfStringTranslatedMetadataDTOAdapter.toJson(writer,
        value_.translatedMetadataDictionary)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PelbeVioResultExtraDTO").append(')')
  }
}
