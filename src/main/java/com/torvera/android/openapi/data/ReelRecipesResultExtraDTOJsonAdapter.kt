/*
 * Converts ReelRecipesResultExtraDTO to and from JSON with Moshi's streaming reader and writer.
 * The field adapters are looked up once from the Moshi instance when the adapter is built, and
 * both directions reuse them. Reading puts each known key into a nullable local and builds the
 * object only after the closing brace. So all four keys must be present and non-null, and unknown
 * keys are skipped. Writing always emits the four keys in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelRecipesResultExtraDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReelRecipesResultExtraDTO>() {
    /**
     * The key order here sets the indexes that selectName returns: 0 for cursor, 1 for bookmarked,
     * 2 for seen and 3 for predicted. The when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cursor", "bookmarked_recipe_ids", "seen_recipe_ids", "predicted_recipe_ids")

    private val reelCursorDTOAdapter: JsonAdapter<ReelCursorDTO> =
        moshi.adapter(ReelCursorDTO::class.java, emptySet(), "cursor")
    /**
     * One list adapter serves all three id lists. It uses the boxed Integer type because a List
     * type argument cannot be primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "bookmarkedRecipeIds")

    override fun fromJson(reader: JsonReader): ReelRecipesResultExtraDTO {
        reader.beginObject()
        var cursor: ReelCursorDTO? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var seenRecipeIds: List<Int>? = null
        var predictedRecipeIds: List<Int>? = null

        while (reader.hasNext()) {
            // Each branch only reassigns its local, so a key that appears twice keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> cursor = reelCursorDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                1 -> bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
                2 -> seenRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seenRecipeIds", "seen_recipe_ids", reader)
                3 -> predictedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("predictedRecipeIds", "predicted_recipe_ids", reader)
                -1 -> {
                    // On -1, selectName has not consumed the unmatched name, so the name is
                    // skipped first and then its value. For example, an extra "page":2 entry is
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A null local here means the key never arrived. An explicit JSON null was already
        // rejected in the loop, so the two cases raise different errors.
        return ReelRecipesResultExtraDTO(
            cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader),
            bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader),
            seenRecipeIds = seenRecipeIds ?: throw Util.missingProperty("seenRecipeIds", "seen_recipe_ids", reader),
            predictedRecipeIds = predictedRecipeIds ?: throw Util.missingProperty("predictedRecipeIds", "predicted_recipe_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelRecipesResultExtraDTO?) {
        // A null top-level value cannot be written, so callers that need one must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cursor")
        reelCursorDTOAdapter.toJson(writer, value_.cursor)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.name("seen_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.seenRecipeIds)
        writer.name("predicted_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.predictedRecipeIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReelRecipesResultExtraDTO)"
}
