/*
 * Converts authentication request bodies between JSON and AuthenticationRequestBodyDTO using
 * Moshi. Reading walks the object once: each key is matched by its index in the options table, and
 * its value is sent to either the shared string adapter or the identity-provider adapter. Writing
 * emits all eight keys in a fixed order. Every field is nullable, so no key is required, and an
 * absent key simply leaves its field null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthenticationRequestBodyDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticationRequestBodyDTO>() {
  /**
   * The order matters because selectName returns a position in this list: index 0 is "identity"
   * and 7 is "code_verifier". That numbering must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identity", "password",
      "calling_code", "identity_provider", "identity_provider_token", "authorization_code",
      "redirect_uri", "code_verifier")

  /**
   * This one nullable String adapter serves all seven string fields, so a JSON null gives a Kotlin
   * null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "identity")

  private val nullableIdentityProviderDTOAdapter: JsonAdapter<IdentityProviderDTO?> =
      moshi.adapter(IdentityProviderDTO::class.java, emptySet(), "identityProvider")

  public override fun fromJson(reader: JsonReader): AuthenticationRequestBodyDTO {
    var identity: String? = null
    var password: String? = null
    var callingCode: String? = null
    var identityProvider: IdentityProviderDTO? = null
    var identityProviderToken: String? = null
    var authorizationCode: String? = null
    var redirectUri: String? = null
    var codeVerifier: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identity = nullableStringAdapter.fromJson(reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
        2 -> callingCode = nullableStringAdapter.fromJson(reader)
        3 -> identityProvider = nullableIdentityProviderDTOAdapter.fromJson(reader)
        4 -> identityProviderToken = nullableStringAdapter.fromJson(reader)
        5 -> authorizationCode = nullableStringAdapter.fromJson(reader)
        6 -> redirectUri = nullableStringAdapter.fromJson(reader)
        7 -> codeVerifier = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName would try to read it as a
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked for presence, so an empty object {} yields a DTO with all eight fields
    // null.
    return AuthenticationRequestBodyDTO(
        identity = identity,
        password = password,
        callingCode = callingCode,
        identityProvider = identityProvider,
        identityProviderToken = identityProviderToken,
        authorizationCode = authorizationCode,
        redirectUri = redirectUri,
        codeVerifier = codeVerifier
    )
  }

  /**
   * Every key is written even when its value is null; whether that entry actually appears depends
   * on the writer's serializeNulls setting. A null DTO throws NullPointerException instead of
   * writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: AuthenticationRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identity")
    nullableStringAdapter.toJson(writer, value_.identity)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("calling_code")
    nullableStringAdapter.toJson(writer, value_.callingCode)
    writer.name("identity_provider")
    nullableIdentityProviderDTOAdapter.toJson(writer, value_.identityProvider)
    writer.name("identity_provider_token")
    nullableStringAdapter.toJson(writer, value_.identityProviderToken)
    writer.name("authorization_code")
    nullableStringAdapter.toJson(writer, value_.authorizationCode)
    writer.name("redirect_uri")
    nullableStringAdapter.toJson(writer, value_.redirectUri)
    writer.name("code_verifier")
    nullableStringAdapter.toJson(writer, value_.codeVerifier)
    writer.endObject()
  }

  /**
   * A capacity of 50 is the exact length: 21 for "GeneratedJsonAdapter(", 28 for the class name
   * and 1 for ')'.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AuthenticationRequestBodyDTO").append(')')
  }
}
