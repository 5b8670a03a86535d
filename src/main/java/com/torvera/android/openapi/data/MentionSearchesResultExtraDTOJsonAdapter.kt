/*
 * Turns a JSON object holding two integer lists into a MentionSearchesResultExtraDTO and back,
 * mapping the snake_case keys to the Kotlin properties. Both keys share one list adapter built
 * from the given Moshi. fromJson collects both values in nullable locals while it walks the
 * object, then builds the DTO only after the closing brace. toJson writes both keys in a fixed
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MentionSearchesResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MentionSearchesResultExtraDTO>() {
    /**
     * The index order matters: selectName returns 0 for "follower_user_ids" and 1 for
     * "followee_user_ids", and the when branches in fromJson depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("follower_user_ids", "followee_user_ids")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Integer::class.javaObjectType),
        emptySet(), "followerUserIds")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MentionSearchesResultExtraDTO)"
    }

    override fun fromJson(reader: JsonReader): MentionSearchesResultExtraDTO {
        reader.beginObject()
        var followerUserIds: List<Int>? = null
        var followeeUserIds: List<Int>? = null
        while (reader.hasNext()) {
            // For {"follower_user_ids":[1,2],"x":0,"followee_user_ids":[3]}, the branches run 0,
            // -1, 1 and yield [1,2] and [3]. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null throws here at once. An absent key is caught only after endObject.
                0 -> followerUserIds = listOfIntAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("followerUserIds", "follower_user_ids", reader)
                1 -> followeeUserIds = listOfIntAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("followeeUserIds", "followee_user_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MentionSearchesResultExtraDTO(
            followerUserIds = followerUserIds ?:
                throw Util.missingProperty("followerUserIds", "follower_user_ids", reader),
            followeeUserIds = followeeUserIds ?:
                throw Util.missingProperty("followeeUserIds", "followee_user_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MentionSearchesResultExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("follower_user_ids")
        listOfIntAdapter.toJson(writer, value_.followerUserIds)
        writer.name("followee_user_ids")
        listOfIntAdapter.toJson(writer, value_.followeeUserIds)
        writer.endObject()
    }
}
