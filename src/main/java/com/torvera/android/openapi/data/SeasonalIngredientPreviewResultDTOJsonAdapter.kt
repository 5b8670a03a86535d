/*
 * Converts SeasonalIngredientPreviewResultDTO to and from a JSON object with two required keys:
 * "result", a list of SeasonalIngredientPreviewDTO, and "extra", an OffsetPaginationExtraDTO. Both
 * directions hand each value to a nested adapter that is fetched from Moshi once, at construction,
 * and shared by every call. fromJson gathers values into locals and builds the object only after
 * the closing brace, so a missing key is reported then rather than when first noticed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SeasonalIngredientPreviewResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeasonalIngredientPreviewResultDTO>() {
  /**
   * Keys are matched by their position in options. A key seen twice keeps its last value. A JSON
   * null for either key throws at once instead of being treated as absent.
   */
  public override fun fromJson(reader: JsonReader): SeasonalIngredientPreviewResultDTO {
    var result: List<SeasonalIngredientPreviewDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result =
            listOfSeasonalIngredientPreviewDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("result", "result", reader)

        1 -> extra =
            offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("extra", "extra", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeasonalIngredientPreviewResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SeasonalIngredientPreviewResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("result")
    listOfSeasonalIngredientPreviewDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The capacity of 56 is the exact length of the text: 21 for the prefix, 34 for the type name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String =
      buildString(56) {
        append("GeneratedJsonAdapter(").append("SeasonalIngredientPreviewResultDTO").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfSeasonalIngredientPreviewDTOAdapter:
      JsonAdapter<List<SeasonalIngredientPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SeasonalIngredientPreviewDTO::class.java), emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")
}
