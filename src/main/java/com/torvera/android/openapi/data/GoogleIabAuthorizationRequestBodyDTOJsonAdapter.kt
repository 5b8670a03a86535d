/*
 * Reads and writes GoogleIabAuthorizationRequestBodyDTO as a flat JSON object of three strings:
 * "payload", "signature" and "application_id". A single string adapter from Moshi handles every
 * field, so the three branches differ only in which local they fill and which names they report on
 * error. Parsing tolerates extra keys and any key order, and output order is fixed as listed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoogleIabAuthorizationRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoogleIabAuthorizationRequestBodyDTO>() {
  /**
   * A key's position in this list is the index selectName returns, so reordering the list means
   * reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "signature",
      "application_id")

  /**
   * Although it is looked up with the label "payload", this adapter also reads and writes
   * signature and applicationId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): GoogleIabAuthorizationRequestBodyDTO {
    reader.beginObject()

    var payload: String? = null
    var signature: String? = null
    var applicationId: String? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          payload = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payload", "payload", reader)
        1 ->
          signature = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("signature", "signature", reader)
        2 ->
          applicationId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("applicationId", "application_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so when payload and signature are both missing, the
    // error reports payload.
    return GoogleIabAuthorizationRequestBodyDTO(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        applicationId = applicationId ?: throw Util.missingProperty("applicationId", "application_id",
            reader)
    )
  }

  /**
   * A null value throws, and callers that need null output wrap the adapter with nullSafe(), as
   * the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: GoogleIabAuthorizationRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    stringAdapter.toJson(writer, value_.payload)
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("application_id")
    stringAdapter.toJson(writer, value_.applicationId)
    writer.endObject()
  }

  /**
   * The 58 characters are 21 + 36 + 1, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GoogleIabAuthorizationRequestBodyDTO").append(')') }
}
