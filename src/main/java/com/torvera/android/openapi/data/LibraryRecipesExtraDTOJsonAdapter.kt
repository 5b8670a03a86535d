/*
 * Reads and writes LibraryRecipesExtraDTO as a JSON object with Moshi, mapping each snake_case key
 * to its property. The per-field adapters are fetched from the Moshi instance once, when the
 * adapter is built. fromJson collects fields into nullable locals and builds the DTO only after
 * the whole object has been read. toJson writes the six keys in a fixed order. Only
 * translated_metadata_dictionary may be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LibraryRecipesExtraDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryRecipesExtraDTO>() {
    /**
     * The key order matters because selectName returns the position of the matched key, so index 0
     * is total_count and 5 is goto_recipe_ids, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total_count", "links", "translated_recipes",
            "translated_metadata_dictionary", "bookmarked_recipe_ids", "goto_recipe_ids")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCount")

    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
        moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")

    private val mapOfStringTranslatedRecipePreviewDTOAdapter:
            JsonAdapter<Map<String, TranslatedRecipePreviewDTO>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            TranslatedRecipePreviewDTO::class.java), emptySet(), "translatedRecipes")

    private val nullableMapOfStringTranslatedMetadataDTOAdapter:
            JsonAdapter<Map<String, TranslatedMetadataDTO>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            TranslatedMetadataDTO::class.java), emptySet(), "translatedMetadataDictionary")

    /**
     * Both ID lists share this adapter, and the element type is the boxed Integer because list
     * elements cannot be primitives.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "bookmarkedRecipeIds")

    /**
     * A required key given as JSON null throws at once through unexpectedNull, while a required
     * key that never appears throws missingProperty after the loop. If a key repeats, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): LibraryRecipesExtraDTO {
        var totalCount: Int? = null
        var links: OffsetPaginationLinksDTO? = null
        var translatedRecipes: Map<String, TranslatedRecipePreviewDTO>? = null
        var translatedMetadataDictionary: Map<String, TranslatedMetadataDTO>? = null
        var bookmarkedRecipeIds: List<Int>? = null
        var gotoRecipeIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                    "total_count", reader)
                1 -> links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                    "links", reader)
                2 -> translatedRecipes = mapOfStringTranslatedRecipePreviewDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translatedRecipes", "translated_recipes", reader)
                // There is no null check here, so an explicit null and a missing key both leave
                // this property null.
                3 -> translatedMetadataDictionary = nullableMapOfStringTranslatedMetadataDTOAdapter.fromJson(reader)
                4 -> bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
                5 -> gotoRecipeIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gotoRecipeIds", "goto_recipe_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value must be skipped to keep the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with total_count, links and both lists but no translated_recipes
        // throws missingProperty for translatedRecipes here, while a missing
        // translated_metadata_dictionary yields a DTO with that field null.
        return LibraryRecipesExtraDTO(
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader),
            translatedRecipes = translatedRecipes ?: throw Util.missingProperty("translatedRecipes",
            "translated_recipes", reader),
            translatedMetadataDictionary = translatedMetadataDictionary,
            bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds",
            "bookmarked_recipe_ids", reader),
            gotoRecipeIds = gotoRecipeIds ?: throw Util.missingProperty("gotoRecipeIds",
            "goto_recipe_ids", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls must use the
     * nullSafe form of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: LibraryRecipesExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("translated_recipes")
        mapOfStringTranslatedRecipePreviewDTOAdapter.toJson(writer, value_.translatedRecipes)
        writer.name("translated_metadata_dictionary")
        // The name is always written, and whether a null dictionary then appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        nullableMapOfStringTranslatedMetadataDTOAdapter.toJson(writer,
                value_.translatedMetadataDictionary)
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.name("goto_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.gotoRecipeIds)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact label length: 21 characters for the prefix, 22 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LibraryRecipesExtraDTO").append(')')
    }
}
