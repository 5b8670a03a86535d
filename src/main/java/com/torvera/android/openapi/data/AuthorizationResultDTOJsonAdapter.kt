/*
 * Unwraps and writes the "result" envelope around an AuthorizationDTO, passing the inner object to
 * the AuthorizationDTO adapter obtained from Moshi. Any other top-level keys are skipped on read,
 * and "result" is the only key written.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthorizationResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorizationResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val authorizationDTOAdapter: JsonAdapter<AuthorizationDTO> =
      moshi.adapter(AuthorizationDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): AuthorizationResultDTO {
    var result: AuthorizationDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // "result": null is rejected at once, because the field is non-nullable.
          result = authorizationDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "result" never appeared, building fails with a missing-property error, so {} is not a
    // valid body.
    return AuthorizationResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorizationResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    authorizationDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "AuthorizationResultDTO" + 1 for ')'.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AuthorizationResultDTO").append(')')
  }
}
