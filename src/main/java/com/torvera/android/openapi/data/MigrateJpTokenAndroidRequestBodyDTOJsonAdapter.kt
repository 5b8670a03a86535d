/*
 * Converts MigrateJpTokenAndroidRequestBodyDTO to and from a JSON object with four string members.
 * fromJson walks the object once, matches each name against the options table and reads its value
 * through the one shared nullable String adapter. toJson writes the four names in a fixed order
 * through that same adapter. Both tables are built once in the constructor and reused on every
 * call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MigrateJpTokenAndroidRequestBodyDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MigrateJpTokenAndroidRequestBodyDTO>() {
  /**
   * Indexes 0 to 3 follow this order and must match the when branches in fromJson; "payload"
   * selects 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token",
      "device_identifier_token", "payload", "signature")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  /**
   * 57 is 21 + 35 + 1, the lengths of the three appended pieces, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("MigrateJpTokenAndroidRequestBodyDTO")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): MigrateJpTokenAndroidRequestBodyDTO {
    var refreshToken: String? = null
    var deviceIdentifierToken: String? = null
    var payload: String? = null
    var signature: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last one wins; a name that never
      // appears leaves its field null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> refreshToken = nullableStringAdapter.fromJson(reader)
        1 -> deviceIdentifierToken = nullableStringAdapter.fromJson(reader)
        2 -> payload = nullableStringAdapter.fromJson(reader)
        3 -> signature = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MigrateJpTokenAndroidRequestBodyDTO(
        refreshToken = refreshToken,
        deviceIdentifierToken = deviceIdentifierToken,
        payload = payload,
        signature = signature,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MigrateJpTokenAndroidRequestBodyDTO?) {
    if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("device_identifier_token")
    nullableStringAdapter.toJson(writer, value_.deviceIdentifierToken)
    writer.name("payload")
    nullableStringAdapter.toJson(writer, value_.payload)
    writer.name("signature")
    nullableStringAdapter.toJson(writer, value_.signature)
    writer.endObject()
  }
}
