/*
 * Converts DalneLiaRedeemAndroidPromoCodeDTO to and from a JSON object with Moshi. fromJson reads
 * keys in any order into nullable locals and builds the DTO only after the whole object is
 * consumed, so an explicit null fails at once while a missing key fails at the end. toJson writes
 * the four keys in a fixed order. The type field goes through Moshi's adapter for
 * DalneLiaItemTypeDTO, and the three strings share one String adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class DalneLiaRedeemAndroidPromoCodeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DalneLiaRedeemAndroidPromoCodeDTO>() {
  /**
   * Index order here must match the when branches in fromJson: type is 0, announcement_id 1, text
   * 2, campaign_name 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "announcement_id",
      "text", "campaign_name")

  private val dalneLiaItemTypeDTOAdapter: JsonAdapter<DalneLiaItemTypeDTO>
      = moshi.adapter(DalneLiaItemTypeDTO::class.java, emptySet(), "type")

  /**
   * Reused for all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "announcementId")

  override fun fromJson(reader: JsonReader): DalneLiaRedeemAndroidPromoCodeDTO {
    var type: DalneLiaItemTypeDTO? = null
    var announcementId: String? = null
    var text: String? = null
    var campaignName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> type = dalneLiaItemTypeDTOAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)

        1 -> announcementId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("announcementId",
            "announcement_id", reader)

        2 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text", reader)

        3 -> campaignName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("campaignName",
            "campaign_name", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value leaves the reader on the next key, so an extra
          // "priority": 1 is simply dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only type and text gets here, then fails on announcement_id as a
    // missing property.
    return DalneLiaRedeemAndroidPromoCodeDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        announcementId = announcementId ?: throw missingProperty("announcementId",
            "announcement_id", reader),
        text = text ?: throw missingProperty("text", "text", reader),
        campaignName = campaignName ?: throw missingProperty("campaignName", "campaign_name",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: DalneLiaRedeemAndroidPromoCodeDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    dalneLiaItemTypeDTOAdapter.toJson(writer, value.type)

    writer.name("announcement_id")
    stringAdapter.toJson(writer, value.announcementId)

    writer.name("text")
    stringAdapter.toJson(writer, value.text)

    writer.name("campaign_name")
    stringAdapter.toJson(writer, value.campaignName)

    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
    append("GeneratedJsonAdapter(")
    append("DalneLiaRedeemAndroidPromoCodeDTO")
    append(')')
  }
}
