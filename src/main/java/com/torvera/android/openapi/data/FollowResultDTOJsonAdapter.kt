/*
 * Converts FollowResultDTO to and from a JSON object whose single key, result, holds a nested
 * object. Reading and writing that nested object is handed to the adapter Moshi resolves for
 * FollowWithDetailsDTO, which is created once at construction. This adapter only adds the
 * surrounding braces and key, and it throws if result is absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FollowResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FollowResultDTO>() {
  public override fun fromJson(reader: JsonReader): FollowResultDTO {
    var result: FollowWithDetailsDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // Any key other than result is skipped together with its whole value, including nested
          // objects.
          when (reader.selectName(options)) {
        0 ->
            result = followWithDetailsDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
            -1 -> {
          // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        }
    }
        reader.endObject()
        return FollowResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FollowResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("result")
        followWithDetailsDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
  }

  /**
   * Capacity 37 is 21 prefix characters, 15 for the class name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FollowResultDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val followWithDetailsDTOAdapter: JsonAdapter<FollowWithDetailsDTO> =
      moshi.adapter(FollowWithDetailsDTO::class.java, emptySet(), "result")
}
