/*
 * Reads and writes AccountResultDTO as a JSON object holding one result member. fromJson hands the
 * nested value to an AccessTokenDTO adapter taken from the Moshi instance and skips every other
 * key. It throws if result is absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class AccountResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val accessTokenDTOAdapter: JsonAdapter<AccessTokenDTO> =
      moshi.adapter(AccessTokenDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): AccountResultDTO {
    var result: AccessTokenDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null coming back from the nested adapter is rejected here, because result is non-null.
        0 -> result = accessTokenDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This point is reached only after endObject, so an object such as {} with no result key
    // throws here.
    return AccountResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccountResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    accessTokenDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for AccountResultDTO and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AccountResultDTO").append(')') }
}
