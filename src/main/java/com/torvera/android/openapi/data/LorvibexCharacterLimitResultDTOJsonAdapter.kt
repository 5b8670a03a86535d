/*
 * Converts LorvibexCharacterLimitResultDTO to and from a JSON object with a single "result" key,
 * and hands the nested value to the Moshi adapter for LorvibexCharacterLimitDTO. Reading walks
 * every key of the object and keeps the last "result" it sees. It skips any other key and fails if
 * "result" is null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for LorvibexCharacterLimitResultDTO.
 */
public class LorvibexCharacterLimitResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LorvibexCharacterLimitResultDTO>() {
  /**
   * Index 0 here is the `0 ->` branch in fromJson, and selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val lorvibexCharacterLimitDTOAdapter: JsonAdapter<LorvibexCharacterLimitDTO> =
      moshi.adapter(LorvibexCharacterLimitDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): LorvibexCharacterLimitResultDTO {
    var result: LorvibexCharacterLimitDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = lorvibexCharacterLimitDTOAdapter.fromJson(reader)
              ?: throw unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, while an explicit null was already rejected by
    // unexpectedNull inside the loop.
    return LorvibexCharacterLimitResultDTO(result = result ?: throw missingProperty("result",
            "result", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: LorvibexCharacterLimitResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    lorvibexCharacterLimitDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LorvibexCharacterLimitResultDTO").append(')') }
}
