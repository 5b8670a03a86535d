/*
 * Converts FeedSearchRecipesResultDTO to and from a JSON object with "result" and "extra" keys.
 * The extra value goes to the adapter Moshi supplies for FeedSearchRecipesExtraDTO, so a failure
 * inside that nested object comes out of this call. The previews go through a list adapter.
 * fromJson collects both values before building the DTO, and toJson writes result first, then
 * extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedSearchRecipesResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedSearchRecipesResultDTO>() {
  /**
   * Index 0 is "result" and index 1 is "extra", matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfRecipeAndAuthorPreviewDTOAdapter: JsonAdapter<List<RecipeAndAuthorPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeAndAuthorPreviewDTO::class.java), emptySet(),
          "result")

  private val feedSearchRecipesExtraDTOAdapter: JsonAdapter<FeedSearchRecipesExtraDTO> =
      moshi.adapter(FeedSearchRecipesExtraDTO::class.java, emptySet(), "extra")

  override fun fromJson(reader: JsonReader): FeedSearchRecipesResultDTO {
    var result: List<RecipeAndAuthorPreviewDTO>? = null
    var extra: FeedSearchRecipesExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Other keys are skipped together with their values.
          reader.skipValue()
        }
        0 -> {
          result = listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
              reader)
        }
        1 -> {
          // The nested adapter consumes the whole extra object and leaves the reader at this
          // object's next key.
          extra = feedSearchRecipesExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
        }
      }
    }
    reader.endObject()
    // An absent result is reported before an absent extra, since the arguments are checked in this
    // order.
    return FeedSearchRecipesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedSearchRecipesResultDTO?) {
    // A null DTO is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    feedSearchRecipesExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  /**
   * 48 is the 21-character prefix plus the 26-character class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("FeedSearchRecipesResultDTO").append(')')
  }
}
