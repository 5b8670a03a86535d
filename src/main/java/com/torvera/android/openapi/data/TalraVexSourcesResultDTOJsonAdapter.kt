/*
 * Converts TalraVexSourcesResultDTO to and from JSON. fromJson reads the object in one pass,
 * routing each known key to a delegate adapter obtained from Moshi at construction, then verifies
 * that both fields were present. toJson emits result, then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class TalraVexSourcesResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalraVexSourcesResultDTO>() {
  /**
   * Indices follow this order: result matches 0, extra matches 1, anything else -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfTalraVexSourceDTOAdapter: JsonAdapter<List<TalraVexSourceDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TalraVexSourceDTO::class.java),
      emptySet(), "result")

  private val cursorPaginationExtraDTOAdapter: JsonAdapter<CursorPaginationExtraDTO> =
      moshi.adapter(CursorPaginationExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): TalraVexSourcesResultDTO {
    var result: List<TalraVexSourceDTO>? = null
    var extra: CursorPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value under a present key throws at once; if result appears twice the last one
        // wins.
        0 -> result =
            listOfTalraVexSourceDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)

        1 -> extra = cursorPaginationExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra",
              reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local still null here means its key never appeared, so construction throws a
    // missing-property error instead.
    return TalraVexSourcesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TalraVexSourcesResultDTO?): Unit {
    if (value_ == null) {
      // Writing a null requires the nullSafe() wrapper; this adapter itself never emits JSON null
      // for the object.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfTalraVexSourceDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    cursorPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TalraVexSourcesResultDTO").append(')') }
}
