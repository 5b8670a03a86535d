/*
 * Reads and writes RecipeCollectionEntryDTO as a JSON object with "type" and "recipe" keys. Each
 * key's value is handed to an adapter fetched from Moshi once in the constructor, while this class
 * walks the object, matches key names and assembles the result. Keys may come in any order and
 * unknown keys are skipped. A null value fails at once, while an absent key fails only after the
 * whole object is consumed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "FunctionName", "LongMethod",
    "LocalVariableType"
)
public class RecipeCollectionEntryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCollectionEntryDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe")

    /**
     * Turns the JSON string into the single enum constant; with Moshi's standard enum adapter, any
     * other string throws during parsing.
     */
    private val typeAdapter: JsonAdapter<RecipeCollectionEntryDTO.RecipeCollectionEntryType> =
            moshi.adapter(RecipeCollectionEntryDTO.RecipeCollectionEntryType::class.java, emptySet(), "type")

    private val recipeAndAuthorPreviewDTOAdapter: JsonAdapter<RecipeAndAuthorPreviewDTO> =
            moshi.adapter(RecipeAndAuthorPreviewDTO::class.java, emptySet(), "recipe")

    public override fun fromJson(reader: JsonReader): RecipeCollectionEntryDTO {
      var type: RecipeCollectionEntryDTO.RecipeCollectionEntryType? = null
      var recipe: RecipeAndAuthorPreviewDTO? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          1 -> recipe = recipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: 
              throw Util.unexpectedNull("recipe", "recipe", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return RecipeCollectionEntryDTO(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader)
      )
    }

    public override fun toJson(writer: JsonWriter, value_: RecipeCollectionEntryDTO?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // Output key order is fixed at "type" then "recipe", whatever order the parsed JSON had.
      writer.beginObject()
      writer.name("type")
      typeAdapter.toJson(writer, value_.type)
      writer.name("recipe")
      recipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.recipe)
      writer.endObject()
    }

    public override fun toString(): String {
      // 46 is 21 for "GeneratedJsonAdapter(", plus 24 for the class name, plus 1 for ')'.
      val builder = StringBuilder(46)
      builder.append("GeneratedJsonAdapter(").append("RecipeCollectionEntryDTO").append(')')
      return builder.toString()
    }
}
