/*
 * Converts MigrateJpTokenRequestBodyDTO to and from a JSON object with the keys refresh_token and
 * device_identifier_token. One nullable String adapter serves both values. Reading stores each
 * value in a local and builds the DTO after the object closes, so absent keys leave null fields.
 * Writing emits both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MigrateJpTokenRequestBodyDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<MigrateJpTokenRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token",
      "device_identifier_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "refreshToken")

  override fun fromJson(reader: JsonReader): MigrateJpTokenRequestBodyDTO {
    var refreshToken: String? = null
    var deviceIdentifierToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 or 1), or -1 for any other key. A
      // repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> refreshToken = nullableStringAdapter.fromJson(reader)
        1 -> deviceIdentifierToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MigrateJpTokenRequestBodyDTO(refreshToken = refreshToken, deviceIdentifierToken =
        deviceIdentifierToken)
  }


  override fun toJson(writer: JsonWriter, value_: MigrateJpTokenRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("device_identifier_token")
    nullableStringAdapter.toJson(writer, value_.deviceIdentifierToken)
    writer.endObject()
  }


  /**
   * Capacity 50 is the exact length: 21 characters for the prefix, 28 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("MigrateJpTokenRequestBodyDTO").append(')')
  }
}
