/*
 * Reads and writes MeVisitedRecipesResultDTO as a JSON object keyed result and extra. fromJson
 * collects each value into a nullable local, using list and extra adapters fetched once from Moshi
 * in the constructor. It builds the DTO after endObject. toJson writes the same two keys in that
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class MeVisitedRecipesResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeVisitedRecipesResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfRecipeDTOAdapter: JsonAdapter<List<RecipeDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeDTO::class.java), emptySet(),
      "result")

  private val visitedRecipesExtraDTOAdapter: JsonAdapter<VisitedRecipesExtraDTO> =
      moshi.adapter(VisitedRecipesExtraDTO::class.java, emptySet(), "extra")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MeVisitedRecipesResultDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MeVisitedRecipesResultDTO {
    var result: List<RecipeDTO>? = null
    var extra: VisitedRecipesExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options give -1. skipName then skipValue drop the key and its whole value,
      // including nested arrays or objects, so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result = listOfRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> extra = visitedRecipesExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
            "extra", reader)
      }
    }
    reader.endObject()
    return MeVisitedRecipesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeVisitedRecipesResultDTO?) {
    // Only a non-null DTO can be written. Callers that may pass null must use nullSafe(), which
    // writes JSON null instead of reaching this check.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfRecipeDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    visitedRecipesExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
