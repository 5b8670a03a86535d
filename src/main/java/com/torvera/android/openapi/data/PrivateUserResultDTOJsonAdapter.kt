/*
 * Reads and writes the JSON envelope {"result": {...}} for PrivateUserResultDTO, handing the inner
 * object to the PrivateUserDTO adapter obtained from Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * GeneratedJsonAdapter for [PrivateUserResultDTO].
 */
class PrivateUserResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PrivateUserResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Because this adapter is resolved through Moshi, it is whichever adapter that Moshi instance
   * supplies for PrivateUserDTO.
   */
  private val privateUserDTOAdapter: JsonAdapter<PrivateUserDTO> =
      moshi.adapter(PrivateUserDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): PrivateUserResultDTO {
    var result: PrivateUserDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for result fails at once, while any other key is skipped.
        0 -> {
          result = privateUserDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
              reader)
        }
      }
    }
    reader.endObject()
    // An absent result fails here, so every PrivateUserResultDTO returned holds a user.
    return PrivateUserResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PrivateUserResultDTO?) {
    // Null values need nullSafe() on this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    privateUserDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * Capacity 42 is 21 prefix characters, plus 20 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PrivateUserResultDTO").append(')')
    }
}
