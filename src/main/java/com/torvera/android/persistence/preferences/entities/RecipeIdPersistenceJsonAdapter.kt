/*
 * Reads and writes a RecipeIdPersistence as a JSON object holding one string under "recipe_id".
 * Other keys are skipped on read, and a missing or null id makes reading fail.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RecipeIdPersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeIdPersistence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recipeId")

    override fun fromJson(reader: JsonReader): RecipeIdPersistence {
        var recipeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "recipe_id" key keeps its last value; {"recipe_id": null} throws
                // here, before the object is finished.
                0 -> recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "recipe_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key's whole value, nested arrays or objects included,
                    // so {"x": [1], "recipe_id": "a"} still yields id "a".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when no "recipe_id" key matched, so an empty object is rejected rather than given
        // a default id.
        return RecipeIdPersistence(recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader))
    }

    override fun toJson(writer: JsonWriter, value: RecipeIdPersistence?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        stringAdapter.toJson(writer, value.recipeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecipeIdPersistence)"
}
