/*
 * Converts between JSON objects and RecipeWithContextualRecipeSearchMetadataResultExtraDTO with
 * Moshi's streaming reader and writer. The constructor gets one delegate adapter per distinct
 * field type from the Moshi instance. fromJson matches each key against a prebuilt name table and
 * hands its value to the matching delegate. Only after the whole object is read does it check that
 * every required field was seen. toJson writes all eight keys in a fixed order through the same
 * delegates.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeWithContextualRecipeSearchMetadataResultExtraDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeWithContextualRecipeSearchMetadataResultExtraDTO>() {

    /**
     * Positions here are the indices selectName returns, so this order must match the when
     * branches in fromJson: 0 is spelling_suggestions and 7 is links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("spelling_suggestions",
            "suggestion_type", "common_ingredients", "query_type", "bookmarked_recipes",
            "cooking_histories", "total_count", "links")

    /**
     * Shared by spelling_suggestions and common_ingredients; Moshi uses the property name passed
     * here when it reports a failure to build this adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "spellingSuggestions")

    /**
     * Serves both suggestion_type and query_type, which may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "suggestionType")

    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RecipeDTO::class.java),
            emptySet(), "bookmarkedRecipes")

    private val listOfCookingHistoryDTOAdapter: JsonAdapter<List<CookingHistoryDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CookingHistoryDTO::class.java),
            emptySet(), "cookingHistories")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalCount")

    private val linkDTOAdapter: JsonAdapter<LinkDTO> = moshi.adapter(LinkDTO::class.java,
            emptySet(), "links")

    override fun fromJson(reader: JsonReader):
            RecipeWithContextualRecipeSearchMetadataResultExtraDTO {
        // Each slot starts as null, meaning "not yet seen", so a missing key can be detected after
        // the loop; a key that appears twice keeps its last value.
        var spellingSuggestions: List<String>? = null
        var suggestionType: String? = null
        var commonIngredients: List<String>? = null
        var queryType: String? = null
        var bookmarkedRecipes: List<RecipeDTO>? = null
        var cookingHistories: List<CookingHistoryDTO>? = null
        var totalCount: Int? = null
        var links: LinkDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known name and returns its index, or returns -1 and leaves an
            // unknown name unread.
            when (reader.selectName(options)) {
                // A null result for any non-nullable field fails here at once with unexpectedNull,
                // which names both the Kotlin property and the JSON key.
                0 -> spellingSuggestions = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("spellingSuggestions",
                		"spelling_suggestions", reader)
                1 -> suggestionType = nullableStringAdapter.fromJson(reader)
                2 -> commonIngredients = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("commonIngredients",
                		"common_ingredients", reader)
                3 -> queryType = nullableStringAdapter.fromJson(reader)
                4 -> bookmarkedRecipes = listOfRecipeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bookmarkedRecipes",
                		"bookmarked_recipes", reader)
                5 -> cookingHistories = listOfCookingHistoryDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cookingHistories",
                		"cooking_histories", reader)
                6 -> totalCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalCount",
                		"total_count", reader)
                7 -> links = linkDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("links",
                		"links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so an unknown entry like {"extra": {"a": 1}}
                    // is dropped whole and the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any required field still null here was never present, so missingProperty is thrown. For
        // example, an object holding only total_count fails on spelling_suggestions, the first
        // check. Absent optional strings simply become null.
        return RecipeWithContextualRecipeSearchMetadataResultExtraDTO(
	    spellingSuggestions ?: throw Util.missingProperty("spellingSuggestions",
	    		"spelling_suggestions", reader),
	    suggestionType,
	    commonIngredients ?: throw Util.missingProperty("commonIngredients",
	    		"common_ingredients", reader),
	    queryType,
	    bookmarkedRecipes ?: throw Util.missingProperty("bookmarkedRecipes",
	    		"bookmarked_recipes", reader),
	    cookingHistories ?: throw Util.missingProperty("cookingHistories",
	    		"cooking_histories", reader),
	    totalCount ?: throw Util.missingProperty("totalCount",
	    		"total_count", reader),
	    links ?: throw Util.missingProperty("links", "links", reader)
	)
    }

    override fun toJson(writer: JsonWriter,
            value: RecipeWithContextualRecipeSearchMetadataResultExtraDTO?) {
        // A null value cannot be written as an object; callers that need null output must use the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spelling_suggestions")
        listOfStringAdapter.toJson(writer, value.spellingSuggestions)
        writer.name("suggestion_type")
        // For a null suggestion_type the string adapter writes a JSON null, and the writer's
        // serializeNulls setting decides whether the key is kept.
        nullableStringAdapter.toJson(writer, value.suggestionType)
        writer.name("common_ingredients")
        listOfStringAdapter.toJson(writer, value.commonIngredients)
        writer.name("query_type")
        nullableStringAdapter.toJson(writer, value.queryType)
        writer.name("bookmarked_recipes")
        listOfRecipeDTOAdapter.toJson(writer, value.bookmarkedRecipes)
        writer.name("cooking_histories")
        listOfCookingHistoryDTOAdapter.toJson(writer, value.cookingHistories)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("links")
        linkDTOAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipeWithContextualRecipeSearchMetadataResultExtraDTO)"
    }
}
