/*
 * Converts ObvoZoWithRecipeStatusResultDTO to and from JSON, handling result and extra the same
 * way as the ObvoZoResultDTO adapter but with BookmarkFolderWithRecipeStatusDTO elements. fromJson
 * fills two nullable locals from keys in any order, then requires both once the object closes, and
 * toJson emits result before extra. Element decoding is left to the list adapter, which in turn
 * uses the adapter Moshi supplies for BookmarkFolderWithRecipeStatusDTO.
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
public class ObvoZoWithRecipeStatusResultDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ObvoZoWithRecipeStatusResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

  /**
   * The parameterized List type lets Moshi compose a list adapter around the element adapter, so a
   * malformed folder entry fails the whole page.
   */
  private val listOfBookmarkFolderWithRecipeStatusDTOAdapter:
      JsonAdapter<List<BookmarkFolderWithRecipeStatusDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BookmarkFolderWithRecipeStatusDTO::class.java), emptySet(), "result")

  private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
      moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

  public override fun fromJson(reader: JsonReader): ObvoZoWithRecipeStatusResultDTO {
    var result: List<BookmarkFolderWithRecipeStatusDTO>? = null
    var extra: OffsetPaginationExtraDTO? = null
    reader.beginObject()

    while (reader.hasNext()) {
      // 0 and 1 are positions in options, and a key that matches neither gives -1.
      when (reader.selectName(options)) {
        0 -> result = listOfBookmarkFolderWithRecipeStatusDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("result", "result", reader)
        1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra",
            "extra", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A result key sent as an empty array still passes this check and gives an empty list; only an
    // absent key throws missingProperty.
    return ObvoZoWithRecipeStatusResultDTO(
        result = result ?: throw missingProperty("result", "result", reader),
        extra = extra ?: throw missingProperty("extra", "extra", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ObvoZoWithRecipeStatusResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfBookmarkFolderWithRecipeStatusDTOAdapter.toJson(writer, value_.result)
    writer.name("extra")
    offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ObvoZoWithRecipeStatusResultDTO").append(')')
      }
}
