/*
 * Converts between OrganizeStatusesDTO values and JSON objects with a result list and an extra
 * OffsetPaginationExtraDTO object. Each field goes through an adapter that the supplied Moshi
 * builds once, at construction. fromJson reads keys in any order into nullable locals and skips
 * unknown keys. It builds the object only after endObject, so both keys must be present and
 * non-null. toJson writes result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class OrganizeStatusesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizeStatusesDTO>() {
  /**
   * selectName returns a name's index in this list, 0 for result and 1 for extra, or -1 for any
   * other name, and that index picks the branch of the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * The element type is built with Types.newParameterizedType because a List class literal carries
   * no element type at runtime.
   */
  private val listOfOrganizeStatusesItemDTOAdapter:
      JsonAdapter<List<OrganizeStatusesItemDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrganizeStatusesItemDTO::class.java), emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  @Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
  public override fun fromJson(reader: JsonReader): OrganizeStatusesDTO {
    var result: List<OrganizeStatusesItemDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = listOfOrganizeStatusesItemDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("result", "result", reader)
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
    // An absent key leaves its local null, so missingProperty is thrown here; for example
    // {"result": []} fails on extra.
    return OrganizeStatusesDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrganizeStatusesDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfOrganizeStatusesItemDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact result length: 21 characters of prefix, 19 for the name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrganizeStatusesDTO").append(')') }
}
