/*
 * Reads and writes FeedItemsResultDTO as a two-key JSON object. The item list goes to a List
 * adapter and the extra object to its own adapter. Unknown keys are skipped, an explicit null
 * fails at once, and a missing key fails after the object closes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedItemsResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedItemsResultDTO>() {
  /**
   * Index 0 is "result" and index 1 is "extra", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * newParameterizedType builds List<FeedItemDTO> so Moshi resolves an element adapter; one
   * malformed item fails the whole result.
   */
  private val listOfFeedItemDTOAdapter: JsonAdapter<List<FeedItemDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItemDTO::class.java), emptySet(),
      "result")

  private val feedItemsResultExtraDTOAdapter: JsonAdapter<FeedItemsResultExtraDTO> =
      moshi.adapter(FeedItemsResultExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): FeedItemsResultDTO {
    var result: List<FeedItemDTO>? = null
    var extra: FeedItemsResultExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = listOfFeedItemDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        1 -> {
          extra = feedItemsResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
              "extra", reader)
        }
      }
    }
    reader.endObject()
    // "result" is checked first, so it is the one reported when both keys are missing.
    if (result == null) {
      throw Util.missingProperty("result", "result", reader)
    }
    if (extra == null) {
      throw Util.missingProperty("extra", "extra", reader)
    }
    return FeedItemsResultDTO(result, extra)
  }

  /**
   * A null value throws; callers must use nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: FeedItemsResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfFeedItemDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    feedItemsResultExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * The capacity 40 is 21 for "GeneratedJsonAdapter(", 18 for "FeedItemsResultDTO" and 1 for ")".
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FeedItemsResultDTO").append(')') }
}
