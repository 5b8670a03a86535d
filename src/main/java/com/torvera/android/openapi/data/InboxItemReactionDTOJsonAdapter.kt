/*
 * Reads and writes InboxItemReactionDTO JSON with Moshi in a single pass. selectName maps each key
 * to an index, the matching delegate adapter decodes the value into a nullable local, and the
 * constructor call after endObject requires all five fields. Unknown keys are skipped, and JSON
 * nulls are rejected.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemReactionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemReactionDTO>() {
    /**
     * Positions 0 to 4 must match the branches in fromJson, so "created_at" at index 3 fills
     * createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "emoji", "created_at",
        "user"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )

    /**
     * javaPrimitiveType is never null for Long, so the !! cannot fail. The adapter reads id as a
     * primitive long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    /**
     * Only user goes through this adapter; type, emoji and created_at share stringAdapter.
     */
    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> = moshi.adapter(
        UserThumbnailDTO::class.java, emptySet(),
        "user"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(InboxItemReactionDTO)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): InboxItemReactionDTO {
        var type: String? = null
        // id is held as a boxed Long so that null can mark absence, while 0 remains a valid id
        // that was present.
        var id: Long? = null
        var emoji: String? = null
        var createdAt: String? = null
        var user: UserThumbnailDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> emoji = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                3 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> user = userThumbnailDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Reading the skipped value as well keeps the next hasNext and selectName call
                    // on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty, naming the property and the JSON key, when a key was
        // never seen.
        return InboxItemReactionDTO(
            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt",
                "created_at", reader
            ),
            user = user
                ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemReactionDTO?) {
        if (value_ == null) {
            // Non-null only; wrap with nullSafe() to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the five keys in a fixed order that does not depend on the input's key order.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
