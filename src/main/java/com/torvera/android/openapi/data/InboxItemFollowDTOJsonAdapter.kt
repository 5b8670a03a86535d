/*
 * Converts between JSON objects and InboxItemFollowDTO with Moshi. fromJson reads the keys in any
 * order into locals, skips unknown ones, and then calls the constructor directly, since no
 * property has a default. type and id are required, while follower and followee may be null or
 * absent. toJson writes the four keys back in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InboxItemFollowDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemFollowDTO>() {
    /**
     * selectName returns a name's position in this list, which matches the branch numbers in
     * fromJson; an unknown name gives -1.
     */
    private val options = JsonReader.Options.of(
        "type",
        "id",
        "follower",
        "followee"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    /**
     * Shared by follower and followee.
     */
    private val nullableUserDTOAdapter = moshi.adapter<UserDTO?>(
        UserDTO::class.java,
        emptySet(),
        "follower"
    )

    override fun fromJson(reader: JsonReader): InboxItemFollowDTO {
        var type: String? = null
        var id: Int? = null
        var follower: UserDTO? = null
        var followee: UserDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for type or id fails here immediately, whereas a missing key
                    // fails only after endObject.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                }

                2 -> {
                    follower = nullableUserDTOAdapter.fromJson(reader)
                }

                3 -> {
                    followee = nullableUserDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read is the one passed to the
        // constructor.
        return InboxItemFollowDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            follower = follower,
            followee = followee
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemFollowDTO?) {
        // A null value_ is rejected; callers that need JSON null wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("follower")
        nullableUserDTOAdapter.toJson(writer, value_.follower)
        writer.name("followee")
        nullableUserDTOAdapter.toJson(writer, value_.followee)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "InboxItemFollowDTO" + ")"
}
