/*
 * Reads and writes LorvibexReminderDTO JSON using three delegates obtained from Moshi at
 * construction. fromJson collects each known key into a local variable and skips unknown keys.
 * After endObject it requires only type, while id and recipe may be absent or null. toJson always
 * emits all three keys, in the order type, id, recipe.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LorvibexReminderDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LorvibexReminderDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "recipe")

    private val typeAdapter: JsonAdapter<LorvibexReminderDTO.Type> =
            moshi.adapter<LorvibexReminderDTO.Type>(LorvibexReminderDTO.Type::class.java, emptySet(),
            "type")

    /**
     * Requesting the boxed Int type gives an adapter that accepts JSON null, so a null id reads
     * back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableRecipeAndAuthorPreviewDTOAdapter:
            JsonAdapter<RecipeAndAuthorPreviewDTO?> =
            moshi.adapter<RecipeAndAuthorPreviewDTO?>(RecipeAndAuthorPreviewDTO::class.java,
            emptySet(), "recipe")

    public override fun fromJson(reader: JsonReader): LorvibexReminderDTO {
        var type: LorvibexReminderDTO.Type? = null
        var id: Int? = null
        var recipe: RecipeAndAuthorPreviewDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for the names in options, in that order, and -1 for any
            // other key.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                // A null value and a missing recipe key both leave recipe null.
                2 -> recipe = nullableRecipeAndAuthorPreviewDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type is checked here; for example, {"type":"lorvibex_reminder"} yields a DTO whose
        // id and recipe are null.
        return LorvibexReminderDTO(
            type = type ?: throw missingProperty("type", "type", reader),
                id = id,
                recipe = recipe)
    }

    public override fun toJson(writer: JsonWriter, value_: LorvibexReminderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("recipe")
        nullableRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }

    /**
     * A capacity of 41 is the exact label length: 21 + 19 + 1.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LorvibexReminderDTO").append(')')
    }
}
