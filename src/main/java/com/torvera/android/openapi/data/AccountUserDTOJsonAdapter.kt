/*
 * Maps AccountUserDTO to and from a JSON object with three members. fromJson accepts keys in any
 * order, sends each matched index to its own adapter and discards unknown members. Only name is
 * checked for presence once the object ends. toJson always writes all three names in declaration
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class AccountUserDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountUserDTO>() {
  /**
   * Positions 0, 1 and 2 here select the when branches in fromJson, so reordering these names
   * without the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email",
      "accepts_all_marketing_notifications")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * javaObjectType asks for java.lang.Boolean rather than primitive boolean, so a JSON null can be
   * read into the nullable flag.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "acceptsAllMarketingNotifications")

  public override fun fromJson(reader: JsonReader): AccountUserDTO {
    var name: String? = null
    var email: String? = null
    var acceptsAllMarketingNotifications: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)

        1 -> email = nullableStringAdapter.fromJson(reader)
        // A missing key and an explicit null both leave the flag null, so the two cases can't be
        // told apart afterwards.
        2 -> acceptsAllMarketingNotifications = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key, the name and its whole value, including any nested object or
          // array, are skipped so the loop resumes at the next member.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountUserDTO(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email,
        acceptsAllMarketingNotifications = acceptsAllMarketingNotifications,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AccountUserDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("accepts_all_marketing_notifications")
    nullableBooleanAdapter.toJson(writer, value_.acceptsAllMarketingNotifications)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AccountUserDTO").append(')') }
}
