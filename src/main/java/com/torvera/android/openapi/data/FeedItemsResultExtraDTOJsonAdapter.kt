/*
 * Converts between JSON objects and FeedItemsResultExtraDTO using Moshi's streaming reader and
 * writer. Adapters for each property type are looked up once from the Moshi instance at
 * construction and shared by both directions. Reading matches each key against a fixed options
 * table and stores values in nullable locals. Once the object closes, it checks the required ones
 * before building the data class. Writing emits every property under its snake_case key in
 * declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is only used by the field initializers to resolve nested adapters; it is not
 * kept as a property.
 */
class FeedItemsResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItemsResultExtraDTO>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson, so 0 is "before"
     * and 13 is "reaction_counts". Inserting or reordering a key shifts every branch below, and
     * the branches must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "before",
        "after",
        "next_cursor",
        "limit",
        "links",
        "data",
        "bookmarked_recipe_ids",
        "goto_recipe_ids",
        "follower_user_ids",
        "followee_user_ids",
        "total_unseen_items_count",
        "feed_seen",
        "current_user_reactions",
        "reaction_counts",
    )

    /**
     * Shared by before, after and next_cursor; "before" is just the first field that uses this
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "before")

    /**
     * Looked up with the primitive int type, because limit is declared as a non-null Int in the
     * data class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "limit"
    )

    private val cursorPaginationLinksDTOAdapter: JsonAdapter<CursorPaginationLinksDTO> =
        moshi.adapter(CursorPaginationLinksDTO::class.java, emptySet(), "links")

    private val listOfFeedItemExtraDTOAdapter: JsonAdapter<List<FeedItemExtraDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FeedItemExtraDTO::class.java),
        emptySet(),
        "data"
    )

    /**
     * The element type is the boxed Integer because list elements cannot be primitives; one
     * instance serves all four id lists.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Integer::class.java),
        emptySet(),
        "bookmarkedRecipeIds"
    )

    /**
     * Uses the boxed Integer, unlike intAdapter, because total_unseen_items_count is nullable.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Integer::class.java,
        emptySet(),
        "totalUnseenItemsCount"
    )

    /**
     * Boxed java.lang.Boolean for the same reason: feedSeen is nullable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        java.lang.Boolean::class.java,
        emptySet(),
        "feedSeen"
    )

    private val listOfReactionDTOAdapter: JsonAdapter<List<ReactionDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReactionDTO::class.java),
        emptySet(),
        "currentUserReactions"
    )

    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java),
        emptySet(),
        "reactionCounts"
    )

    /**
     * The 45 is only the starting capacity of the builder, not a limit on the text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FeedItemsResultExtraDTO").append(')')
    }

    /**
     * Reads one JSON object into the DTO. Each local starts as null so the code can tell
     * afterwards whether a key was seen. If a key appears twice, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): FeedItemsResultExtraDTO {
        var before: String? = null
        var after: String? = null
        var nextCursor: String? = null
        var limit: Int? = null
        var links: CursorPaginationLinksDTO? = null
        var data: List<FeedItemExtraDTO>? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var gotoRecipeIds: List<Int>? = null
        var followerUserIds: List<Int>? = null
        var followeeUserIds: List<Int>? = null
        var totalUnseenItemsCount: Int? = null
        var feedSeen: Boolean? = null
        var currentUserReactions: List<ReactionDTO>? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key it does not know.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so an extra field such
                    // as "foo": [1, 2] does not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // For nullable fields, an explicit JSON null and an absent key end the same way:
                // the local stays null.
                0 -> before = nullableStringAdapter.fromJson(reader)
                1 -> after = nullableStringAdapter.fromJson(reader)
                2 -> nextCursor = nullableStringAdapter.fromJson(reader)
                // Required fields fail at once on an explicit null: {"limit": null} throws
                // unexpectedNull, naming both the property and the JSON key.
                3 -> {
                    limit = intAdapter.fromJson(reader)
                    if (limit == null) throw Util.unexpectedNull(
                        "limit",
                        "limit",
                        reader
                    )
                }

                4 -> {
                    links = cursorPaginationLinksDTOAdapter.fromJson(reader)
                    if (links == null) throw Util.unexpectedNull(
                        "links",
                        "links",
                        reader
                    )
                }

                5 -> {
                    data = listOfFeedItemExtraDTOAdapter.fromJson(reader)
                    // The error names the property "data_", while the JSON key is "data".
                    if (data == null) throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }

                // The four id lists share listOfIntAdapter and use the same null check; only the
                // names in the error differ.
                6 -> {
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader)
                    if (bookmarkedRecipeIds == null) throw Util.unexpectedNull(
                        "bookmarkedRecipeIds",
                        "bookmarked_recipe_ids",
                        reader
                    )
                }

                7 -> {
                    gotoRecipeIds = listOfIntAdapter.fromJson(reader)
                    if (gotoRecipeIds == null) throw Util.unexpectedNull(
                        "gotoRecipeIds",
                        "goto_recipe_ids",
                        reader
                    )
                }

                8 -> {
                    followerUserIds = listOfIntAdapter.fromJson(reader)
                    if (followerUserIds == null) throw Util.unexpectedNull(
                        "followerUserIds",
                        "follower_user_ids",
                        reader
                    )
                }

                9 -> {
                    followeeUserIds = listOfIntAdapter.fromJson(reader)
                    if (followeeUserIds == null) throw Util.unexpectedNull(
                        "followeeUserIds",
                        "followee_user_ids",
                        reader
                    )
                }

                // totalUnseenItemsCount and feedSeen have no null check because their properties
                // are nullable.
                10 -> totalUnseenItemsCount = nullableIntAdapter.fromJson(reader)
                11 -> feedSeen = nullableBooleanAdapter.fromJson(reader)
                12 -> {
                    currentUserReactions = listOfReactionDTOAdapter.fromJson(reader)
                    if (currentUserReactions == null) throw Util.unexpectedNull(
                        "currentUserReactions",
                        "current_user_reactions",
                        reader
                    )
                }

                13 -> {
                    reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    if (reactionCounts == null) throw Util.unexpectedNull(
                        "reactionCounts",
                        "reaction_counts",
                        reader
                    )
                }
            }
        }
        // The required checks run only after the whole object is read, because keys may arrive in
        // any order.
        reader.endObject()
        // A required key that never appeared leaves its local null and throws missingProperty,
        // which is separate from unexpectedNull in the loop. For example, an object lacking
        // "links" gets through the loop and fails on the links check.
        if (limit == null) throw Util.missingProperty("limit", "limit", reader)
        if (links == null) throw Util.missingProperty("links", "links", reader)
        if (data == null) throw Util.missingProperty("data_", "data", reader)
        if (bookmarkedRecipeIds == null) throw Util.missingProperty(
            "bookmarkedRecipeIds",
            "bookmarked_recipe_ids",
            reader
        )
        if (gotoRecipeIds == null) throw Util.missingProperty(
            "gotoRecipeIds",
            "goto_recipe_ids",
            reader
        )
        if (followerUserIds == null) throw Util.missingProperty(
            "followerUserIds",
            "follower_user_ids",
            reader
        )
        if (followeeUserIds == null) throw Util.missingProperty(
            "followeeUserIds",
            "followee_user_ids",
            reader
        )
        if (currentUserReactions == null) throw Util.missingProperty(
            "currentUserReactions",
            "current_user_reactions",
            reader
        )
        if (reactionCounts == null) throw Util.missingProperty(
            "reactionCounts",
            "reaction_counts",
            reader
        )
        // By now every required local has passed a null check, so Kotlin smart-casts them to
        // non-null types for the constructor.
        return FeedItemsResultExtraDTO(
            before = before,
            after = after,
            nextCursor = nextCursor,
            limit = limit,
            links = links,
            data = data,
            bookmarkedRecipeIds = bookmarkedRecipeIds,
            gotoRecipeIds = gotoRecipeIds,
            followerUserIds = followerUserIds,
            followeeUserIds = followeeUserIds,
            totalUnseenItemsCount = totalUnseenItemsCount,
            feedSeen = feedSeen,
            currentUserReactions = currentUserReactions,
            reactionCounts = reactionCounts
        )
    }

    /**
     * Writes the DTO as one JSON object. It rejects a null value itself, so callers that need null
     * output must wrap the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: FeedItemsResultExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // writer.name is called for all fourteen keys in the same order as options. Nullable
        // fields are handed to their adapters unchanged.
        writer.beginObject()
        writer.name("before")
        nullableStringAdapter.toJson(writer, value_.before)
        writer.name("after")
        nullableStringAdapter.toJson(writer, value_.after)
        writer.name("next_cursor")
        nullableStringAdapter.toJson(writer, value_.nextCursor)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("links")
        cursorPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("data")
        listOfFeedItemExtraDTOAdapter.toJson(writer, value_.data)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.name("goto_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.gotoRecipeIds)
        writer.name("follower_user_ids")
        listOfIntAdapter.toJson(writer, value_.followerUserIds)
        writer.name("followee_user_ids")
        listOfIntAdapter.toJson(writer, value_.followeeUserIds)
        writer.name("total_unseen_items_count")
        nullableIntAdapter.toJson(writer, value_.totalUnseenItemsCount)
        writer.name("feed_seen")
        nullableBooleanAdapter.toJson(writer, value_.feedSeen)
        writer.name("current_user_reactions")
        listOfReactionDTOAdapter.toJson(writer, value_.currentUserReactions)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value_.reactionCounts)
        writer.endObject()
    }
}
