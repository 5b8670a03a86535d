/*
 * Converts CursorPaginationWithReactionsAndCommentCountsExtraDTO to and from JSON with Moshi.
 * fromJson reads the object once and routes each recognised key, by its index in options, to one
 * of five child adapters. It then calls the primary constructor directly: no property has a
 * default, so no mask or reflection is needed. toJson writes the nine keys back in the same fixed
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CursorPaginationWithReactionsAndCommentCountsExtraDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CursorPaginationWithReactionsAndCommentCountsExtraDTO>() {

    /**
     * Each key's position is the index selectName returns and the when in fromJson matches, so
     * total_count is 5 and comments_count is 6. Reordering keys means renumbering branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "before",
        "after",
        "next_cursor",
        "limit",
        "links",
        "total_count",
        "comments_count",
        "current_user_reactions",
        "reaction_counts",
    )

    /**
     * Shared by before, after and next_cursor; the trailing name is only the first field that uses
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "before",
    )

    /**
     * One primitive int adapter serves limit, total_count and comments_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "limit",
    )

    private val cursorPaginationLinksDTOAdapter: JsonAdapter<CursorPaginationLinksDTO> =
        moshi.adapter(
            CursorPaginationLinksDTO::class.java,
            emptySet(),
            "links",
        )

    /**
     * Reads current_user_reactions; reaction_counts needs its own adapter because its element type
     * differs.
     */
    private val listOfReactionDTOAdapter: JsonAdapter<List<ReactionDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ReactionDTO::class.java,
        ),
        emptySet(),
        "currentUserReactions",
    )

    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ReactionCountDTO::class.java,
        ),
        emptySet(),
        "reactionCounts",
    )

    /**
     * Locals start null so that, after the loop, null means the key never appeared. The three
     * cursor strings are the exception, since null is also a value they can legitimately read.
     */
    override fun fromJson(reader: JsonReader): CursorPaginationWithReactionsAndCommentCountsExtraDTO {
        var before: String? = null
        var after: String? = null
        var nextCursor: String? = null
        var limit: Int? = null
        var links: CursorPaginationLinksDTO? = null
        var totalCount: Int? = null
        var commentsCount: Int? = null
        var currentUserReactions: List<ReactionDTO>? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys come back as -1 and are skipped along with their values. A
            // duplicate recognised key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> before = nullableStringAdapter.fromJson(reader)
                1 -> after = nullableStringAdapter.fromJson(reader)
                2 -> nextCursor = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // A required value that reads as null fails at once with unexpectedNull,
                    // before any later keys are consumed.
                    limit = intAdapter.fromJson(reader)
                    if (limit == null) {
                        throw Util.unexpectedNull(
                            "limit",
                            "limit",
                            reader,
                        )
                    }
                }
                4 -> {
                    links = cursorPaginationLinksDTOAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull(
                            "links",
                            "links",
                            reader,
                        )
                    }
                }
                5 -> {
                    totalCount = intAdapter.fromJson(reader)
                    if (totalCount == null) {
                        throw Util.unexpectedNull(
                            "totalCount",
                            "total_count",
                            reader,
                        )
                    }
                }
                6 -> {
                    commentsCount = intAdapter.fromJson(reader)
                    if (commentsCount == null) {
                        throw Util.unexpectedNull(
                            "commentsCount",
                            "comments_count",
                            reader,
                        )
                    }
                }
                7 -> {
                    currentUserReactions = listOfReactionDTOAdapter.fromJson(reader)
                    if (currentUserReactions == null) {
                        throw Util.unexpectedNull(
                            "currentUserReactions",
                            "current_user_reactions",
                            reader,
                        )
                    }
                }
                8 -> {
                    reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    if (reactionCounts == null) {
                        throw Util.unexpectedNull(
                            "reactionCounts",
                            "reaction_counts",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Any required property still null here was absent. missingProperty is raised for the
        // first one in argument order, so a body missing both total_count and comments_count
        // reports total_count. The cursor strings pass through as read, and are null when missing.
        return CursorPaginationWithReactionsAndCommentCountsExtraDTO(
            before = before,
            after = after,
            nextCursor = nextCursor,
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader),
            totalCount = totalCount ?: throw Util.missingProperty(
                "totalCount", "total_count", reader
            ),
            commentsCount = commentsCount ?: throw Util.missingProperty(
                "commentsCount", "comments_count", reader
            ),
            currentUserReactions = currentUserReactions ?: throw Util.missingProperty(
                "currentUserReactions", "current_user_reactions", reader
            ),
            reactionCounts = reactionCounts ?: throw Util.missingProperty(
                "reactionCounts", "reaction_counts", reader
            )
        )
    }

    /**
     * Writes all nine keys in a fixed order on each call. A null cursor string is handed to the
     * writer, whose serializeNulls setting decides whether it appears; a null DTO throws instead.
     */
    override fun toJson(writer: JsonWriter, value: CursorPaginationWithReactionsAndCommentCountsExtraDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("before")
        nullableStringAdapter.toJson(writer, value.before)
        writer.name("after")
        nullableStringAdapter.toJson(writer, value.after)
        writer.name("next_cursor")
        nullableStringAdapter.toJson(writer, value.nextCursor)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("links")
        cursorPaginationLinksDTOAdapter.toJson(writer, value.links)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("comments_count")
        intAdapter.toJson(writer, value.commentsCount)
        writer.name("current_user_reactions")
        listOfReactionDTOAdapter.toJson(writer, value.currentUserReactions)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value.reactionCounts)
        writer.endObject()
    }

    /**
     * 75 is the exact length: 21 for GeneratedJsonAdapter(, 53 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("CursorPaginationWithReactionsAndCommentCountsExtraDTO")
        append(')')
    }
}
