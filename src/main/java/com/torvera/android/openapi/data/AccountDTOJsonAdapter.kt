/*
 * Reads and writes AccountDTO JSON with Moshi's streaming API and treats every field as optional.
 * Adapters for each field type are resolved once from Moshi at construction and shared by fromJson
 * and toJson. Reading fills nullable locals in any key order and never throws for a missing or
 * null field. Writing names all six keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.net.URI

class AccountDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("password", "email", "user", "identity_provider", "oauth", "image_url")
    /**
     * A single String adapter serves both password and email.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "password")
    private val nullableAccountUserDTOAdapter =
        moshi.adapter<AccountUserDTO>(AccountUserDTO::class.java, emptySet(), "user")
    private val nullableIdentityProviderDTOAdapter =
        moshi.adapter<IdentityProviderDTO>(IdentityProviderDTO::class.java, emptySet(), "identityProvider")
    private val nullableAccountOauthDTOAdapter =
        moshi.adapter<AccountOauthDTO>(AccountOauthDTO::class.java, emptySet(), "oauth")
    /**
     * URI conversion depends on whatever adapter the Moshi instance resolves for java.net.URI.
     */
    private val nullableURIAdapter = moshi.adapter<URI>(URI::class.java, emptySet(), "imageUrl")
    override fun fromJson(reader: JsonReader): AccountDTO {
        reader.beginObject()
        var password: String? = null
        var email: String? = null
        var user: AccountUserDTO? = null
        var identityProvider: IdentityProviderDTO? = null
        var oauth: AccountOauthDTO? = null
        var imageUrl: URI? = null
        while (reader.hasNext()) {
            // The indexes follow options: 0 is password through 5 is image_url. A result of -1
            // skips the unknown key and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Values are stored as read, so an explicit JSON null and an absent key both
                    // end up as null.
                    password = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    user = nullableAccountUserDTOAdapter.fromJson(reader)
                }
                3 -> {
                    identityProvider = nullableIdentityProviderDTOAdapter.fromJson(reader)
                }
                4 -> {
                    oauth = nullableAccountOauthDTOAdapter.fromJson(reader)
                }
                5 -> {
                    imageUrl = nullableURIAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // There are no missingProperty checks here, so {} yields an AccountDTO with all six fields
        // null.
        return AccountDTO(
                password = password,
                email = email,
                user = user,
                identityProvider = identityProvider,
                oauth = oauth,
                imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountDTO?) {
        // Only the top-level value must be non-null. Null fields inside it are allowed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named even when its field is null. Whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("user")
        nullableAccountUserDTOAdapter.toJson(writer, value.user)
        writer.name("identity_provider")
        nullableIdentityProviderDTOAdapter.toJson(writer, value.identityProvider)
        writer.name("oauth")
        nullableAccountOauthDTOAdapter.toJson(writer, value.oauth)
        writer.name("image_url")
        nullableURIAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * 32 is the exact length of "GeneratedJsonAdapter(AccountDTO)".
     */
    override fun toString(): String = StringBuilder(32).apply {
        append("GeneratedJsonAdapter(").append("AccountDTO").append(')')
    }.toString()
}
