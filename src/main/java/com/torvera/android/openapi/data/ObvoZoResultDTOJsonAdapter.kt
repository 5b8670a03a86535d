/*
 * Converts ObvoZoResultDTO to and from a JSON object with a result array and an extra object.
 * fromJson walks the keys in any order and hands each value to a list adapter or a pagination
 * adapter, both resolved from Moshi once at construction. Only after endObject does it check that
 * both keys were seen, and toJson writes result and then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "unused", "ArrayInDataClass", "UnnecessaryOptInAnnotation", "RedundantVisibilityModifier")
public class ObvoZoResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ObvoZoResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
   * List<BookmarkFolderDTO> that decodes each element as a BookmarkFolderDTO.
   */
  private val listOfBookmarkFolderDTOAdapter: JsonAdapter<List<BookmarkFolderDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookmarkFolderDTO::class.java),
      emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): ObvoZoResultDTO {
    var result: List<BookmarkFolderDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = listOfBookmarkFolderDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
            "result", reader)
        1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra",
            "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned, so unrecognised keys,
          // even those with nested values, are ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ObvoZoResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ObvoZoResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfBookmarkFolderDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("ObvoZoResultDTO").append(')') }
}
