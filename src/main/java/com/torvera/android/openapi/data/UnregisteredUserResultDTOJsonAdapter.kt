/*
 * Converts UnregisteredUserResultDTO to and from a JSON object with the single key result. The
 * nested token object goes to the AccessTokenDTO adapter obtained from Moshi. fromJson skips any
 * other keys and fails if result is null or absent. toJson writes the one key and refuses a null
 * input.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UnregisteredUserResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnregisteredUserResultDTO>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("result")

  private val accessTokenDTOAdapter: JsonAdapter<AccessTokenDTO> =
      moshi.adapter(AccessTokenDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): UnregisteredUserResultDTO {
    var result: AccessTokenDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = accessTokenDTOAdapter.fromJson(reader)
          // An explicit null is rejected here with unexpectedNull; an absent key is reported
          // separately by missingProperty after the object closes.
          if (result == null) {
            throw unexpectedNull("result", "result", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped without error whatever their value type, so extra fields do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (result == null) {
      throw missingProperty("result", "result", reader)
    }
    return UnregisteredUserResultDTO(
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value: UnregisteredUserResultDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    accessTokenDTOAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("UnregisteredUserResultDTO").append(')')
  }
}
