/*
 * Maps MeCooksnappedRecipesResultDTO to a JSON object holding a "result" array of
 * YourSearchedRecipesCooksnappedDTO and an "extra" OffsetPaginationExtraDTO. Each is handled by a
 * delegate adapter resolved from Moshi when this adapter is built. fromJson fills two nullable
 * locals while scanning keys in any order and constructs the DTO only once both are present.
 * toJson writes "result" before "extra".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class MeCooksnappedRecipesResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeCooksnappedRecipesResultDTO>() {
  /**
   * selectName yields 0 for "result", 1 for "extra" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfYourSearchedRecipesCooksnappedDTOAdapter:
      JsonAdapter<List<YourSearchedRecipesCooksnappedDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      YourSearchedRecipesCooksnappedDTO::class.java), emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  /**
   * 51 = 21 for "GeneratedJsonAdapter(", 29 for "MeCooksnappedRecipesResultDTO", and 1 for ')'.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MeCooksnappedRecipesResultDTO").append(')') }

  public override
      fun fromJson(reader: JsonReader): MeCooksnappedRecipesResultDTO {
    var result: List<YourSearchedRecipesCooksnappedDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = listOfYourSearchedRecipesCooksnappedDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("result", "result", reader)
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
    // Example: {"result": []} reads the empty list without error but then fails here, because
    // "extra" never appeared.
    return MeCooksnappedRecipesResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: MeCooksnappedRecipesResultDTO?) {
    // A null DTO is rejected here. Wrapping this adapter with nullSafe() lets a null be written as
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfYourSearchedRecipesCooksnappedDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
