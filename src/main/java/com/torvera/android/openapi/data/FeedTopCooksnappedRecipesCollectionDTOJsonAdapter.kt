/*
 * Converts a feed collection of top cooksnapped recipes between JSON and
 * FeedTopCooksnappedRecipesCollectionDTO using Moshi's streaming reader and writer. The
 * constructor asks Moshi once each for a Long, a String and a List of FeedRecipeWithValriliaDTO
 * adapter, and both directions reuse them for the five fields. fromJson gathers the fields into
 * local nullables in whatever order the keys arrive, and it builds the object only after the
 * closing brace. toJson writes the same five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeedTopCooksnappedRecipesCollectionDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedTopCooksnappedRecipesCollectionDTO>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson: id is 0 and recipes is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type",
            "title",
            "subtitle",
            "recipes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Built with Types.newParameterizedType so Moshi resolves an adapter for the element type
     * rather than for a raw List.
     */
    private val listOfFeedRecipeWithValriliaDTOAdapter:
            JsonAdapter<List<FeedRecipeWithValriliaDTO>> =
            moshi.adapter(
            Types.newParameterizedType(List::class.java,
                    FeedRecipeWithValriliaDTO::class.java), emptySet(), "recipes")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"FeedTopCooksnappedRecipesCollectionDTO"})"
    }

    override fun fromJson(reader: JsonReader): FeedTopCooksnappedRecipesCollectionDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var recipes: List<FeedRecipeWithValriliaDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Every field is required and non-null. An explicit JSON null fails here at
                    // once, while a key that never appears fails only when the object is built
                    // below. A repeated key simply overwrites the earlier value.
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                            reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                            "title", reader)
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subtitle",
                            "subtitle", reader)
                }
                4 -> {
                    recipes = listOfFeedRecipeWithValriliaDTOAdapter.fromJson(reader) ?:
                            throw unexpectedNull("recipes", "recipes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local is still null only if its key was absent, so any missing field throws here,
        // after endObject has consumed the whole object.
        return FeedTopCooksnappedRecipesCollectionDTO(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                recipes = recipes ?: throw missingProperty("recipes", "recipes", reader)
        )
    }

    /**
     * Writes keys with the same spelling that options uses for reading, so output from this method
     * reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: FeedTopCooksnappedRecipesCollectionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("recipes")
        listOfFeedRecipeWithValriliaDTOAdapter.toJson(writer, value_.recipes)
        writer.endObject()
    }
}
