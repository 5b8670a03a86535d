/*
 * Converts FollowDTO to and from a JSON object. type and id must be present and non-null, while
 * follower and followee may be absent or null and then stay null. fromJson collects values in any
 * key order and checks the required ones after the object closes. toJson writes the four keys in a
 * fixed order. A single UserDTO adapter, fetched once at construction, serves both user fields.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class FollowDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FollowDTO>() {
    /**
     * Positions 0 to 3 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "follower",
            "followee")
    private val typeAdapter: JsonAdapter<FollowDTO.Type> = moshi.adapter(FollowDTO.Type::class.java,
            emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableUserDTOAdapter: JsonAdapter<UserDTO?> = moshi.adapter(UserDTO::class.java,
            emptySet(), "follower")
    override fun toString(): String = "GeneratedJsonAdapter(FollowDTO)"


    override fun fromJson(reader: JsonReader): FollowDTO {
        var type: FollowDTO.Type? = null
        var id: Int? = null
        var follower: UserDTO? = null
        var followee: UserDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // follower null; after parsing the two cases cannot be told apart.
                2 -> follower = nullableUserDTOAdapter.fromJson(reader)
                3 -> followee = nullableUserDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"id": 3} fails here with missingProperty for type.
        return FollowDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            follower = follower,
            followee = followee
        )
    }

    /**
     * Null is rejected; wrap with nullSafe() to write it. Null users pass through the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: FollowDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("follower")
        nullableUserDTOAdapter.toJson(writer, value.follower)
        writer.name("followee")
        nullableUserDTOAdapter.toJson(writer, value.followee)
        writer.endObject()
    }
}
