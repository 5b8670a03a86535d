/*
 * Converts SuggestedCooksResultDTO to and from a JSON object. The result list goes through a Moshi
 * list adapter, which reads each element with the SuggestedCookDTO adapter, and the extra block
 * goes through its own adapter. Both keys are required and non-null on read, and unknown keys are
 * skipped. No constructor cache is needed, since the class has no default arguments.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SuggestedCooksResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedCooksResultDTO>() {
  /**
   * Index 0 maps to result and 1 to extra in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfSuggestedCookDTOAdapter: JsonAdapter<List<SuggestedCookDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SuggestedCookDTO::class.java),
      emptySet(), "result")

  private val bookmarkedRecipeIdsExtraDTOAdapter: JsonAdapter<BookmarkedRecipeIdsExtraDTO> =
      moshi.adapter(BookmarkedRecipeIdsExtraDTO::class.java, emptySet(), "extra")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SuggestedCooksResultDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedCooksResultDTO {
    var result: List<SuggestedCookDTO>? = null
    var extra: BookmarkedRecipeIdsExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected at once; an absent key falls through to missingProperty
        // after endObject.
        0 -> result = listOfSuggestedCookDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)
        1 -> extra = bookmarkedRecipeIdsExtraDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("extra", "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing result is reported before a missing extra, since the arguments are evaluated in
    // order.
    return SuggestedCooksResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  /**
   * Writes result then extra; a null value_ must be handled by a nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestedCooksResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfSuggestedCookDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    bookmarkedRecipeIdsExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
