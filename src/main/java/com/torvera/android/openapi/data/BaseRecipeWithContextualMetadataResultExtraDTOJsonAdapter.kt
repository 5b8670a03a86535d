/*
 * Converts BaseRecipeWithContextualMetadataResultExtraDTO to and from JSON by hand with Moshi's
 * streaming reader and writer. The constructor fetches one child adapter per value type from the
 * given Moshi, and both directions reuse them. Reading matches each key against a fixed name table
 * and stores values in local nullable variables. Only then does it build the object, rejecting
 * nulls and missing keys for the seven required fields. Writing emits all nine keys in a fixed
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every child adapter is resolved once here, so a Moshi lacking an adapter for any of these types
 * fails at construction rather than at first use.
 */
@Suppress("unused")
class BaseRecipeWithContextualMetadataResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseRecipeWithContextualMetadataResultExtraDTO>() {

    /**
     * selectName returns the position of a key in this list, or -1 for an unknown key, so the
     * order here must match branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarked", "goto",
        "current_user_reactions", "reaction_counts", "relevant_reacters", 
        "relevant_mutual_followings", "mutual_followings_count", "popular_recipe_teaser_description", 
        "translated_metadata")

    /**
     * Serves both bookmarked and goto; the name given is the first field's.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "bookmarked")

    private val listOfStringAdapter: JsonAdapter<List<String>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "currentUserReactions")
    
    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java), emptySet(),
        "reactionCounts")
        
    /**
     * Shared by relevant_reacters and relevant_mutual_followings, which have the same element
     * type.
     */
    private val listOfUserThumbnailDTOAdapter: JsonAdapter<List<UserThumbnailDTO>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, UserThumbnailDTO::class.java), emptySet(),
        "relevantReacters")
        
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), 
        "mutualFollowingsCount")
        
    /**
     * Unlike the adapters above, the two nullable ones are used without a null check, so a JSON
     * null yields a null field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "popularRecipeTeaserDescription")
        
    private val nullableTranslatedMetadataDTOAdapter: JsonAdapter<TranslatedMetadataDTO?> = moshi.adapter(
        TranslatedMetadataDTO::class.java, emptySet(), "translatedMetadata")

    /**
     * A field's local stays null until its key is read, so after the loop null means the key never
     * appeared. Example: an object with goto, all list keys and mutual_followings_count but no
     * bookmarked passes the loop and fails at the first check below with a missing-property error.
     * A repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader):
            BaseRecipeWithContextualMetadataResultExtraDTO {
        var bookmarked: Boolean? = null
        var gotoFlag: Boolean? = null
        var currentUserReactions: List<String>? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        var relevantReacters: List<UserThumbnailDTO>? = null
        var relevantMutualFollowings: List<UserThumbnailDTO>? = null
        var mutualFollowingsCount: Int? = null
        var popularRecipeTeaserDescription: String? = null
        var translatedMetadata: TranslatedMetadataDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookmarked = booleanAdapter.fromJson(reader)
                    // A key present with a null value fails here, inside the loop, with an
                    // unexpected-null error rather than the missing-property error used after the
                    // loop.
                    if (bookmarked == null) {
                        throw Util.unexpectedNull("bookmarked", "bookmarked", reader
                        )
                    }
                }
                1 -> {
                    gotoFlag = booleanAdapter.fromJson(reader)
                    if (gotoFlag == null) {
                        throw Util.unexpectedNull("goto", "goto", reader
                        )
                    }
                }
                2 -> {
                    currentUserReactions = listOfStringAdapter.fromJson(reader)
                    if (currentUserReactions == null) {
                        throw Util.unexpectedNull("currentUserReactions", "current_user_reactions", reader)
                    }
                }
                3 -> {
                    reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader)
                    if (reactionCounts == null) {
                        throw Util.unexpectedNull("reactionCounts", "reaction_counts", reader)
                    }
                }
                4 -> {
                    relevantReacters = listOfUserThumbnailDTOAdapter.fromJson(reader)
                    if (relevantReacters == null) {
                        throw Util.unexpectedNull("relevantReacters", "relevant_reacters", reader)
                    }
                }
                5 -> {
                    relevantMutualFollowings = listOfUserThumbnailDTOAdapter.fromJson(reader)
                    if (relevantMutualFollowings == null) {
                        throw Util.unexpectedNull("relevantMutualFollowings", "relevant_mutual_followings", reader)
                    }
                }
                6 -> {
                    mutualFollowingsCount = intAdapter.fromJson(reader)
                    if (mutualFollowingsCount == null) {
                        throw Util.unexpectedNull("mutualFollowingsCount", "mutual_followings_count", reader)
                    }
                }
                // Absent and explicit null both leave these two fields null; they have no checks
                // after the loop.
                7 -> {
                    popularRecipeTeaserDescription = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    translatedMetadata = nullableTranslatedMetadataDTOAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace is consumed before validating, so the reader is past this object
        // whether or not a check below throws.
        reader.endObject()
        
        // Validate required fields
        if (bookmarked == null) {
            throw Util.missingProperty("bookmarked", "bookmarked", reader
            )
        }
        if (gotoFlag == null) {
            throw Util.missingProperty("goto", "goto", reader
            )
        }
        if (currentUserReactions == null) {
            throw Util.missingProperty("currentUserReactions", "current_user_reactions", reader
            )
        }
        if (reactionCounts == null) {
            throw Util.missingProperty("reactionCounts", "reaction_counts", reader
            )
        }
        if (relevantReacters == null) {
            throw Util.missingProperty("relevantReacters", "relevant_reacters", reader
            )
        }
        if (relevantMutualFollowings == null) {
            throw Util.missingProperty("relevantMutualFollowings", "relevant_mutual_followings", reader
            )
        }
        if (mutualFollowingsCount == null) {
            throw Util.missingProperty("mutualFollowingsCount", "mutual_followings_count", reader
            )
        }
        
        // Past the checks every required local is non-null, so smart casts let them be passed as
        // non-null parameters.
        return BaseRecipeWithContextualMetadataResultExtraDTO(
            bookmarked = bookmarked,
            goto = gotoFlag,
            currentUserReactions = currentUserReactions,
            reactionCounts = reactionCounts,
            relevantReacters = relevantReacters,
            relevantMutualFollowings = relevantMutualFollowings,
            mutualFollowingsCount = mutualFollowingsCount,
            popularRecipeTeaserDescription = popularRecipeTeaserDescription,
            translatedMetadata = translatedMetadata
        )
    }

    /**
     * Writes all nine keys in the order of the data class, including the two nullable ones;
     * whether a null there appears as a key with a null value depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: BaseRecipeWithContextualMetadataResultExtraDTO?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarked")
        booleanAdapter.toJson(writer, value_.bookmarked)
        writer.name("goto")
        booleanAdapter.toJson(writer, value_.goto)
        writer.name("current_user_reactions")
        listOfStringAdapter.toJson(writer, value_.currentUserReactions)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value_.reactionCounts)
        writer.name("relevant_reacters")
        listOfUserThumbnailDTOAdapter.toJson(writer, value_.relevantReacters)
        writer.name("relevant_mutual_followings")
        listOfUserThumbnailDTOAdapter.toJson(writer, value_.relevantMutualFollowings)
        writer.name("mutual_followings_count")
        intAdapter.toJson(writer, value_.mutualFollowingsCount)
        writer.name("popular_recipe_teaser_description")
        nullableStringAdapter.toJson(writer, value_.popularRecipeTeaserDescription)
        writer.name("translated_metadata")
        nullableTranslatedMetadataDTOAdapter.toJson(writer, value_.translatedMetadata)
        writer.endObject()
    }

    /**
     * The capacity 68 is exactly the length of the result: 21 characters of prefix, plus 46 of
     * class name, plus the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(68).append("GeneratedJsonAdapter(")
            .append("BaseRecipeWithContextualMetadataResultExtraDTO")
            .append(')').toString()
}
