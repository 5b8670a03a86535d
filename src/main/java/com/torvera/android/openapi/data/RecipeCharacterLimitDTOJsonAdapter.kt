/*
 * Reads and writes RecipeCharacterLimitDTO as a JSON object of ten integer fields using Moshi.
 * fromJson takes keys in whatever order they arrive and routes each one, by its index in options,
 * into a nullable local. It skips unknown keys, and only after endObject does it build the DTO,
 * failing if any of the ten is absent. toJson emits all ten keys in the declared order, using
 * snake_case names such as cooking_time for camelCase properties. One Int adapter from the Moshi
 * instance serves every field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeCharacterLimitDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCharacterLimitDTO>() {

    /**
     * Each entry's index is its branch number in fromJson, so 0 is title and 9 is advice.
     * Inserting a key in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "story", "serving", "cooking_time", "name",
            "quantity", "ingredient", "ingredient_headline", "step_description", "advice")

    /**
     * One adapter is enough because every property is Int. The "title" argument is only the field
     * name Moshi puts in lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): RecipeCharacterLimitDTO {
        // Nullable locals record whether each key has been seen. A default of 0 could not tell a
        // missing key from a real limit of zero.
        var title: Int? = null
        var story: Int? = null
        var serving: Int? = null
        var cookingTime: Int? = null
        var name: Int? = null
        var quantity: Int? = null
        var ingredient: Int? = null
        var ingredientHeadline: Int? = null
        var stepDescription: Int? = null
        var advice: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = intAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    story = intAdapter.fromJson(reader)
                    if (story == null) {
                        throw Util.unexpectedNull("story", "story", reader)
                    }
                }
                2 -> {
                    serving = intAdapter.fromJson(reader)
                    if (serving == null) {
                        throw Util.unexpectedNull("serving", "serving", reader)
                    }
                }
                3 -> {
                    cookingTime = intAdapter.fromJson(reader)
                    if (cookingTime == null) {
                        // The error names both the Kotlin property and the JSON key, here
                        // cookingTime and cooking_time, so the message points at the key in the
                        // payload.
                        throw Util.unexpectedNull("cookingTime", "cooking_time", reader)
                    }
                }
                4 -> {
                    name = intAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                5 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
                6 -> {
                    ingredient = intAdapter.fromJson(reader)
                    if (ingredient == null) {
                        throw Util.unexpectedNull("ingredient", "ingredient", reader)
                    }
                }
                7 -> {
                    ingredientHeadline = intAdapter.fromJson(reader)
                    if (ingredientHeadline == null) {
                        throw Util.unexpectedNull("ingredientHeadline", "ingredient_headline", reader)
                    }
                }
                8 -> {
                    stepDescription = intAdapter.fromJson(reader)
                    if (stepDescription == null) {
                        throw Util.unexpectedNull("stepDescription", "step_description", reader)
                    }
                }
                9 -> {
                    advice = intAdapter.fromJson(reader)
                    if (advice == null) {
                        throw Util.unexpectedNull("advice", "advice", reader)
                    }
                }
                -1 -> {
                    // Skipping the value as well as the name keeps the reader on the next key.
                    // Without skipValue, a nested object under an unknown key would be read as
                    // further keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated top to bottom, so the first absent field in this list is the one
        // reported. A payload missing only advice gets past every check above and throws
        // missingProperty for advice.
        return RecipeCharacterLimitDTO(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                story = story ?: throw Util.missingProperty("story", "story", reader),
                serving = serving ?: throw Util.missingProperty("serving", "serving", reader),
                cookingTime = cookingTime ?: throw Util.missingProperty("cookingTime", "cooking_time", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                ingredient = ingredient ?: throw Util.missingProperty("ingredient", "ingredient", reader),
                ingredientHeadline = ingredientHeadline ?: throw Util.missingProperty("ingredientHeadline", "ingredient_headline", reader),
                stepDescription = stepDescription ?: throw Util.missingProperty("stepDescription", "step_description", reader),
                advice = advice ?: throw Util.missingProperty("advice", "advice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCharacterLimitDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are always written, in this order, so output from toJson parses back
        // through fromJson into an equal DTO.
        writer.beginObject()
        writer.name("title")
        intAdapter.toJson(writer, value_.title)
        writer.name("story")
        intAdapter.toJson(writer, value_.story)
        writer.name("serving")
        intAdapter.toJson(writer, value_.serving)
        writer.name("cooking_time")
        intAdapter.toJson(writer, value_.cookingTime)
        writer.name("name")
        intAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("ingredient")
        intAdapter.toJson(writer, value_.ingredient)
        writer.name("ingredient_headline")
        intAdapter.toJson(writer, value_.ingredientHeadline)
        writer.name("step_description")
        intAdapter.toJson(writer, value_.stepDescription)
        writer.name("advice")
        intAdapter.toJson(writer, value_.advice)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 is the length of the built text: 21 for the prefix, 23 for the class
        // name and 1 for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("RecipeCharacterLimitDTO").append(')')
        }
    }
}
