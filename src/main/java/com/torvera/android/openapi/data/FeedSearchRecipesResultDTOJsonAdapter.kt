package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mc0.a_2

class FeedSearchRecipesResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedSearchRecipesResultDTO>() {
  /**
   * A name's position in this list is its branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfRecipeAndAuthorPreviewDTOAdapter: JsonAdapter<List<RecipeAndAuthorPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeAndAuthorPreviewDTO::class.java), emptySet(),
          "result")

  /**
   * The nested "extra" object is parsed through this adapter, so all seven of its required keys
   * must be present as well.
   */
  private val feedSearchRecipesExtraDTOAdapter: JsonAdapter<FeedSearchRecipesExtraDTO> =
      moshi.adapter(FeedSearchRecipesExtraDTO::class.java, emptySet(), "extra")

  override fun fromJson(reader: JsonReader): FeedSearchRecipesResultDTO {
    var result: List<RecipeAndAuthorPreviewDTO>? = null
    // A null or missing "result" or "extra" throws. An empty result list is accepted.
    var extra: FeedSearchRecipesExtraDTO? = null
    reader.c()
    while (reader.s()) {
      when (reader.o0(options)) {
        -1 -> {
          reader.B0()
          reader.H0()
        }
        0 -> {
          result = listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: throw a_2.w("result", "result",
              reader)
        }
        1 -> {
          extra = feedSearchRecipesExtraDTOAdapter.fromJson(reader) ?: throw a_2.w("extra", "extra", reader)
        }
      }
    }
    reader.m()
    return FeedSearchRecipesResultDTO(
        result = result ?: throw a_2.o("result", "result", reader),
        extra = extra ?: throw a_2.o("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedSearchRecipesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.i()
    writer.F("result")
    listOfRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.result)
    writer.F("extra")
    feedSearchRecipesExtraDTOAdapter.toJson(writer, value_.extra)
    writer.w()
  }

  /**
   * Capacity 48 is 21 for "GeneratedJsonAdapter(", plus 26 for the class name, plus 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("FeedSearchRecipesResultDTO").append(')')
  }
}
