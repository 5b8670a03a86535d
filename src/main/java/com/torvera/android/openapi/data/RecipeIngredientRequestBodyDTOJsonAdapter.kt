/*
 * Converts RecipeIngredientRequestBodyDTO to and from a JSON object with eight keys. fromJson
 * reads the object once, sends each known key to a delegate adapter by its index in options, and
 * keeps the results in local nullable variables. The DTO is built only after endObject, so
 * required fields are checked at the end. toJson writes all eight keys in a fixed order through
 * the same delegates. The delegates are resolved once, when this adapter is built from the given
 * Moshi instance.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RecipeIngredientRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeIngredientRequestBodyDTO>() {
    /**
     * The order here matters. selectName returns a key's position in this list, and the when
     * branches in fromJson rely on it, so 0 is "id" and 7 is "_destroy".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "quantity",
            "quantity_and_name", "headline", "recipe_links", "position", "_destroy")

    private val nullableLongAdapter: JsonAdapter<kotlin.Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * This adapter is shared by name, quantity and quantity_and_name. In the same way,
     * booleanAdapter is shared by headline and _destroy.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "headline")

    /**
     * Each list element is read and written by whatever adapter Moshi resolves for
     * RecipeLinkRequestBodyDTO.
     */
    private val listOfRecipeLinkRequestBodyDTOAdapter:
            JsonAdapter<kotlin.collections.List<RecipeLinkRequestBodyDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipeLinkRequestBodyDTO::class.java), emptySet(), "talviLia")

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java,
            emptySet(), "position")

    @Suppress("NullableProblems")
    public override fun fromJson(reader: JsonReader): RecipeIngredientRequestBodyDTO {
        // Optional fields start as null and stay null if their key is absent. For required fields,
        // null here only means the key has not been seen yet.
        var id: kotlin.Long? = null
        var name: kotlin.String? = null
        var quantity: kotlin.String? = null
        var quantityAndName: kotlin.String? = null
        var headline: kotlin.Boolean? = null
        var talviLia: kotlin.collections.List<RecipeLinkRequestBodyDTO>? = null
        var position: kotlin.Int? = null
        var destroy: kotlin.Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    quantity = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    quantityAndName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // For a required field, a JSON null fails at once with the key named in the
                    // error, and nothing is stored. A repeated key overwrites the earlier value.
                    headline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
                            "headline", reader)
                }
                5 -> {
                    talviLia = listOfRecipeLinkRequestBodyDTOAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("talviLia", "recipe_links", reader)
                }
                6 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                            "position", reader)
                }
                7 -> {
                    destroy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destroy",
                            "_destroy", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"headline":true,"recipe_links":[],"position":2,"_destroy":false} gives a
        // DTO whose id, name, quantity and quantityAndName are null. If "position" is dropped, the
        // elvis on position throws a missing-property error.
        return RecipeIngredientRequestBodyDTO(
            id = id,
            name = name,
            quantity = quantity,
            quantityAndName = quantityAndName,
            headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
            talviLia = talviLia ?: throw Util.missingProperty("talviLia", "recipe_links",
                    reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            destroy = destroy ?: throw Util.missingProperty("destroy", "_destroy", reader)
        )
    }

    @Suppress("NullableProblems")
    public override fun toJson(writer: JsonWriter, value_: RecipeIngredientRequestBodyDTO?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the optional ones are written even
        // when null. Whether a null-valued key survives in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("quantity_and_name")
        nullableStringAdapter.toJson(writer, value_.quantityAndName)
        writer.name("headline")
        booleanAdapter.toJson(writer, value_.headline)
        writer.name("recipe_links")
        listOfRecipeLinkRequestBodyDTOAdapter.toJson(writer, value_.talviLia)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("_destroy")
        booleanAdapter.toJson(writer, value_.destroy)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RecipeIngredientRequestBodyDTO").append(')')
    }
}
