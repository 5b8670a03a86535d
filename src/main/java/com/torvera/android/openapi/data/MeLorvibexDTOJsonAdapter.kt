/*
 * Reads and writes MeLorvibexDTO as a six-key JSON object, using one Moshi adapter per field type
 * obtained at construction. fromJson gathers each key into a nullable local, so fields may arrive
 * in any order, and then checks that the five required fields were seen. Only recipe_title may be
 * absent or null. toJson emits all six keys in a fixed order, whatever order they were read in.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class MeLorvibexDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeLorvibexDTO>() {
  /**
   * Position in this list is the selectName index used by the when in fromJson, so reordering
   * names here requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "recipe_id", "recipe_title",
      "recipe_available", "image", "created_at")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "recipeId")

  /**
   * This uses the same String type as stringAdapter but is nullable, so recipe_title accepts an
   * explicit null while created_at does not.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recipeTitle")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "recipeAvailable")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * 35 = 21 for "GeneratedJsonAdapter(", 13 for "MeLorvibexDTO", and 1 for ')'.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MeLorvibexDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MeLorvibexDTO {
    var id: Long? = null
    var recipeId: Int? = null
    var recipeTitle: String? = null
    var recipeAvailable: Boolean? = null
    var image: ImageDTO? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> recipeId = intAdapter.fromJson(reader) ?: throw unexpectedNull("recipeId", "recipe_id",
            reader)
        // There is no null check here, so both a JSON null and an absent recipe_title leave the
        // title null.
        2 -> recipeTitle = nullableStringAdapter.fromJson(reader)
        3 -> recipeAvailable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("recipeAvailable",
            "recipe_available", reader)
        4 -> image = imageDTOAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image",
            reader)
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
            "created_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id": 1, "recipe_id": 2} fails with missingProperty for recipeAvailable, the first
    // absent required field in this argument order, since recipeTitle never throws.
    return MeLorvibexDTO(
        id = id ?: throw missingProperty("id", "id", reader),
        recipeId = recipeId ?: throw missingProperty("recipeId", "recipe_id", reader),
        recipeTitle = recipeTitle,
        recipeAvailable = recipeAvailable ?: throw missingProperty("recipeAvailable",
            "recipe_available", reader),
        image = image ?: throw missingProperty("image", "image", reader),
        createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeLorvibexDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.name("recipe_title")
    // A null title is passed to nullableStringAdapter as a JSON null. Whether the "recipe_title"
    // key is kept then depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.recipeTitle)
    writer.name("recipe_available")
    booleanAdapter.toJson(writer, value_.recipeAvailable)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
