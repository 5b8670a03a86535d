/*
 * Reads and writes UsersResultDTO as a JSON object whose "result" list of users and "extra"
 * pagination object are both required. Each value goes to an adapter obtained from the Moshi
 * instance at construction. fromJson collects both fields in any order, skips unknown keys, and
 * checks for missing ones only after the closing brace.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UsersResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UsersResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * The type is given as a parameterized List<UserDTO> so that Moshi picks an adapter that decodes
   * each element as UserDTO.
   */
  private val listOfUserDTOAdapter: JsonAdapter<List<UserDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserDTO::class.java), emptySet(),
      "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  override fun fromJson(reader: JsonReader): UsersResultDTO {
    var result: List<UserDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for either key throws, but an empty list is accepted.
        0 -> result = listOfUserDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first missing key is reported in declaration order, so with both absent the error names
    // "result".
    return UsersResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UsersResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfUserDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * Capacity 36 fits the 21-character prefix, the 14-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UsersResultDTO").append(')')
  }
}
