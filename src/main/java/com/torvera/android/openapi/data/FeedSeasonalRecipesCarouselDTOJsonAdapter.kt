/*
 * Converts FeedSeasonalRecipesCarouselDTO to and from JSON with a Moshi JsonReader or JsonWriter.
 * The nested recipes array is delegated to a list adapter that decodes each element through
 * Moshi's FeedSeasonalRecipeDTO adapter. fromJson gathers keys into nullable locals and checks
 * required ones only after the object closes. toJson writes all seven keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedSeasonalRecipesCarouselDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedSeasonalRecipesCarouselDTO>() {
    /**
     * The index of each key must match its branch number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "subtitle",
        "search_query", "cta_title", "recipes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * This one instance is shared by subtitle and search_query. stringAdapter likewise serves
     * type, title and cta_title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subtitle")

    /**
     * Any element that fails to decode, such as a recipe missing "id", aborts the whole carousel.
     * No partial list is returned.
     */
    private val listOfFeedSeasonalRecipeDTOAdapter: JsonAdapter<List<FeedSeasonalRecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FeedSeasonalRecipeDTO::class.java), emptySet(), "recipes")

    /**
     * Reads one JSON object into a carousel, or throws if a required key is null or missing.
     */
    public override fun fromJson(reader: JsonReader): FeedSeasonalRecipesCarouselDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var searchQuery: String? = null
        var ctaTitle: String? = null
        var recipes: List<FeedSeasonalRecipeDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)

                // Unlike the recipe's own title, the carousel title is required, so "title": null
                // throws here.
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                // A null or absent subtitle or search_query leaves the local null with no error.
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> searchQuery = nullableStringAdapter.fromJson(reader)
                5 -> ctaTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle",
                        "cta_title", reader)

                // "recipes": [] gives an empty list, which is valid.
                6 -> recipes = listOfFeedSeasonalRecipeDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recipes", "recipes", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is skipped whole, so extra fields from the server
                    // never break parsing.
                    reader.skipValue()
                }
            }
        }
        // Confirms the object closed, so the reader is left just past it.
        reader.endObject()
        // Example: {"id":1,"type":"c","title":"Autumn","cta_title":"See all","recipes":[]} yields
        // subtitle = null, searchQuery = null and an empty recipes list. Leaving out cta_title
        // throws missingProperty naming both ctaTitle and cta_title.
        return FeedSeasonalRecipesCarouselDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            searchQuery = searchQuery,
            ctaTitle = ctaTitle ?: throw Util.missingProperty("ctaTitle", "cta_title", reader),
            recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
        )
    }

    /**
     * Rejects a null value; wrap this adapter with nullSafe() when null must be written.
     */
    public override fun toJson(writer: JsonWriter, value_: FeedSeasonalRecipesCarouselDTO?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Recipes are written through the list adapter, which uses each element's adapter.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("search_query")
        nullableStringAdapter.toJson(writer, value_.searchQuery)
        writer.name("cta_title")
        stringAdapter.toJson(writer, value_.ctaTitle)
        writer.name("recipes")
        listOfFeedSeasonalRecipeDTOAdapter.toJson(writer, value_.recipes)
        writer.endObject()
    }

    /**
     * Capacity 52 is 21 chars for "GeneratedJsonAdapter(", 30 for the class name and 1 for ')'.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("FeedSeasonalRecipesCarouselDTO").append(')')
    }
}
