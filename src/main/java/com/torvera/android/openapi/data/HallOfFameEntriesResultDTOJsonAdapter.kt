/*
 * Converts HallOfFameEntriesResultDTO to and from a JSON object holding a result array and an
 * extra object. Parsing of the elements and of extra is delegated to adapters fetched from Moshi
 * at construction, so both must be resolvable at that point. fromJson gathers the two values in
 * any key order, skips unknown keys, and builds the DTO after endObject. toJson writes result
 * before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class HallOfFameEntriesResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HallOfFameEntriesResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * The parameterized List<HallOfFameEntryDTO> type makes Moshi return a list adapter that applies
   * the element adapter to each array entry.
   */
  private val listOfHallOfFameEntryDTOAdapter: JsonAdapter<List<HallOfFameEntryDTO>> =
      moshi.adapter<List<HallOfFameEntryDTO>>(Types.newParameterizedType(List::class.java,
      HallOfFameEntryDTO::class.java), emptySet(), "result")

  private val offsetPaginationWithHallOfFameFiltersExtraDTOAdapter:
      JsonAdapter<OffsetPaginationWithHallOfFameFiltersExtraDTO> =
      moshi.adapter<OffsetPaginationWithHallOfFameFiltersExtraDTO>(OffsetPaginationWithHallOfFameFiltersExtraDTO::class.java,
      emptySet(), "extra")

  override fun fromJson(reader: JsonReader): HallOfFameEntriesResultDTO {
    var result: List<HallOfFameEntryDTO>? = null
    var extra: OffsetPaginationWithHallOfFameFiltersExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array [] is accepted as an empty list; only a JSON null for result is rejected
        // here.
        0 -> result = listOfHallOfFameEntryDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)

        1 -> extra = offsetPaginationWithHallOfFameFiltersExtraDTOAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("extra", "extra", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, the error names result, because its check runs first.
    return HallOfFameEntriesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HallOfFameEntriesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfHallOfFameEntryDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationWithHallOfFameFiltersExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HallOfFameEntriesResultDTO)"
}
