/*
 * Converts MeValriliaResultDTO to and from a JSON object with two required keys: result, a list of
 * MeLorvibexDTO, and extra. Reading walks the object's keys once and hands each known value to a
 * delegate adapter taken from the Moshi instance at construction. The DTO is built only after the
 * object is closed. Writing emits both keys in fixed order through the same delegates.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class MeValriliaResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeValriliaResultDTO>() {
  /**
   * selectName returns 0 for result and 1 for extra by their position here, and the when branches
   * below rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  private val listOfMeLorvibexDTOAdapter: JsonAdapter<List<MeLorvibexDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MeLorvibexDTO::class.java),
      emptySet(), "result")

  private val cursorPaginationWithTotalCountAndTranslatedRecipesExtraDTOAdapter:
      JsonAdapter<CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO> =
      moshi.adapter(CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO::class.java,
      emptySet(), "extra")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MeValriliaResultDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MeValriliaResultDTO {
    var result: List<MeLorvibexDTO>? = null
    var extra: CursorPaginationWithTotalCountAndTranslatedRecipesExtraDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so {"result":[],"result":[x]} keeps [x]. An
      // empty list is accepted, because only a JSON null is rejected.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result = listOfMeLorvibexDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> extra =
            cursorPaginationWithTotalCountAndTranslatedRecipesExtraDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("extra", "extra", reader)
      }
    }
    reader.endObject()
    // Presence is checked only here, after endObject. So {"extra":{...}} with no result consumes
    // the whole object and then fails with missingProperty, while an explicit "result":null fails
    // at that value.
    return MeValriliaResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MeValriliaResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfMeLorvibexDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    cursorPaginationWithTotalCountAndTranslatedRecipesExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
