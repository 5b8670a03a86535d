/*
 * Reads and writes FeedFridgeIngredientsCarouselDTO as a JSON object with nine keys, passing each
 * value to a Moshi adapter for Long, String, Int or a list of FeedFridgeIngredientDTO. fromJson
 * scans keys in any order and fills nullable locals. It builds the DTO only after endObject, so a
 * missing key is reported once the whole object has been read. toJson writes the same nine keys in
 * the order the options list gives them.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.io.IOException

internal class FeedFridgeIngredientsCarouselDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedFridgeIngredientsCarouselDTO>() {
    /**
     * Each key's position is the number that fromJson's when branch expects. For example,
     * "max_ingredients_to_select" is index 6, and inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "ingredients_title",
        "recipes_title",
        "variations_title",
        "max_ingredients_to_select",
        "fridge_ingredients",
        "cta_title",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This adapter is shared by all five String properties, although it was requested under the
     * label "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxIngredientsToSelect")

    /**
     * Types.newParameterizedType builds List<FeedFridgeIngredientDTO> as a runtime type, because
     * List::class.java alone would lose the element type.
     */
    private val listOfFeedFridgeIngredientDTOAdapter: JsonAdapter<List<FeedFridgeIngredientDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FeedFridgeIngredientDTO::class.java),
        emptySet(),
        "fridgeIngredients",
    )

    /**
     * Keys may arrive in any order, and for a repeated key only the last occurrence is kept.
     */
    override fun fromJson(reader: JsonReader): FeedFridgeIngredientsCarouselDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var ingredientsTitle: String? = null
        var recipesTitle: String? = null
        var variationsTitle: String? = null
        var maxIngredientsToSelect: Int? = null
        var fridgeIngredients: List<FeedFridgeIngredientDTO>? = null
        var ctaTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The two-step null check sets the error: an explicit JSON null throws unexpectedNull
            // during the scan, and an absent key throws missingProperty at construction.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    ingredientsTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingredientsTitle", "ingredients_title", reader)
                }
                4 -> {
                    recipesTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipesTitle", "recipes_title", reader)
                }
                5 -> {
                    variationsTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variationsTitle", "variations_title", reader)
                }
                6 -> {
                    // A value that is not a whole number within Int range makes the underlying
                    // reader throw before the null check is reached.
                    maxIngredientsToSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxIngredientsToSelect", "max_ingredients_to_select", reader)
                }
                7 -> {
                    // An empty JSON array is accepted and yields an empty list, so only null or
                    // absence is rejected.
                    fridgeIngredients = listOfFeedFridgeIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fridgeIngredients", "fridge_ingredients", reader)
                }
                8 -> {
                    ctaTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle", "cta_title", reader)
                }
                -1 -> {
                    // For an unrecognised key, both its name and its entire value are consumed so
                    // that the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis either unwraps the collected value or throws missingProperty, naming both the
        // Kotlin property and its JSON key, for example ("ctaTitle", "cta_title").
        return FeedFridgeIngredientsCarouselDTO(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            ingredientsTitle ?: throw Util.missingProperty("ingredientsTitle", "ingredients_title", reader),
            recipesTitle ?: throw Util.missingProperty("recipesTitle", "recipes_title", reader),
            variationsTitle ?: throw Util.missingProperty("variationsTitle", "variations_title", reader),
            maxIngredientsToSelect ?: throw Util.missingProperty("maxIngredientsToSelect", "max_ingredients_to_select", reader),
            fridgeIngredients ?: throw Util.missingProperty("fridgeIngredients", "fridge_ingredients", reader),
            ctaTitle ?: throw Util.missingProperty("ctaTitle", "cta_title", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FeedFridgeIngredientsCarouselDTO?) {
        // A null DTO is refused, so callers needing nullable output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No per-field null checks are needed here, because all nine DTO properties are non-null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("ingredients_title")
        stringAdapter.toJson(writer, value.ingredientsTitle)
        writer.name("recipes_title")
        stringAdapter.toJson(writer, value.recipesTitle)
        writer.name("variations_title")
        stringAdapter.toJson(writer, value.variationsTitle)
        writer.name("max_ingredients_to_select")
        intAdapter.toJson(writer, value.maxIngredientsToSelect)
        writer.name("fridge_ingredients")
        listOfFeedFridgeIngredientDTOAdapter.toJson(writer, value.fridgeIngredients)
        writer.name("cta_title")
        stringAdapter.toJson(writer, value.ctaTitle)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(54) {
            // The capacity of 54 is the exact length: 21 for the prefix, 32 for the class name and
            // 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(").append("FeedFridgeIngredientsCarouselDTO").append(')')
        }
}
