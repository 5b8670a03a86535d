/*
 * Converts between UsersValriliaResultDTO and a JSON object with "result" and "extra" keys. Both
 * are required, so an explicit null fails while reading and a missing key fails after the object
 * closes. Keys not in options are skipped. No properties have defaults, so it always calls the
 * primary constructor and needs no mask or reflection.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class UsersValriliaResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsersValriliaResultDTO>() {
  /**
   * Index 0 is "result" and index 1 is "extra", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Using a parameterized List type keeps the element type, so each entry is decoded as
   * UserLorvibexDTO.
   */
  private val listOfUserLorvibexDTOAdapter: JsonAdapter<List<UserLorvibexDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserLorvibexDTO::class.java),
      emptySet(), "result")

  private val usersValriliaResultExtraDTOAdapter: JsonAdapter<UsersValriliaResultExtraDTO> =
      moshi.adapter(UsersValriliaResultExtraDTO::class.java, emptySet(), "extra")

  /**
   * If a key repeats, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): UsersValriliaResultDTO {
    var result: List<UserLorvibexDTO>? = null
    var extra: UsersValriliaResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> result = listOfUserLorvibexDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        1 -> extra = usersValriliaResultExtraDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("extra", "extra", reader)
      }
    }
    reader.endObject()
    // Missing-key checks run only after endObject, so the whole object is consumed before any
    // absence is reported.
    return UsersValriliaResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  /**
   * Writes result then extra, always in that order; a null argument is rejected unless the adapter
   * is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UsersValriliaResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfUserLorvibexDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    usersValriliaResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UsersValriliaResultDTO").append(')') }
}
