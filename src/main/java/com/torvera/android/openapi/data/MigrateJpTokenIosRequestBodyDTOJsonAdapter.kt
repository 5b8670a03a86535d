/*
 * Converts MigrateJpTokenIosRequestBodyDTO to and from a JSON object with three string members.
 * fromJson matches each name against the options table and reads the value through one shared
 * nullable String adapter, so a JSON null or an absent name leaves that field null. toJson writes
 * the three names in a fixed order with the same adapter and throws on a null top-level value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MigrateJpTokenIosRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<MigrateJpTokenIosRequestBodyDTO>() {
  /**
   * Indexes 0 to 2 follow this order and must match the when branches below;
   * "device_identifier_token" selects 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token",
      "device_identifier_token", "payload")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MigrateJpTokenIosRequestBodyDTO")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): MigrateJpTokenIosRequestBodyDTO {
    var refreshToken: String? = null
    var deviceIdentifierToken: String? = null
    var payload: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name other than these three, such as signature, returns -1 and is skipped, so extra
      // members never fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> refreshToken = nullableStringAdapter.fromJson(reader)
        1 -> deviceIdentifierToken = nullableStringAdapter.fromJson(reader)
        2 -> payload = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MigrateJpTokenIosRequestBodyDTO(
        refreshToken = refreshToken,
        deviceIdentifierToken = deviceIdentifierToken,
        payload = payload,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MigrateJpTokenIosRequestBodyDTO?) {
    if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("device_identifier_token")
    nullableStringAdapter.toJson(writer, value_.deviceIdentifierToken)
    writer.name("payload")
    nullableStringAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
