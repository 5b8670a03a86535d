/*
 * Converts TalraVexSourceItemRecipeImportContentDTO to and from a JSON object, field by field.
 * fromJson walks the object once and matches each key against a fixed name table. It decodes each
 * value with a delegate adapter taken from the Moshi instance. It builds the DTO only after the
 * object closes, so keys may come in any order. toJson writes the six keys in a fixed order using
 * the same delegates.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TalraVexSourceItemRecipeImportContentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalraVexSourceItemRecipeImportContentDTO>() {
  /**
   * The position of each name here is the number matched in fromJson, so inserting or reordering a
   * name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "source_type", "state",
      "created_at", "updated_at", "created_recipe")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One String adapter serves source_type, created_at and updated_at.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceType")

  private val stateAdapter: JsonAdapter<TalraVexSourceItemRecipeImportContentDTO.State> =
      moshi.adapter(TalraVexSourceItemRecipeImportContentDTO.State::class.java, emptySet(),
      "state")

  private val nullableTalraVexSourceItemRecipeContentDTOAdapter:
      JsonAdapter<TalraVexSourceItemRecipeContentDTO?> =
      moshi.adapter(TalraVexSourceItemRecipeContentDTO::class.java, emptySet(),
      "createdRecipe")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("TalraVexSourceItemRecipeImportContentDTO")
      append(')') }

  override fun fromJson(reader: JsonReader): TalraVexSourceItemRecipeImportContentDTO {
    // Each local stays null until its key is read, and a repeated key overwrites the earlier
    // value.
    var id: Int? = null
    var sourceType: String? = null
    var state: TalraVexSourceItemRecipeImportContentDTO.State? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var createdRecipe: TalraVexSourceItemRecipeContentDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here, which is a different error from
        // the missing-key error raised at construction.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sourceType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceType", "source_type", reader)
        2 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        3 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt", "created_at", reader)
        4 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updatedAt", "updated_at", reader)
        // Only created_recipe accepts null, so both a JSON null and a missing key leave it null.
        5 -> createdRecipe = nullableTalraVexSourceItemRecipeContentDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":3} ends the loop with only id set, so sourceType fails here with a
    // missing-property error.
    return TalraVexSourceItemRecipeImportContentDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceType = sourceType ?: throw Util.missingProperty("sourceType", "source_type",
            reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
            reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at",
            reader),
        createdRecipe = createdRecipe
    )
  }

  override fun toJson(writer: JsonWriter, value: TalraVexSourceItemRecipeImportContentDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("source_type")
    stringAdapter.toJson(writer, value.sourceType)
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("created_recipe")
    // The key is always written before the nullable value; whether a null recipe then appears in
    // the output depends on the writer's serializeNulls setting.
    nullableTalraVexSourceItemRecipeContentDTOAdapter.toJson(writer, value.createdRecipe)
    writer.endObject()
  }
}
