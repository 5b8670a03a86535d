/*
 * Converts UserWithPremiumAttributesResultDTO to and from a JSON object with one required "result"
 * key, and hands that key's value to Moshi's adapter for UserWithPremiumAttributesDTO. fromJson
 * scans the object's names, skips any it does not know, and builds the result only once the object
 * is closed. toJson writes the single key back out.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserWithPremiumAttributesResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserWithPremiumAttributesResultDTO>() {
  /**
   * selectName returns 0 for "result" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val userWithPremiumAttributesDTOAdapter: JsonAdapter<UserWithPremiumAttributesDTO> =
      moshi.adapter(UserWithPremiumAttributesDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): UserWithPremiumAttributesResultDTO {
    var result: UserWithPremiumAttributesDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once; a repeated "result" key overwrites the earlier value.
        0 -> result = userWithPremiumAttributesDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is detected only after the whole object has been read.
    return UserWithPremiumAttributesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserWithPremiumAttributesResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    userWithPremiumAttributesDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UserWithPremiumAttributesResultDTO").append(')')
  }
}
