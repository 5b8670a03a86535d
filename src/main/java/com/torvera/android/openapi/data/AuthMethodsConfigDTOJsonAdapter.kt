/*
 * Reads and writes the auth methods configuration object as JSON with Moshi. fromJson scans the
 * object once and dispatches each name, by its index in options, to the type adapter or to one of
 * two list adapters. Each value waits in a nullable local until the object ends, and only then is
 * the DTO built, so all four keys must have appeared. toJson writes the keys in the fixed order
 * type, primary, secondary, login.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AuthMethodsConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AuthMethodsConfigDTO>() {
  /**
   * Each name's position here is the case number used in fromJson, so reordering this list without
   * changing the when cases would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "primary", "secondary", "login")

  private val typeAdapter: JsonAdapter<AuthMethodsConfigDTO.Type> =
      moshi.adapter(AuthMethodsConfigDTO.Type::class.java, emptySet(), "type")

  /**
   * One adapter is reused for both the primary and the secondary list because they share an
   * element type.
   */
  private val listOfSignupMethodDTOAdapter: JsonAdapter<List<SignupMethodDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SignupMethodDTO::class.java), emptySet(),
      "primary")

  private val listOfLoginMethodDTOAdapter: JsonAdapter<List<LoginMethodDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LoginMethodDTO::class.java), emptySet(),
      "login")

  public override fun fromJson(reader: JsonReader): AuthMethodsConfigDTO {
    var type: AuthMethodsConfigDTO.Type? = null
    var primary: List<SignupMethodDTO>? = null
    var secondary: List<SignupMethodDTO>? = null
    var login: List<LoginMethodDTO>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null value throws at once, while a repeated key simply
        // overwrites the earlier value.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> primary = listOfSignupMethodDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("primary", "primary", reader)
        2 -> secondary = listOfSignupMethodDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("secondary", "secondary", reader)
        3 -> login = listOfLoginMethodDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("login", "login", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthMethodsConfigDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        primary = primary ?: throw Util.missingProperty("primary", "primary", reader),
        secondary = secondary ?: throw Util.missingProperty("secondary", "secondary", reader),
        login = login ?: throw Util.missingProperty("login", "login", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthMethodsConfigDTO?): Unit {
    // Writing a null DTO is rejected, and nullable values need the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("primary")
    listOfSignupMethodDTOAdapter.toJson(writer, value_.primary)
    writer.name("secondary")
    listOfSignupMethodDTOAdapter.toJson(writer, value_.secondary)
    writer.name("login")
    listOfLoginMethodDTOAdapter.toJson(writer, value_.login)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthMethodsConfigDTO").append(')')
      }
}
