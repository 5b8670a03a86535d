/*
 * Converts GoogleIabOnetimePromoCodeRequestBodyDTO to and from a JSON object with campaign_name
 * and application_id string fields. fromJson collects values by options index and ignores unknown
 * keys. It builds the DTO only once both values are present, while toJson writes them in
 * declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GoogleIabOnetimePromoCodeRequestBodyDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoogleIabOnetimePromoCodeRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("campaign_name", "application_id")

  /**
   * One string adapter serves both fields, even though it is requested under the name
   * campaignName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "campaignName")

  override fun fromJson(reader: JsonReader): GoogleIabOnetimePromoCodeRequestBodyDTO {
    var campaignName: String? = null
    var applicationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignName", "campaign_name", reader)

        1 -> applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId", "application_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in field order: if both are absent, the error names campaignName,
    // because the elvis on it throws first.
    return GoogleIabOnetimePromoCodeRequestBodyDTO(
        campaignName = campaignName ?: throw Util.missingProperty("campaignName", "campaign_name",
            reader), applicationId = applicationId ?: throw
        Util.missingProperty("applicationId", "application_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoogleIabOnetimePromoCodeRequestBodyDTO?) {
    // Callers that need to write null must handle it themselves, for example by wrapping this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaign_name")
    stringAdapter.toJson(writer, value_.campaignName)
    writer.name("application_id")
    stringAdapter.toJson(writer, value_.applicationId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GoogleIabOnetimePromoCodeRequestBodyDTO)"
}
