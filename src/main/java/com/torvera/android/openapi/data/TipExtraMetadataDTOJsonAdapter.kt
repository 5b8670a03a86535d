/*
 * Reads and writes TipExtraMetadataDTO as a JSON object with Moshi, handing each value to an
 * adapter for its type that is looked up once, when this adapter is built. fromJson fills eight
 * nullable locals while scanning keys in any order, then builds the DTO, throwing when a key is
 * absent or holds null. toJson writes all eight keys in a fixed order. The options table and the
 * when branches share index positions, so the two must change together.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TipExtraMetadataDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TipExtraMetadataDTO>() {
    /**
     * Position in this list is the index selectName returns: branch 0 of fromJson matches
     * current_user_reactions, and branch 7 matches mutual_followings_count.
     */
    private val options = JsonReader.Options.of(
        "current_user_reactions", "reaction_counts", "relevant_reacters", "likes_count",
        "liked_by_current_user", "relevant_likers", "relevant_mutual_followings",
        "mutual_followings_count"
    )

    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "currentUserReactions")

    private val listOfReactionCountDTOAdapter =
        moshi.adapter<List<ReactionCountDTO>>(Types.newParameterizedType(List::class.java,
            ReactionCountDTO::class.java), emptySet(), "reactionCounts")

    /**
     * Shared by relevant_reacters, relevant_likers and relevant_mutual_followings, since all three
     * are lists of UserThumbnailDTO; the name passed is that of the first of them.
     */
    private val listOfUserThumbnailDTOAdapter =
        moshi.adapter<List<UserThumbnailDTO>>(Types.newParameterizedType(List::class.java,
            UserThumbnailDTO::class.java), emptySet(), "relevantReacters")

    /**
     * Shared by likes_count and mutual_followings_count.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(),
        "likesCount")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "likedByCurrentUser")

    /**
     * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TipExtraMetadataDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): TipExtraMetadataDTO {
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared.
        var currentUserReactions: List<String>? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        var relevantReacters: List<UserThumbnailDTO>? = null
        var likesCount: Int? = null
        var likedByCurrentUser: Boolean? = null
        var relevantLikers: List<UserThumbnailDTO>? = null
        var relevantMutualFollowings: List<UserThumbnailDTO>? = null
        var mutualFollowingsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, during the scan, rather
                // than with missingProperty after it.
                0 -> currentUserReactions = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "currentUserReactions", "current_user_reactions", reader)

                1 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "reactionCounts", "reaction_counts", reader)

                2 -> relevantReacters = listOfUserThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "relevantReacters", "relevant_reacters", reader
                )

                3 -> likesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("likesCount",
                    "likes_count", reader)

                4 -> likedByCurrentUser = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "likedByCurrentUser", "liked_by_current_user", reader
                )

                5 -> relevantLikers = listOfUserThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "relevantLikers", "relevant_likers", reader)

                6 -> relevantMutualFollowings = listOfUserThumbnailDTOAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "relevantMutualFollowings", "relevant_mutual_followings", reader
                    )

                7 -> mutualFollowingsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "mutualFollowingsCount", "mutual_followings_count", reader
                )

                -1 -> {
                    // Index -1 means an unknown key; both its name and its value are consumed, so
                    // the next hasNext call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // Example: input that has every key but likes_count ends the loop with likesCount null, so
        // construction throws missingProperty naming likesCount and likes_count; the checks run in
        // argument order, so the first missing field is the one reported.
        return TipExtraMetadataDTO(currentUserReactions = currentUserReactions
            ?: throw missingProperty("currentUserReactions", "current_user_reactions", reader),
            reactionCounts = reactionCounts ?: throw missingProperty("reactionCounts",
                "reaction_counts", reader),
            relevantReacters = relevantReacters ?: throw missingProperty("relevantReacters",
                "relevant_reacters", reader),
            likesCount = likesCount ?: throw missingProperty("likesCount", "likes_count", reader),
            likedByCurrentUser = likedByCurrentUser ?: throw missingProperty("likedByCurrentUser",
                "liked_by_current_user", reader),
            relevantLikers = relevantLikers ?: throw missingProperty("relevantLikers",
                "relevant_likers", reader),
            relevantMutualFollowings = relevantMutualFollowings
                ?: throw missingProperty(
                    "relevantMutualFollowings", "relevant_mutual_followings", reader
                ), mutualFollowingsCount = mutualFollowingsCount ?: throw missingProperty(
                "mutualFollowingsCount", "mutual_followings_count", reader
            ))
    }

    /**
     * A null DTO throws rather than being written as JSON null; nullable values need the
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, tipExtraMetaData: TipExtraMetadataDTO?) {
        if (tipExtraMetaData == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so all eight keys are always written, in the same order as
        // the options table.
        writer.beginObject()
        writer.name("current_user_reactions")
        listOfStringAdapter.toJson(writer, tipExtraMetaData.currentUserReactions)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, tipExtraMetaData.reactionCounts)
        writer.name("relevant_reacters")
        listOfUserThumbnailDTOAdapter.toJson(writer, tipExtraMetaData.relevantReacters)
        writer.name("likes_count")
        intAdapter.toJson(writer, tipExtraMetaData.likesCount)
        writer.name("liked_by_current_user")
        booleanAdapter.toJson(writer, tipExtraMetaData.likedByCurrentUser)
        writer.name("relevant_likers")
        listOfUserThumbnailDTOAdapter.toJson(writer, tipExtraMetaData.relevantLikers)
        writer.name("relevant_mutual_followings")
        listOfUserThumbnailDTOAdapter.toJson(writer, tipExtraMetaData.relevantMutualFollowings)
        writer.name("mutual_followings_count")
        intAdapter.toJson(writer, tipExtraMetaData.mutualFollowingsCount)
        writer.endObject()
    }
}
