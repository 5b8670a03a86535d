/*
 * Moshi adapter mapping RecipeWithContextualMetadataResultExtraDTO to and from a JSON object with
 * five snake_case keys. fromJson collects each value into a nullable local through a per-type
 * adapter and records in a bit mask whether the one optional key appeared. Afterwards it calls the
 * primary constructor if the key appeared, or otherwise reflectively calls Kotlin's synthetic
 * default-argument constructor so the declared default applies. The four other keys must be
 * present and non-null; toJson writes the keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipeWithContextualMetadataResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeWithContextualMetadataResultExtraDTO>() {
    /**
     * The order fixes the indices 0 to 4 used by the when in fromJson and must stay in step with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bookmarked", "current_user_reactions", "reaction_counts", "relevant_reacters",
        "recipe_collections_count"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "bookmarked"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "currentUserReactions"
    )

    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java),
            emptySet(), "reactionCounts"
        )

    private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UserThumbnailDTO::class.java),
        emptySet(), "relevantReacters"
    )

    /**
     * The boxed Integer type lets a JSON null decode to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "recipeCollectionsCount"
    )

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes a stored value visible
     * to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecipeWithContextualMetadataResultExtraDTO>? = null

    override fun fromJson(reader: JsonReader): RecipeWithContextualMetadataResultExtraDTO {
        var bookmarked: Boolean? = null
        var currentUserReactions: List<String>? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        var relevantReacters: List<UserThumbnailDTO>? = null
        var recipeCollectionsCount: Int? = null
        // All bits start set, and bit 4 (0x10), standing for the fifth constructor parameter, is
        // cleared once recipe_collections_count is read, even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookmarked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookmarked", "bookmarked", reader
                )

                1 -> currentUserReactions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentUserReactions",
                        "current_user_reactions", reader)

                2 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reactionCounts", "reaction_counts", reader)

                3 -> relevantReacters = listOfUserThumbnailDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("relevantReacters", "relevant_reacters", reader)

                4 -> {
                    recipeCollectionsCount = nullableIntAdapter.fromJson(reader)
                    // A cleared bit marks the count as supplied, so an explicit null is kept
                    // rather than replaced by the default.
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffef is -1 with only bit 4 cleared, meaning every parameter was supplied and the
        // plain constructor works. Example: JSON without recipe_collections_count leaves mask0 at
        // -1 and takes the else branch.
        return if (mask0 == 0xffffffef.toInt()) {
            RecipeWithContextualMetadataResultExtraDTO(
                bookmarked = bookmarked ?: throw Util.missingProperty("bookmarked", "bookmarked",
                    reader),
                currentUserReactions = currentUserReactions
                    ?: throw Util.missingProperty("currentUserReactions",
                        "current_user_reactions", reader),
                reactionCounts = reactionCounts
                    ?: throw Util.missingProperty("reactionCounts", "reaction_counts", reader),
                relevantReacters = relevantReacters
                    ?: throw Util.missingProperty("relevantReacters", "relevant_reacters", reader),
                recipeCollectionsCount = recipeCollectionsCount
            )
        } else {
            // The synthetic constructor takes the five properties, then the int mask and a
            // DefaultConstructorMarker, and Kotlin applies a parameter's default wherever its mask
            // bit is set.
            val localConstructor: Constructor<RecipeWithContextualMetadataResultExtraDTO> =
                this.constructorRef ?:
                RecipeWithContextualMetadataResultExtraDTO::class.java.getDeclaredConstructor(
                    Boolean::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The required values are still checked before the reflective call.
            // recipeCollectionsCount goes in as null and is replaced by the default because bit 4
            // is set, and the trailing null fills the marker slot.
            localConstructor.newInstance(bookmarked ?: throw Util.missingProperty("bookmarked",
                "bookmarked", reader), currentUserReactions ?: throw
                Util.missingProperty("currentUserReactions", "current_user_reactions", reader),
                reactionCounts ?: throw Util.missingProperty("reactionCounts",
                "reaction_counts", reader),
                relevantReacters ?: throw Util.missingProperty("relevantReacters",
                    "relevant_reacters", reader), recipeCollectionsCount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RecipeWithContextualMetadataResultExtraDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarked")
        booleanAdapter.toJson(writer, value.bookmarked)
        writer.name("current_user_reactions")
        listOfStringAdapter.toJson(writer, value.currentUserReactions)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value.reactionCounts)
        writer.name("relevant_reacters")
        listOfUserThumbnailDTOAdapter.toJson(writer, value.relevantReacters)
        writer.name("recipe_collections_count")
        // Whether the key appears for a null count depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.recipeCollectionsCount)
        writer.endObject()
    }

    /**
     * 64 = 21 prefix characters + 42 for the class name + 1.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(")
        append("RecipeWithContextualMetadataResultExtraDTO")
        append(')')
    }
}
