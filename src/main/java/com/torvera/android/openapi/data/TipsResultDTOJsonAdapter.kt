/*
 * Converts TipsResultDTO to and from a JSON object with the keys "result", a list of TipDTO, and
 * "extra", an OffsetPaginationExtraDTO. The nested values go through adapters taken from the Moshi
 * instance once at construction, so this class only matches keys on the outer object. Both keys
 * are required, and neither may be JSON null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TipsResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TipsResultDTO>() {

  /**
   * The index order must match the when branches in fromJson: selectName gives 0 for "result", 1
   * for "extra" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfTipDTOAdapter: JsonAdapter<List<TipDTO>> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java, TipDTO::class.java),
      emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  override fun fromJson(reader: JsonReader): TipsResultDTO {
    var result: List<TipDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and unknown keys are consumed and ignored.
      when (reader.selectName(options)) {
        0 -> result = listOfTipDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)
        1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only here, after the whole object is read; for an empty object the
    // "result" check fails first.
    return TipsResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TipsResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfTipDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length of the result: 20 for "GeneratedJsonAdapter", 13 for
   * "TipsResultDTO", plus two parentheses.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("TipsResultDTO").append(')')
  }
}
