/*
 * Reads and writes UserRequestBodyDTO with no required keys and no defaults, so every property is
 * simply whatever the JSON held, or null. Two adapters serve all six fields: one string adapter
 * for the five text fields and one for the nested geolocation object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRequestBodyDTO>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
                "name", 
                "location", 
                "profile_message", 
                "email", 
                "torvera_id", 
                "geolocation"
            )

    /**
     * One adapter is shared by name, location, profile_message, email and torvera_id, since all
     * are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableGeolocationRequestBodyDTOAdapter: JsonAdapter<GeolocationRequestBodyDTO?> =
            moshi.adapter(GeolocationRequestBodyDTO::class.java, emptySet(), "geolocation")

    /**
     * An empty object {} yields a DTO with every field null. A repeated key overwrites the earlier
     * value, and a JSON null is stored as null without error.
     */
    override fun fromJson(reader: JsonReader): UserRequestBodyDTO {
        reader.beginObject()
        var name: String? = null
        var location: String? = null
        var profileMessage: String? = null
        var email: String? = null
        var torveraId: String? = null
        var geolocation: GeolocationRequestBodyDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = nullableStringAdapter.fromJson(reader)

                1 ->
                    location = nullableStringAdapter.fromJson(reader)

                2 ->
                    profileMessage = nullableStringAdapter.fromJson(reader)

                3 ->
                    email = nullableStringAdapter.fromJson(reader)

                4 ->
                    torveraId = nullableStringAdapter.fromJson(reader)

                5 ->
                    geolocation = nullableGeolocationRequestBodyDTOAdapter.fromJson(reader)

                -1 -> {
                    // An unknown entry is skipped as a name and value pair so that reading resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The primary constructor is called directly because no property has a default, so no mask
        // or reflective constructor is needed.
        return UserRequestBodyDTO(
                name,
                location,
                profileMessage,
                email,
                torveraId,
                geolocation)
    }

    /**
     * All six keys are written in options order. Whether null ones appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserRequestBodyDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("profile_message")
        nullableStringAdapter.toJson(writer, value.profileMessage)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("torvera_id")
        nullableStringAdapter.toJson(writer, value.torveraId)
        writer.name("geolocation")
        nullableGeolocationRequestBodyDTOAdapter.toJson(writer, value.geolocation)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 for the prefix plus 18 for the type name plus 1 for the parenthesis.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("UserRequestBodyDTO").append(')')
        return sb.toString()
    }
}
