/*
 * Converts the result wrapper to and from JSON and hands the inner object to the auth methods
 * configuration adapter obtained from Moshi. Reading accepts names in any order and ignores
 * unknown ones. The result key must be present and non-null. Writing emits a single result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthMethodsConfigResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthMethodsConfigResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val authMethodsConfigDTOAdapter: JsonAdapter<AuthMethodsConfigDTO> =
      moshi.adapter(AuthMethodsConfigDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): AuthMethodsConfigResultDTO {
    var result: AuthMethodsConfigDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any error inside the nested object, such as a missing login list, propagates out of this
        // call.
        0 -> result = authMethodsConfigDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthMethodsConfigResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthMethodsConfigResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    authMethodsConfigDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 48 is only the builder's starting capacity, and the text still grows if it runs longer.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AuthMethodsConfigResultDTO").append(')')
      }
}
