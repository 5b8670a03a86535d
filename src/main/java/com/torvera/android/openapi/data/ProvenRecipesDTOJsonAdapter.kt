/*
 * Reads and writes ProvenRecipesDTO in the same way as the preview adapter: keys are matched by
 * index against a four-name table, and every field is required. The recipes array is passed
 * element by element to the adapter Moshi supplies for ProvenRecipePreviewDTO, so one invalid
 * preview fails the whole section.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class ProvenRecipesDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProvenRecipesDTO>() {
  /**
   * 38 equals 21 characters of prefix, 16 of the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProvenRecipesDTO").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "subtitle",
      "recipes")

  private val typeAdapter: JsonAdapter<ProvenRecipesDTO.Type> =
      moshi.adapter(ProvenRecipesDTO.Type::class.java, emptySet(), "type")

  /**
   * A single non-null String adapter serves both title and subtitle, so JSON null for either is
   * refused.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfProvenRecipePreviewDTOAdapter: JsonAdapter<List<ProvenRecipePreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProvenRecipePreviewDTO::class.java), emptySet(), "recipes")

  public override fun fromJson(reader: JsonReader): ProvenRecipesDTO {
    var type: ProvenRecipesDTO.Type? = null
    var title: String? = null
    var subtitle: String? = null
    var recipes: List<ProvenRecipePreviewDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: type 0, title 1, subtitle 2, recipes 3.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
              "subtitle", reader)
        }
        3 -> {
          recipes = listOfProvenRecipePreviewDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recipes", "recipes", reader)
        }
        -1 -> {
          // Keys outside the table are skipped together with their values, so extra keys do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty recipes array passes; an absent array throws here with the reader's path, and a
    // null one is refused when it is read.
    return ProvenRecipesDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProvenRecipesDTO?) {
    // Every property is non-null, so after this check all four keys are always written, in table
    // order.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("recipes")
    listOfProvenRecipePreviewDTOAdapter.toJson(writer, value_.recipes)
    writer.endObject()
  }
}
