/*
 * Maps CursorPaginationLinksDTO to and from a JSON object with optional next and previous entries.
 * Both fields share one adapter obtained for CursorPaginationLinkDTO, so each link object is
 * parsed and written by the same delegate. Unlike the other adapters here, fromJson has no
 * required fields and no missingProperty check, so {} yields an object whose next and previous are
 * both null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CursorPaginationLinksDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CursorPaginationLinksDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next", "previous")

  private val nullableCursorPaginationLinkDTOAdapter: JsonAdapter<CursorPaginationLinkDTO?> =
      moshi.adapter<CursorPaginationLinkDTO?>(CursorPaginationLinkDTO::class.java, emptySet(), "next")

  public override fun fromJson(reader: JsonReader): CursorPaginationLinksDTO {
    var next: CursorPaginationLinkDTO? = null
    var previous: CursorPaginationLinkDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "next")
          next = nullableCursorPaginationLinkDTOAdapter.fromJson(reader)
        }
        1 -> {
          // @Json(name = "previous")
          previous = nullableCursorPaginationLinkDTOAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped name and value together, so extra link types in the JSON do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is built without any check, so an empty object or one with only unknown keys is
    // still valid input.
    return CursorPaginationLinksDTO(
      next = next,
      previous = previous
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CursorPaginationLinksDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    // toJson always writes both names, so a null link reaches the delegate, and the writer's null
    // handling decides whether the key is kept.
    nullableCursorPaginationLinkDTOAdapter.toJson(writer, value_.next)
    writer.name("previous")
    nullableCursorPaginationLinkDTOAdapter.toJson(writer, value_.previous)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CursorPaginationLinksDTO").append(')')
  }
}
