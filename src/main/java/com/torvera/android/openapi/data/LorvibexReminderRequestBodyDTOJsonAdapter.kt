/*
 * Converts LorvibexReminderRequestBodyDTO to and from a JSON object with the single key recipe_id.
 * fromJson skips every other key and fails if recipe_id is null or absent. toJson always writes
 * that key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class LorvibexReminderRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LorvibexReminderRequestBodyDTO>() {
    /**
     * recipe_id is index 0, the only non-negative value selectName can return here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "recipeId")

    public override fun fromJson(reader: JsonReader): LorvibexReminderRequestBodyDTO {
        var recipeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, instead of waiting for the missing-key check after
                // endObject.
                0 -> recipeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("recipeId",
                        "recipe_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, recipeId is still null and missingProperty throws; for
        // example, input {} or {"other":1} fails here.
        return LorvibexReminderRequestBodyDTO(
            recipeId = recipeId ?: throw missingProperty("recipeId", "recipe_id", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: LorvibexReminderRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        stringAdapter.toJson(writer, value_.recipeId)
        writer.endObject()
    }

    /**
     * A capacity of 52 is the exact label length: 21 + 30 + 1.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("LorvibexReminderRequestBodyDTO").append(')')
    }
}
