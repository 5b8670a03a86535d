package com.torvera.android.openapi.data

import collections.AnnotationUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

public class GoogleIabAuthorizationRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoogleIabAuthorizationRequestBodyDTO>() {
  /**
   * Case numbers below follow this order: 0 payload, 1 signature, 2 application_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "signature",
      "application_id")

  /**
   * One String adapter reads and writes all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      AnnotationUtil.emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): GoogleIabAuthorizationRequestBodyDTO {
    reader.c()

    var payload: String? = null
    var signature: String? = null
    var applicationId: String? = null

    loop@ while (reader.s()) {
      when (reader.o0(options)) {
        0 ->
          payload = stringAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("payload", "payload", reader)
        1 ->
          signature = stringAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("signature", "signature", reader)
        2 ->
          applicationId = stringAdapter.fromJson(reader) ?: throw
              JsonErrors.unexpectedNull("applicationId", "application_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.H0()
        }
      }
    }
    reader.m()
    // Presence is checked only after the loop, so an absent field throws missingProperty whatever
    // the key order.
    return GoogleIabAuthorizationRequestBodyDTO(
        payload = payload ?: throw JsonErrors.missingProperty("payload", "payload", reader),
        signature = signature ?: throw JsonErrors.missingProperty("signature", "signature", reader),
        applicationId = applicationId ?: throw JsonErrors.missingProperty("applicationId", "application_id",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoogleIabAuthorizationRequestBodyDTO?) {
    // Null input throws; callers wanting JSON null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.F("payload")
    stringAdapter.toJson(writer, value_.payload)
    writer.F("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.F("application_id")
    stringAdapter.toJson(writer, value_.applicationId)
    writer.w()
  }

  /**
   * Capacity 58 = 21 for the prefix + 36 for the class name + 1 for ")".
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GoogleIabAuthorizationRequestBodyDTO").append(')') }
}
