/*
 * Converts RecipeImportDTO to and from JSON with Moshi. fromJson reads the object's keys in any
 * order into nullable locals and skips unknown keys. Only after the closing brace does it check
 * that the five required fields were present, and then it calls the constructor. The nested
 * created_recipe object goes to the adapter Moshi supplies for RecipeImportCreatedRecipeDTO, and
 * state goes to the one for the State enum. toJson writes all six keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@OptIn(ExperimentalStdlibApi::class)
public class RecipeImportDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipeImportDTO>() {
  /**
   * Positions in this list are the numbers matched in fromJson's when, so "created_at" gives 3;
   * unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "source_type", "state",
      "created_at", "updated_at", "created_recipe")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by source_type, created_at and updated_at, all of which are required and non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceType")

  private val stateAdapter: JsonAdapter<RecipeImportDTO.State> =
      moshi.adapter(RecipeImportDTO.State::class.java, emptySet(), "state")

  private val nullableRecipeImportCreatedRecipeDTOAdapter:
      JsonAdapter<RecipeImportCreatedRecipeDTO?> =
      moshi.adapter(RecipeImportCreatedRecipeDTO::class.java, emptySet(), "createdRecipe")

  public override fun fromJson(reader: JsonReader): RecipeImportDTO {
    var id: Int? = null
    var sourceType: String? = null
    var state: RecipeImportDTO.State? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var createdRecipe: RecipeImportCreatedRecipeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any required key fails here with unexpectedNull; an absent key fails
          // with missingProperty after endObject.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          sourceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceType",
              "source_type", reader)
        }
        2 -> {
          state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        3 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        4 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updated_at", reader)
        }
        // created_recipe may be null or absent, and both cases leave createdRecipe null.
        5 -> createdRecipe = nullableRecipeImportCreatedRecipeDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in this order, so the first missing one listed here is the one
    // reported.
    return RecipeImportDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceType = sourceType ?: throw Util.missingProperty("sourceType", "source_type", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        createdRecipe = createdRecipe,
    )
  }

  /**
   * A null value throws rather than writing JSON null; callers that need null output wrap the
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RecipeImportDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("source_type")
    stringAdapter.toJson(writer, value_.sourceType)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("created_recipe")
    nullableRecipeImportCreatedRecipeDTOAdapter.toJson(writer, value_.createdRecipe)
    writer.endObject()
  }

  /**
   * 37 equals the length of the finished text.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecipeImportDTO").append(')') }
}
