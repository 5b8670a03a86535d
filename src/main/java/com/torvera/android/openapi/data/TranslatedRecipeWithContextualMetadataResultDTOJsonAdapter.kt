/*
 * Reads and writes TranslatedRecipeWithContextualMetadataResultDTO as a JSON object with the keys
 * extra and result, handing each nested object to an adapter that Moshi supplies for its type.
 * fromJson walks the object's keys and fails at once if either value is an explicit null. It
 * ignores unknown keys, and after the closing brace it fails if either key never appeared. toJson
 * writes extra first and then result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TranslatedRecipeWithContextualMetadataResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TranslatedRecipeWithContextualMetadataResultDTO>() {
  /**
   * The branch numbers 0 and 1 in fromJson are positions in this list.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("extra", "result")

  private val baseRecipeWithContextualMetadataResultExtraDTOAdapter:
      JsonAdapter<BaseRecipeWithContextualMetadataResultExtraDTO> =
      moshi.adapter(BaseRecipeWithContextualMetadataResultExtraDTO::class.java, emptySet(), "extra")

  private val translatedRecipeDTOAdapter: JsonAdapter<TranslatedRecipeDTO> =
      moshi.adapter(TranslatedRecipeDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): TranslatedRecipeWithContextualMetadataResultDTO {
    var extra: BaseRecipeWithContextualMetadataResultExtraDTO? = null
    var result: TranslatedRecipeDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extra = baseRecipeWithContextualMetadataResultExtraDTOAdapter.fromJson(reader)
          if (extra == null) {
            throw unexpectedNull("extra", "extra", reader)
          }
        }
        1 -> {
          result = translatedRecipeDTOAdapter.fromJson(reader)
          if (result == null) {
            throw unexpectedNull("result", "result", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so an unknown key holding an object or array is
          // passed over and the reader stays in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after endObject so the keys may come in any order, for example
    // result before extra.
    if (extra == null) {
      throw missingProperty("extra", "extra", reader)
    }
    if (result == null) {
      throw missingProperty("result", "result", reader)
    }
    return TranslatedRecipeWithContextualMetadataResultDTO(
        extra = extra,
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value: TranslatedRecipeWithContextualMetadataResultDTO?) {
    // Null input is refused; callers who need nulls wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    baseRecipeWithContextualMetadataResultExtraDTOAdapter.toJson(writer, value.extra)
    writer.name("result")
    translatedRecipeDTOAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
    append("GeneratedJsonAdapter(").append("TranslatedRecipeWithContextualMetadataResultDTO")
        .append(')')
  }
}
