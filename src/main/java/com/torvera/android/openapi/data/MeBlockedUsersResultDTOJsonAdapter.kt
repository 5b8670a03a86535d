/*
 * Converts a MeBlockedUsersResultDTO to and from a JSON object with "result" and "extra" keys. The
 * UserThumbnailDTO list and the OffsetPaginationExtraDTO are handled by adapters fetched from
 * Moshi once, at construction. Reading collects both fields into nullable locals and builds the
 * DTO only when both were seen with non-null values.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class MeBlockedUsersResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeBlockedUsersResultDTO>() {
  /**
   * The position of each name is the index selectName returns, so 0 maps to "result" and 1 maps to
   * "extra" in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserThumbnailDTO::class.java),
      emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  /**
   * 45 = 21 for "GeneratedJsonAdapter(", 23 for "MeBlockedUsersResultDTO", and 1 for ')'.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MeBlockedUsersResultDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MeBlockedUsersResultDTO {
    var result: List<UserThumbnailDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. An explicit JSON null
      // throws instead of leaving the field unset.
      when (reader.selectName(options)) {
        0 -> result = listOfUserThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)
        1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra",
            "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so missingProperty fails the read here instead of
    // producing a partial DTO.
    return MeBlockedUsersResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeBlockedUsersResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfUserThumbnailDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
