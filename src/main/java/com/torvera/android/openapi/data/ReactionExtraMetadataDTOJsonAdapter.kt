/*
 * Converts ReactionExtraMetadataDTO to and from a JSON object with three list-valued keys. Each
 * list delegate is obtained at construction from a parameterized List type, so element decoding
 * goes to whatever adapter Moshi resolves for String, ReactionCountDTO or UserThumbnailDTO.
 * fromJson collects values in nullable locals and builds the DTO only after the object ends.
 * toJson writes the three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.squareup.moshi.internal.Util

class ReactionExtraMetadataDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionExtraMetadataDTO>() {
    /**
     * Indexes 0 to 2 in this table are the branch values in the when block of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_user_reactions",
        "reaction_counts",
        "relevant_reacters",
    )

    /**
     * Types.newParameterizedType builds the List<String> type, which a plain class literal cannot
     * express because List::class.java carries no element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(),
            "currentUserReactions")

    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ReactionCountDTO::class.java), emptySet(), "reactionCounts")

    private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            UserThumbnailDTO::class.java), emptySet(), "relevantReacters")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionExtraMetadataDTO)"
    }

    override fun fromJson(reader: JsonReader): ReactionExtraMetadataDTO {
        reader.beginObject()
        var currentUserReactions: List<String>? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        var relevantReacters: List<UserThumbnailDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array yields an empty list and is accepted. Only a null result is
                // rejected here.
                0 -> currentUserReactions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentUserReactions", "current_user_reactions", reader)
                1 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reactionCounts", "reaction_counts", reader)
                2 -> relevantReacters = listOfUserThumbnailDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("relevantReacters", "relevant_reacters", reader)
            }
        }
        // After endObject, a local that is still null means its key never appeared. Arguments are
        // checked in the order they are written, so an object holding only "reaction_counts" fails
        // on current_user_reactions first.
        reader.endObject()
        return ReactionExtraMetadataDTO(
            currentUserReactions = currentUserReactions ?: throw Util.missingProperty("currentUserReactions",
                "current_user_reactions",
                reader),
            reactionCounts = reactionCounts ?: throw Util.missingProperty("reactionCounts",
                "reaction_counts",
                reader),
            relevantReacters = relevantReacters ?: throw Util.missingProperty("relevantReacters",
                "relevant_reacters",
                reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactionExtraMetadataDTO?) {
        // Null input is refused instead of being written out. Wrapping the adapter with nullSafe()
        // is the way to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_user_reactions")
        listOfStringAdapter.toJson(writer, value_.currentUserReactions)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value_.reactionCounts)
        writer.name("relevant_reacters")
        listOfUserThumbnailDTOAdapter.toJson(writer, value_.relevantReacters)
        writer.endObject()
    }
}
