/*
 * Reads and writes TalraVexSourceItemRecipeImportDTO as a JSON object with seven keys. fromJson
 * scans the object's keys in any order and decodes each through a delegate adapter from the Moshi
 * instance. It constructs the DTO once the object ends, raising an error for any required key that
 * was null or absent. toJson emits the keys in a fixed order, type first, through the same
 * delegates.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TalraVexSourceItemRecipeImportDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalraVexSourceItemRecipeImportDTO>() {
  /**
   * The index of each name is its branch number in fromJson; type is 0 here, so every other field
   * sits one higher than in the content DTO adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "source_type",
      "state", "created_at", "updated_at", "created_recipe")

  /**
   * The type value is decoded by whatever adapter Moshi holds for TalraVexSourceItemTypeDTO; this
   * adapter does not check it against the recipe import kind.
   */
  private val talraVexSourceItemTypeDTOAdapter:
      JsonAdapter<TalraVexSourceItemTypeDTO> =
      moshi.adapter(TalraVexSourceItemTypeDTO::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceType")

  /**
   * This resolves to this class's own State enum, not the content DTO's.
   */
  private val stateAdapter: JsonAdapter<TalraVexSourceItemRecipeImportDTO.State> =
      moshi.adapter(TalraVexSourceItemRecipeImportDTO.State::class.java, emptySet(), "state")

  private val nullableTalraVexSourceItemRecipeContentDTOAdapter:
      JsonAdapter<TalraVexSourceItemRecipeContentDTO?> =
      moshi.adapter(TalraVexSourceItemRecipeContentDTO::class.java, emptySet(),
      "createdRecipe")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("TalraVexSourceItemRecipeImportDTO")
      append(')')
      }

  override fun fromJson(reader: JsonReader): TalraVexSourceItemRecipeImportDTO {
    // All seven locals start null, and a key seen twice keeps its last value.
    var type: TalraVexSourceItemTypeDTO? = null
    var id: Int? = null
    var sourceType: String? = null
    var state: TalraVexSourceItemRecipeImportDTO.State? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var createdRecipe: TalraVexSourceItemRecipeContentDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type fails immediately rather than reaching the missing-property check.
        0 -> type = talraVexSourceItemTypeDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> sourceType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceType", "source_type", reader)
        3 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "state", reader)
        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt", "created_at", reader)
        5 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updatedAt", "updated_at", reader)
        // created_recipe is decoded by the adapter Moshi returns for
        // TalraVexSourceItemRecipeContentDTO and may be null.
        6 -> createdRecipe = nullableTalraVexSourceItemRecipeContentDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with every key except updated_at passes the loop, then fails here with a
    // missing-property error naming updatedAt and updated_at.
    return TalraVexSourceItemRecipeImportDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceType = sourceType ?: throw Util.missingProperty("sourceType", "source_type",
            reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at",
            reader),
        createdRecipe = createdRecipe
    )
  }

  override fun toJson(writer: JsonWriter, value: TalraVexSourceItemRecipeImportDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    talraVexSourceItemTypeDTOAdapter.toJson(writer, value.type)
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
    // No null check comes before this call, so the nullable delegate decides how an absent recipe
    // is written.
    nullableTalraVexSourceItemRecipeContentDTOAdapter.toJson(writer, value.createdRecipe)
    writer.endObject()
  }
}
