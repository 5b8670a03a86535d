/*
 * Converts OauthDataDTO to and from a JSON object with the keys "type", "user_name", "email",
 * "token" and "uid". Each key's position in the options table picks the local it fills. Only
 * "type" is required; the four strings may be absent or null. One nullable String adapter serves
 * all four string fields.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OauthDataDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OauthDataDTO>() {
  /**
   * The order here fixes the indices 0 to 4 matched in fromJson, so reordering the names requires
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "user_name", "email",
      "token", "uid")

  private val typeAdapter: JsonAdapter<OauthDataDTO.Type> =
      moshi.adapter(OauthDataDTO.Type::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userName")

  override fun fromJson(reader: JsonReader): OauthDataDTO {
    var type: OauthDataDTO.Type? = null
    var userName: String? = null
    var email: String? = null
    var token: String? = null
    var uid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }

        // The string adapter returns null for a JSON null. A null and an absent key therefore both
        // leave the field null.
        1 -> userName = nullableStringAdapter.fromJson(reader)
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> token = nullableStringAdapter.fromJson(reader)
        4 -> uid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OauthDataDTO(type = type ?: throw Util.missingProperty("type", "type", reader),
        userName = userName, email = email, token = token, uid = uid)
  }

  override fun toJson(writer: JsonWriter, value_: OauthDataDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("user_name")
    // Under the writer's default setting, a null string is dropped together with its name. Only
    // the non-null fields appear in the output.
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OauthDataDTO").append(')') }
}
