/*
 * Reads and writes AuthorizationDTO as JSON through Moshi, passing the type tag, the token and the
 * OAuth data to three sub-adapters. The two optional fields may be absent or null. The type is
 * enforced twice: an explicit JSON null fails as soon as the key is read, and an absent key fails
 * once the object has closed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthorizationDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorizationDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "authorization",
      "identity_provider")

  private val typeAdapter: JsonAdapter<AuthorizationDTO.Type> = moshi.adapter(AuthorizationDTO.Type::class.java,
      emptySet(), "type")

  private val nullableAccessTokenDTOAdapter: JsonAdapter<AccessTokenDTO?> =
      moshi.adapter(AccessTokenDTO::class.java, emptySet(), "authorization")

  private val nullableOauthDataDTOAdapter: JsonAdapter<OauthDataDTO?> =
      moshi.adapter(OauthDataDTO::class.java, emptySet(), "identityProvider")

  public override fun fromJson(reader: JsonReader): AuthorizationDTO {
    var type: AuthorizationDTO.Type? = null
    var authorization: AccessTokenDTO? = null
    var identityProvider: OauthDataDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for "type" throws here instead of being stored, because the DTO field
          // is non-nullable.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> authorization = nullableAccessTokenDTOAdapter.fromJson(reader)
        2 -> identityProvider = nullableOauthDataDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If type is still null at this point, the key never appeared; for example, {"authorization":
    // {...}} throws a missing-property error.
    return AuthorizationDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        authorization = authorization,
        identityProvider = identityProvider
    )
  }

  /**
   * Output order is always type, authorization, identity_provider, whatever order the input had.
   */
  public override fun toJson(writer: JsonWriter, value_: AuthorizationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("authorization")
    nullableAccessTokenDTOAdapter.toJson(writer, value_.authorization)
    writer.name("identity_provider")
    nullableOauthDataDTOAdapter.toJson(writer, value_.identityProvider)
    writer.endObject()
  }

  /**
   * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "AuthorizationDTO" + 1 for ')'.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AuthorizationDTO").append(')')
  }
}
