/*
 * Reads and writes SeasonalIngredientResultDTO as a JSON object keyed "result" and "extra", each
 * required and non-null. The nested SeasonalIngredientDTO and
 * RecommendedCollectionItemResultExtraDTO adapters are obtained from Moshi once, at construction,
 * and both directions reuse them. fromJson accepts keys in any order, skips unknown ones, and
 * checks for missing keys only after endObject. toJson always writes result first, then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SeasonalIngredientResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeasonalIngredientResultDTO>() {
  public override fun fromJson(reader: JsonReader): SeasonalIngredientResultDTO {
    var result: SeasonalIngredientDTO? = null
    var extra: RecommendedCollectionItemResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 as an index into options, or -1 for any other key. For -1, the
      // name and the whole value are skipped, even when that value is a nested object or array.
      when (reader.selectName(options)) {
        0 -> result =
            seasonalIngredientDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("result", "result", reader)

        1 -> extra =
            recommendedCollectionItemResultExtraDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("extra", "extra", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeasonalIngredientResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  /**
   * A null input throws instead of writing JSON null. Callers that need nulls must use the
   * nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: SeasonalIngredientResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("result")
    seasonalIngredientDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    recommendedCollectionItemResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * 49 is 21 for the prefix, plus 27 for the type name, plus 1 for the parenthesis.
   */
  public override fun toString(): String =
      buildString(49) {
        append("GeneratedJsonAdapter(").append("SeasonalIngredientResultDTO").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val seasonalIngredientDTOAdapter: JsonAdapter<SeasonalIngredientDTO> =
      moshi.adapter(SeasonalIngredientDTO::class.java, emptySet(), "result")

  private val recommendedCollectionItemResultExtraDTOAdapter:
      JsonAdapter<RecommendedCollectionItemResultExtraDTO> =
      moshi.adapter(RecommendedCollectionItemResultExtraDTO::class.java, emptySet(), "extra")
}
