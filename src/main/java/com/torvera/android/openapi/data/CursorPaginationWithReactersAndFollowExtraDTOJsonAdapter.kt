/*
 * Converts CursorPaginationWithReactersAndFollowExtraDTO to and from JSON through Moshi, pairing
 * each snake_case key with one property. fromJson walks the object once and matches each key by
 * its index in options. It hands each value to one of five child adapters built in the
 * constructor, then builds the DTO. toJson writes all nine keys back in a fixed order. A bitmask
 * records whether total_reacters_count was present: if so, the primary constructor is called
 * directly; otherwise a reflected default-arguments constructor, cached in constructorRef, fills
 * in the class default.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CursorPaginationWithReactersAndFollowExtraDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CursorPaginationWithReactersAndFollowExtraDTO>() {

    /**
     * Key order fixes the indexes that selectName returns and that the when in fromJson branches
     * on: before is 0 and followee_user_ids is 8. Inserting or reordering a key means renumbering
     * every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "before",
        "after",
        "next_cursor",
        "limit",
        "links",
        "total_reacters_count",
        "reaction_counts",
        "follower_user_ids",
        "followee_user_ids",
    )

    /**
     * One adapter serves before, after and next_cursor; the trailing name is only the first field
     * that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "before",
    )

    /**
     * This primitive int adapter is shared by limit and total_reacters_count, even though it is
     * named after limit.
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

    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ReactionCountDTO::class.java,
        ),
        emptySet(),
        "reactionCounts",
    )

    /**
     * Boxed Integer is the element type because list elements cannot be primitives; this adapter
     * serves both follower_user_ids and followee_user_ids.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ),
        emptySet(),
        "followerUserIds",
    )

    @Volatile
    private var constructorRef: Constructor<CursorPaginationWithReactersAndFollowExtraDTO>? = null

    override fun fromJson(reader: JsonReader): CursorPaginationWithReactersAndFollowExtraDTO {
        var before: String? = null
        var after: String? = null
        var nextCursor: String? = null
        var limit: Int? = null
        var links: CursorPaginationLinksDTO? = null
        // Starts at 0 rather than null only as a placeholder for the reflective path, where the
        // set mask bit makes the constructor ignore it in favour of the class default.
        var totalReactersCount: Int? = 0
        // Stays -1 while total_reacters_count is absent, so its default value is applied
        var mask0 = -1
        var reactionCounts: List<ReactionCountDTO>? = null
        var followerUserIds: List<Int>? = null
        var followeeUserIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key. Unknown keys
            // are skipped together with their values, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The cursor strings accept JSON null and absence alike, ending up null either
                // way.
                0 -> before = nullableStringAdapter.fromJson(reader)
                1 -> after = nullableStringAdapter.fromJson(reader)
                2 -> nextCursor = nullableStringAdapter.fromJson(reader)
                3 -> {
                    // Required fields reject an explicit JSON null at once with unexpectedNull,
                    // which names both the Kotlin and the JSON name. A missing key is only
                    // detected after the object ends.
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
                    totalReactersCount = intAdapter.fromJson(reader)
                    if (totalReactersCount == null) {
                        throw Util.unexpectedNull(
                            "totalReactersCount",
                            "total_reacters_count",
                            reader,
                        )
                    }
                    // -33 is every bit except 32, so this clears bit 5, the slot of
                    // totalReactersCount as the sixth constructor parameter: -1 and -33 gives -33.
                    mask0 = mask0 and -33
                }
                6 -> {
                    reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    if (reactionCounts == null) {
                        throw Util.unexpectedNull(
                            "reactionCounts",
                            "reaction_counts",
                            reader,
                        )
                    }
                }
                7 -> {
                    followerUserIds = listOfIntAdapter.fromJson(reader)
                    if (followerUserIds == null) {
                        throw Util.unexpectedNull(
                            "followerUserIds",
                            "follower_user_ids",
                            reader,
                        )
                    }
                }
                8 -> {
                    followeeUserIds = listOfIntAdapter.fromJson(reader)
                    if (followeeUserIds == null) {
                        throw Util.unexpectedNull(
                            "followeeUserIds",
                            "followee_user_ids",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Fast path: mask0 is -33 only after case 5 stored a non-null value, so
        // totalReactersCount!! cannot fail. Missing required keys throw missingProperty in
        // argument order, so limit is reported before links.
        if (mask0 == -33) {
            @Suppress("UNCHECKED_CAST")
            return CursorPaginationWithReactersAndFollowExtraDTO(
                before = before,
                after = after,
                nextCursor = nextCursor,
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                links = links ?: throw Util.missingProperty("links", "links", reader),
                totalReactersCount = totalReactersCount!!,
                reactionCounts = reactionCounts ?: throw Util.missingProperty(
                    "reactionCounts", "reaction_counts", reader
                ),
                followerUserIds = followerUserIds ?: throw Util.missingProperty(
                    "followerUserIds", "follower_user_ids", reader
                ),
                followeeUserIds = followeeUserIds ?: throw Util.missingProperty(
                    "followeeUserIds", "followee_user_ids", reader
                )
            )
        } else {
            // Kotlin's default-arguments constructor takes the nine properties in declaration
            // order, then the Int mask, then the marker. This type list must track the data
            // class's parameters exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<CursorPaginationWithReactersAndFollowExtraDTO> =
                this.constructorRef ?: CursorPaginationWithReactersAndFollowExtraDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    CursorPaginationLinksDTO::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: a body with limit 10, links and the three lists but no total_reacters_count
            // leaves mask0 at -1. Bit 32 is set, so the constructor swaps in the class default for
            // the placeholder 0. Only bits of parameters that declare defaults are consulted, and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(
                before,
                after,
                nextCursor,
                limit ?: throw Util.missingProperty("limit", "limit", reader),
                links ?: throw Util.missingProperty("links", "links", reader),
                totalReactersCount,
                reactionCounts ?: throw Util.missingProperty(
                    "reactionCounts",
                    "reaction_counts",
                    reader,
                ),
                followerUserIds ?: throw Util.missingProperty(
                    "followerUserIds",
                    "follower_user_ids",
                    reader,
                ),
                followeeUserIds ?: throw Util.missingProperty(
                    "followeeUserIds",
                    "followee_user_ids",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    /**
     * All nine keys are written on each call, in the same order as options. Null cursor strings
     * are handed to the writer, and its serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: CursorPaginationWithReactersAndFollowExtraDTO?) {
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
        writer.name("total_reacters_count")
        intAdapter.toJson(writer, value.totalReactersCount)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value.reactionCounts)
        writer.name("follower_user_ids")
        listOfIntAdapter.toJson(writer, value.followerUserIds)
        writer.name("followee_user_ids")
        listOfIntAdapter.toJson(writer, value.followeeUserIds)
        writer.endObject()
    }

    /**
     * 67 is the exact length: 21 characters for GeneratedJsonAdapter(, 45 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("CursorPaginationWithReactersAndFollowExtraDTO")
        append(')')
    }
}
