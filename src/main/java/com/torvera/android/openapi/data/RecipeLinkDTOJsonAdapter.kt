/*
 * Reads and writes RecipeLinkDTO as a JSON object with the keys type, id, target_recipe and
 * target_tip. fromJson gathers each known key into a local variable, requires type and id to be
 * non-null, and builds the DTO after endObject. toJson writes the four keys in that same order.
 * The nested target_recipe and target_tip objects go to the adapters Moshi resolves for
 * RecipePreviewDTO and TipDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecipeLinkDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeLinkDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "target_recipe",
            "target_tip")

    private val typeAdapter: JsonAdapter<RecipeLinkDTO.Type> = moshi.adapter(RecipeLinkDTO.Type::class.java,
            emptySet(), "type")

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    private val nullableRecipePreviewDTOAdapter: JsonAdapter<RecipePreviewDTO?> =
            moshi.adapter(RecipePreviewDTO::class.java, emptySet(), "targetRecipe")

    private val nullableTipDTOAdapter: JsonAdapter<TipDTO?> = moshi.adapter(TipDTO::class.java,
            emptySet(), "targetTip")

    @Suppress("NullableProblems")
    public override fun fromJson(reader: JsonReader): RecipeLinkDTO {
        var type: RecipeLinkDTO.Type? = null
        var id: kotlin.Int? = null
        var targetRecipe: RecipePreviewDTO? = null
        var targetTip: TipDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A string that is not a Type name fails inside the delegate, while an
                    // explicit null fails here.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    // Both targets may be null or absent, and nothing here requires exactly one of
                    // them to be set.
                    targetRecipe = nullableRecipePreviewDTOAdapter.fromJson(reader)
                }
                3 -> {
                    targetTip = nullableTipDTOAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"recipe_link","id":5,"target_tip":{...}} gives targetRecipe = null
        // and a targetTip built from the nested object. Without "id", construction throws a
        // missing-property error.
        return RecipeLinkDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            targetRecipe = targetRecipe,
            targetTip = targetTip
        )
    }

    @Suppress("NullableProblems")
    public override fun toJson(writer: JsonWriter, value_: RecipeLinkDTO?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("target_recipe")
        nullableRecipePreviewDTOAdapter.toJson(writer, value_.targetRecipe)
        writer.name("target_tip")
        nullableTipDTOAdapter.toJson(writer, value_.targetTip)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RecipeLinkDTO").append(')')
    }
}
