/*
 * Converts a RecipeCollectionWithRecipesDTO to and from a JSON object with six required members,
 * using adapters that Moshi supplies when this adapter is built. fromJson collects each member
 * into a nullable local and builds the DTO only after the object ends, so the input may list
 * members in any order. Unknown keys are skipped. An explicit null for any member fails at once,
 * while an absent member fails when the DTO is built. toJson always writes all six members in a
 * fixed order under their snake_case names.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeCollectionWithRecipesDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeCollectionWithRecipesDTO>() {
  /**
   * Each name's position in this list is the number matched in fromJson's when branches, so
   * reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name",
      "entries_count", "collection_type", "recipes")

  private val typeAdapter: JsonAdapter<RecipeCollectionWithRecipesDTO.Type> =
      moshi.adapter<RecipeCollectionWithRecipesDTO.Type>(RecipeCollectionWithRecipesDTO.Type::class.java,
      emptySet(), "type")

  /**
   * This adapter is reused for both id and entries_count, and stringAdapter is likewise reused for
   * name and collection_type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Types.newParameterizedType gives Moshi the full List<RecipePreviewDTO> type, so each array
   * element is decoded as a RecipePreviewDTO.
   */
  private val listOfRecipePreviewDTOAdapter: JsonAdapter<List<RecipePreviewDTO>> =
      moshi.adapter<List<RecipePreviewDTO>>(Types.newParameterizedType(List::class.java,
      RecipePreviewDTO::class.java), emptySet(), "recipes")

  override fun fromJson(reader: JsonReader): RecipeCollectionWithRecipesDTO {
    var type: RecipeCollectionWithRecipesDTO.Type? = null
    var id: Int? = null
    var name: String? = null
    var entriesCount: Int? = null
    var collectionType: String? = null
    var recipes: List<RecipePreviewDTO>? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // simply reassigns its local.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          entriesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entriesCount",
              "entries_count", reader)
        }
        4 -> {
          collectionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectionType", "collection_type", reader)
        }
        5 -> {
          recipes = listOfRecipePreviewDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipes", "recipes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local that is still null here means its key never appeared. For example, input without
    // "recipes" fails with a missing-property error naming recipes, even if the other five members
    // were read.
    return RecipeCollectionWithRecipesDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        entriesCount = entriesCount ?: throw Util.missingProperty("entriesCount", "entries_count", reader),
        collectionType = collectionType ?: throw Util.missingProperty("collectionType", "collection_type", reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecipeCollectionWithRecipesDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("entries_count")
    intAdapter.toJson(writer, value.entriesCount)
    writer.name("collection_type")
    stringAdapter.toJson(writer, value.collectionType)
    writer.name("recipes")
    listOfRecipePreviewDTOAdapter.toJson(writer, value.recipes)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(")
      append("RecipeCollectionWithRecipesDTO")
      append(')')
    }
}
