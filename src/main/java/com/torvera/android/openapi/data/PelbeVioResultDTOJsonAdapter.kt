/*
 * Converts PelbeVioResultDTO to and from a JSON object with the keys "result" and "extra", passing
 * each value to a nested adapter taken from Moshi at construction. fromJson fills local slots in
 * one pass over the object's names and builds the DTO only after endObject, so key order in the
 * input does not matter. toJson writes both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * JSON adapter for [PelbeVioResultDTO].
 */
public class PelbeVioResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PelbeVioResultDTO>() {
  /**
   * The name order here sets the indexes that selectName returns: 0 for "result", 1 for "extra"
   * and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfSimilarRecipeDTOAdapter: JsonAdapter<List<SimilarRecipeDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SimilarRecipeDTO::class.java), emptySet(),
      "result")

  private val pelbeVioResultExtraDTOAdapter: JsonAdapter<PelbeVioResultExtraDTO> =
      moshi.adapter(PelbeVioResultExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): PelbeVioResultDTO? {
    var result: List<SimilarRecipeDTO>? = null
    var extra: PelbeVioResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null is rejected here, and an absent key is caught later by missingProperty.
        // If a key repeats, the later value overwrites the earlier one.
        0 -> result = listOfSimilarRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> extra = pelbeVioResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelbeVioResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PelbeVioResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfSimilarRecipeDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    pelbeVioResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The 45 is only a builder capacity hint. The text is always
   * GeneratedJsonAdapter(PelbeVioResultDTO).
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PelbeVioResultDTO").append(')')
  }
}
