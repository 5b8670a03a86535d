/*
 * Converts between UserProfileResultExtraDTO and its JSON object of seven keys. fromJson walks the
 * object once and sends each known key to the nested adapter for its type. Each value goes into a
 * nullable local, where null means "not seen yet". After the object closes, every local must be
 * non-null or parsing fails. toJson writes all seven keys in the same order as the options list,
 * so writing a value and reading it back gives the same fields.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserProfileResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfileResultExtraDTO>() {
    /**
     * The position of each key here is the index selectName returns. For example,
     * "blocker_user_ids" gives 2, and an unlisted key gives -1, which is skipped along with its
     * value.
     */
    private val options = JsonReader.Options.of(
        "relevant_mutual_followings",
        "mutual_followings_count",
        "blocker_user_ids",
        "blockee_user_ids",
        "bookmarked_recipe_ids",
        "current_user_reactions",
        "reaction_counts"
    )
    /**
     * Each nested adapter is looked up once, here, and reused on every call. If Moshi has no
     * adapter for a type, the error occurs when this adapter is built, not when JSON is parsed.
     */
    private val listOfUserThumbnailDTOAdapter = moshi.adapter<List<UserThumbnailDTO>>(
        Types.newParameterizedType(MutableList::class.java, UserThumbnailDTO::class.java),
        emptySet(),
        "relevantMutualFollowings"
    )
    /**
     * This lookup uses the primitive int class, so the count is read with Moshi's built-in int
     * handling rather than as a boxed element type.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(), "mutualFollowingsCount"
    )
    /**
     * One adapter serves all three id lists, because all of them are List<Int>. Element types in a
     * parameterized type must be objects, so the boxed Int class is used.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
        emptySet(), "blockerUserIds"
    )
    private val listOfReactionDTOAdapter = moshi.adapter<List<ReactionDTO>>(
        Types.newParameterizedType(MutableList::class.java, ReactionDTO::class.java),
        emptySet(), "currentUserReactions"
    )
    private val listOfReactionCountDTOAdapter = moshi.adapter<List<ReactionCountDTO>>(
        Types.newParameterizedType(MutableList::class.java, ReactionCountDTO::class.java),
        emptySet(), "reactionCounts"
    )

    override fun toString(): String {
        // The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the type
        // name and 1 for the parenthesis.
        val builder = StringBuilder(47)
        return builder.append("GeneratedJsonAdapter(")
            .append("UserProfileResultExtraDTO").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): UserProfileResultExtraDTO {
        reader.beginObject()
        // The count is kept as Int? because 0 is a real count. Only null can mark a key that has
        // not been read yet.
        var mutualFollowingsCount: Int? = null
        var relevantMutualFollowings: List<UserThumbnailDTO>? = null
        var blockerUserIds: List<Int>? = null
        var blockeeUserIds: List<Int>? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var currentUserReactions: List<ReactionDTO>? = null
        var reactionCounts: List<ReactionCountDTO>? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Any JSON null throws immediately,
            // before the remaining keys are read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    relevantMutualFollowings = listOfUserThumbnailDTOAdapter.fromJson(reader)
                    if (relevantMutualFollowings == null) {
                        throw Util.unexpectedNull(
                            "relevantMutualFollowings",
                            "relevant_mutual_followings",
                            reader
                        )
                    }
                }

                1 -> {
                    mutualFollowingsCount = intAdapter.fromJson(reader)
                    if (mutualFollowingsCount == null) {
                        throw Util.unexpectedNull(
                            "mutualFollowingsCount",
                            "mutual_followings_count",
                            reader
                        )
                    }
                }

                2 -> {
                    // The branches for indices 2 to 4 share listOfIntAdapter and differ only in
                    // which local they fill and which key name they report.
                    blockerUserIds = listOfIntAdapter.fromJson(reader)
                    if (blockerUserIds == null) {
                        throw Util.unexpectedNull("blockerUserIds", "blocker_user_ids", reader)
                    }
                }

                3 -> {
                    blockeeUserIds = listOfIntAdapter.fromJson(reader)
                    if (blockeeUserIds == null) {
                        throw Util.unexpectedNull("blockeeUserIds", "blockee_user_ids", reader)
                    }
                }

                4 -> {
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader)
                    if (bookmarkedRecipeIds == null) {
                        throw Util.unexpectedNull(
                            "bookmarkedRecipeIds",
                            "bookmarked_recipe_ids",
                            reader
                        )
                    }
                }

                5 -> {
                    currentUserReactions = listOfReactionDTOAdapter.fromJson(reader)
                    if (currentUserReactions == null) {
                        throw Util.unexpectedNull(
                            "currentUserReactions",
                            "current_user_reactions",
                            reader
                        )
                    }
                }

                6 -> {
                    reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    if (reactionCounts == null) {
                        throw Util.unexpectedNull("reactionCounts", "reaction_counts", reader)
                    }
                }
            }
        }

        reader.endObject()
        // The checks run in declaration order, so only the first absent key in that order is
        // reported. For example, an object missing both "mutual_followings_count" and
        // "reaction_counts" fails on "mutual_followings_count".
        if (relevantMutualFollowings == null) {
            throw Util.missingProperty("relevantMutualFollowings", "relevant_mutual_followings", reader)
        }

        if (mutualFollowingsCount == null) {
            throw Util.missingProperty("mutualFollowingsCount", "mutual_followings_count", reader)
        }

        if (blockerUserIds == null) {
            throw Util.missingProperty("blockerUserIds", "blocker_user_ids", reader)
        }

        if (blockeeUserIds == null) {
            throw Util.missingProperty("blockeeUserIds", "blockee_user_ids", reader)
        }

        if (bookmarkedRecipeIds == null) {
            throw Util.missingProperty(
                "bookmarkedRecipeIds",
                "bookmarked_recipe_ids",
                reader
            )
        }

        if (currentUserReactions == null) {
            throw Util.missingProperty(
                "currentUserReactions",
                "current_user_reactions",
                reader
            )
        }

        if (reactionCounts == null) {
            throw Util.missingProperty("reactionCounts", "reaction_counts", reader)
        }

        // The arguments are positional and follow the constructor's order, where
        // relevantMutualFollowings comes before the count. Reordering them would put values in the
        // wrong properties.
        return UserProfileResultExtraDTO(
            relevantMutualFollowings, mutualFollowingsCount, blockerUserIds,
            blockeeUserIds, bookmarkedRecipeIds, currentUserReactions, reactionCounts
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileResultExtraDTO?) {
        // A null top-level value is rejected. The non-null properties guarantee that each nested
        // adapter below always receives a non-null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("relevant_mutual_followings")
            listOfUserThumbnailDTOAdapter.toJson(writer, value_.relevantMutualFollowings)
            writer.name("mutual_followings_count")
            intAdapter.toJson(writer, value_.mutualFollowingsCount)
            writer.name("blocker_user_ids")
            listOfIntAdapter.toJson(writer, value_.blockerUserIds)
            writer.name("blockee_user_ids")
            listOfIntAdapter.toJson(writer, value_.blockeeUserIds)
            writer.name("bookmarked_recipe_ids")
            listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
            writer.name("current_user_reactions")
            listOfReactionDTOAdapter.toJson(writer, value_.currentUserReactions)
            writer.name("reaction_counts")
            listOfReactionCountDTOAdapter.toJson(writer, value_.reactionCounts)
            writer.endObject()
        }
    }
}
