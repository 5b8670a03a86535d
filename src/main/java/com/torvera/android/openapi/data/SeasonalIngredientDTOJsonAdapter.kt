/*
 * Converts SeasonalIngredientDTO to and from a JSON object with Moshi, handing each field's value
 * to a child adapter that is built once from the Moshi instance passed to the constructor. Reading
 * matches each key to an index in the options table, stores the decoded value in a nullable local,
 * and builds the DTO only after the whole object has been read. At that point each required field
 * that is still null raises an error. Writing emits all twelve keys in one fixed order, using the
 * same child adapters, so a written object can be read back by the same adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeasonalIngredientDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeasonalIngredientDTO>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on it, so reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "id",
        "name",
        "season",
        "search_query",
        "description",
        "image",
        "suggested_methods",
        "suggested_pairs",
        "recipes",
        "other_ingredients",
        "mentions")

    private val typeAdapter: JsonAdapter<SeasonalIngredientDTO.Type> =
        moshi.adapter(SeasonalIngredientDTO.Type::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One String adapter serves name, season, search_query and description; the "name" argument is
     * only a label Moshi uses in error paths.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * This is the only adapter whose result may be null, and it is shared by suggested_methods and
     * suggested_pairs, which are the two optional fields of the DTO.
     */
    private val nullableSeasonalIngredientSuggestionDTOAdapter: JsonAdapter<SeasonalIngredientSuggestionDTO?> =
        moshi.adapter(SeasonalIngredientSuggestionDTO::class.java, emptySet(), "suggestedMethods")

    private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipeDTO::class.java),
            emptySet(), "recipes")

    private val listOfSeasonalIngredientPreviewDTOAdapter:
            JsonAdapter<List<SeasonalIngredientPreviewDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SeasonalIngredientPreviewDTO::class.java), emptySet(), "otherIngredients")

    private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java),
            emptySet(), "mentions")

    override fun fromJson(reader: JsonReader): SeasonalIngredientDTO {
        var type: SeasonalIngredientDTO.Type? = null
        var id: Int? = null
        var name: String? = null
        var season: String? = null
        var searchQuery: String? = null
        var description: String? = null
        var image: ImageDTO? = null
        var suggestedMethods: SeasonalIngredientSuggestionDTO? = null
        var suggestedPairs: SeasonalIngredientSuggestionDTO? = null
        var recipes: List<RecipeDTO>? = null
        var otherIngredients: List<SeasonalIngredientPreviewDTO>? = null
        var mentions: List<MentionDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1; if a key repeats, the later value overwrites the
            // earlier one in the local.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // a key that never appears is caught after the loop with missingProperty, so the
                // two cases give different errors.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                3 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season",
                    "season", reader)
                4 -> searchQuery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "searchQuery", "search_query", reader)
                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader)
                6 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                    "image", reader)
                // A JSON null is stored as is, so both an explicit null and an absent key leave
                // suggestedMethods null in the result.
                7 -> suggestedMethods = nullableSeasonalIngredientSuggestionDTOAdapter.fromJson(reader)
                8 -> suggestedPairs = nullableSeasonalIngredientSuggestionDTOAdapter.fromJson(reader)
                9 -> recipes = listOfRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recipes", "recipes", reader)
                10 -> otherIngredients = listOfSeasonalIngredientPreviewDTOAdapter.fromJson(reader)
                    ?: throw
                    Util.unexpectedNull("otherIngredients", "other_ingredients", reader)
                11 -> mentions = listOfMentionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mentions", "mentions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume the unknown name, so skipName must run first, and
                    // skipValue then discards the whole value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so input such as {"type":…,"id":1}
        // fails on the first absent field in constructor order, here name, with
        // missingProperty("name", "name").
        return SeasonalIngredientDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader),
            searchQuery = searchQuery ?: throw Util.missingProperty("searchQuery", "search_query",
                reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            suggestedMethods = suggestedMethods,
            suggestedPairs = suggestedPairs,
            recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
            otherIngredients = otherIngredients ?: throw Util.missingProperty("otherIngredients",
                "other_ingredients", reader),
            mentions = mentions ?: throw Util.missingProperty("mentions", "mentions", reader)
        )
    }

    /**
     * Kotlin cannot hold null in a non-null field, so a null top-level value is rejected outright,
     * and callers who need null output must use the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: SeasonalIngredientDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("season")
        stringAdapter.toJson(writer, value_.season)
        writer.name("search_query")
        stringAdapter.toJson(writer, value_.searchQuery)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.name("suggested_methods")
        nullableSeasonalIngredientSuggestionDTOAdapter.toJson(writer, value_.suggestedMethods)
        writer.name("suggested_pairs")
        nullableSeasonalIngredientSuggestionDTOAdapter.toJson(writer, value_.suggestedPairs)
        writer.name("recipes")
        listOfRecipeDTOAdapter.toJson(writer, value_.recipes)
        writer.name("other_ingredients")
        listOfSeasonalIngredientPreviewDTOAdapter.toJson(writer, value_.otherIngredients)
        writer.name("mentions")
        listOfMentionDTOAdapter.toJson(writer, value_.mentions)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 21 for "SeasonalIngredientDTO" and 1 for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SeasonalIngredientDTO").append(')')
    }
}
