/*
 * Reads and writes CursorPaginationLinkDTO as a JSON object with the single key href. Parsing the
 * URI value is left to whatever adapter Moshi resolves for URI. fromJson only tracks whether href
 * was seen and whether it was non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.net.URI

public class CursorPaginationLinkDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CursorPaginationLinkDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter<URI>(URI::class.java, emptySet(), "href")

  public override fun fromJson(reader: JsonReader): CursorPaginationLinkDTO {
    var href: URI? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "href")
          href = uRIAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys beside href are consumed and ignored, so a link object with more fields
          // still parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CursorPaginationLinkDTO(
      href = href ?: throw missingProperty("href", "href", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CursorPaginationLinkDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    uRIAdapter.toJson(writer, value_.href)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CursorPaginationLinkDTO").append(')')
  }
}
