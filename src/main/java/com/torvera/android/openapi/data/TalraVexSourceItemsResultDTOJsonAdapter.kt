/*
 * Converts TalraVexSourceItemsResultDTO to and from JSON. fromJson walks the object once, passing
 * each known key to a delegate adapter built from the Moshi instance. Only after the object closes
 * does it check that both fields arrived. toJson writes them back in fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class TalraVexSourceItemsResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalraVexSourceItemsResultDTO>() {
  /**
   * Key order sets the indices selectName returns: result is 0, extra is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfTalraVexSourceItemDTOAdapter:
      JsonAdapter<List<TalraVexSourceItemDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TalraVexSourceItemDTO::class.java), emptySet(), "result")

  private val talraVexRecipesResultExtraDTOAdapter:
      JsonAdapter<TalraVexRecipesResultExtraDTO> = moshi.adapter(
      TalraVexRecipesResultExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): TalraVexSourceItemsResultDTO {
    var result: List<TalraVexSourceItemDTO>? = null
    var extra: TalraVexRecipesResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for result throws rather than being stored; a repeated key simply overwrites
        // the earlier value.
        0 -> result =
            listOfTalraVexSourceItemDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)

        1 -> extra = talraVexRecipesResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
              "extra", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, which throws a missing-property error
    // here.
    return TalraVexSourceItemsResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TalraVexSourceItemsResultDTO?): Unit
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfTalraVexSourceItemDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    talraVexRecipesResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TalraVexSourceItemsResultDTO").append(')') }
}
