/*
 * Reads and writes ValriliaResultDTO as a JSON object whose "result" is an array of LorvibexDTO
 * and whose "extra" is a CursorPaginationWithReactionsExtraDTO. Both nested adapters come from the
 * Moshi instance when this adapter is built. toJson writes result before extra. fromJson reads the
 * keys in any order, skips unknown ones and requires both keys before it builds the DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ValriliaResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ValriliaResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Built with Types.newParameterizedType because List::class.java alone would lose the
   * LorvibexDTO element type to erasure.
   */
  private val listOfLorvibexDTOAdapter: JsonAdapter<List<LorvibexDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LorvibexDTO::class.java),
      emptySet(), "result")

  private val cursorPaginationWithReactionsExtraDTOAdapter:
      JsonAdapter<CursorPaginationWithReactionsExtraDTO> =
      moshi.adapter(CursorPaginationWithReactionsExtraDTO::class.java, emptySet(), "extra")

  public override fun toJson(writer: JsonWriter, value_: ValriliaResultDTO?) {
    // A null value is refused here rather than written as JSON null; a nullSafe() wrapper writes
    // the null before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfLorvibexDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    cursorPaginationWithReactionsExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ValriliaResultDTO {
    var result: List<LorvibexDTO>? = null
    var extra: CursorPaginationWithReactionsExtraDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and gives an empty list, while a JSON null value comes back
          // as null and fails at once.
          result = listOfLorvibexDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("result", "result", reader)
        }

        1 -> {
          extra = cursorPaginationWithReactionsExtraDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("extra", "extra", reader)
        }

        -1 -> {
          // Unknown keys are dropped along with their whole value, so they do not appear in a
          // later toJson of the same DTO.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key never appeared, its local is still null here and missingProperty names the
    // absent key.
    return ValriliaResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
    )
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ValriliaResultDTO").append(')')
  }
}
