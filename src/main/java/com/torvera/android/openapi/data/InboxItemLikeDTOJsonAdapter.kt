/*
 * Reads and writes InboxItemLikeDTO as a JSON object with the keys type, created_at and user.
 * fromJson puts each known key into a local, skips unknown keys, then builds the DTO, throwing
 * when a required string is null or absent. toJson writes all three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemLikeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemLikeDTO>() {

    /**
     * The position of each name is the index selectName returns: 0 is type, 1 is created_at, 2 is
     * user.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "created_at", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableUserDTOAdapter: JsonAdapter<UserDTO?> = moshi.adapter(UserDTO::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): InboxItemLikeDTO {
        var type: String? = null
        var createdAt: String? = null
        var user: UserDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1, so the name is unknown; both the name and its value
                    // are skipped so reading can move past them.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate key overwrites the earlier value, and an explicit JSON null
                    // fails here, before construction.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "created_at",
                        reader,
                    )
                }
                2 -> {
                    user = nullableUserDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Absent required keys fail here, e.g. {"type":"like"} throws for created_at; user stays
        // null when it is absent.
        return InboxItemLikeDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            user = user,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemLikeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("user")
        nullableUserDTOAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InboxItemLikeDTO)"
}
