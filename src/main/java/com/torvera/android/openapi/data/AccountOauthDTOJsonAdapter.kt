/*
 * Converts AccountOauthDTO to and from a JSON object. fromJson reads members in any order into
 * local nullable variables, skips unknown members, and builds the object only after endObject.
 * toJson writes token first, then uid. The three fields are created once per adapter and reused by
 * every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class AccountOauthDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountOauthDTO>() {
  /**
   * selectName returns 0 for token and 1 for uid, and these indices must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  public override fun fromJson(reader: JsonReader): AccountOauthDTO {
    var token: String? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for token throws here straight away. If token appears twice, the later value
        // wins.
        0 -> token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)

        1 -> uid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountOauthDTO(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        uid = uid,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccountOauthDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for AccountOauthDTO and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AccountOauthDTO").append(')') }
}
