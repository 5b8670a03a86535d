/*
 * Reads and writes LikeDTO as a JSON object with the keys type, created_at and user through Moshi.
 * Each value goes to an adapter obtained once in the constructor. fromJson requires type and
 * created_at but accepts a missing or null user, and toJson writes all three keys in that order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikeDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "created_at", "user")

  private val typeAdapter: JsonAdapter<LikeDTO.LikeType> =
      moshi.adapter<LikeDTO.LikeType>(LikeDTO.LikeType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "createdAt")

  private val nullableUserDTOAdapter: JsonAdapter<UserDTO?> =
      moshi.adapter<UserDTO?>(UserDTO::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): LikeDTO {
    var type: LikeDTO.LikeType? = null
    var createdAt: String? = null
    var user: UserDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming an unknown name, which is why that branch calls
      // skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        2 -> user = nullableUserDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the whole object is consumed, and if both are
    // missing, type is reported first.
    reader.endObject()
    return LikeDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("user")
    nullableUserDTOAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  /**
   * The capacity of 29 covers 21 prefix characters, 7 for LikeDTO and the closing parenthesis.
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("LikeDTO")
      .append(')') }
}
