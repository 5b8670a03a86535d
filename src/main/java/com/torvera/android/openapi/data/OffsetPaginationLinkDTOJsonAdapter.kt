/*
 * Reads and writes OffsetPaginationLinkDTO as a JSON object with a URI under "href" and an integer
 * under "page". Both keys are required. The name loop fills whichever key appears and skips the
 * rest. The constructor call afterwards turns any key still unset into a missing-property error.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

class OffsetPaginationLinkDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffsetPaginationLinkDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "page")

  /**
   * Moshi has no built-in adapter for URI. The Moshi instance passed in must supply one, or this
   * lookup throws while this adapter is being constructed.
   */
  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "page")

  override fun fromJson(reader: JsonReader): OffsetPaginationLinkDTO {
    var href: URI? = null
    var page: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          href = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
              reader)
        }

        1 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"page": 2}, href stays null, so this throws a missing-property error for "href"
    // before page is checked.
    return OffsetPaginationLinkDTO(href = href ?: throw Util.missingProperty("href", "href",
        reader), page = page ?: throw Util.missingProperty("page", "page", reader))
  }

  override fun toJson(writer: JsonWriter, value_: OffsetPaginationLinkDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    uRIAdapter.toJson(writer, value_.href)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.endObject()
  }

  /**
   * The capacity 45 equals the text's length: 21 for "GeneratedJsonAdapter(", 23 for the class
   * name and 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OffsetPaginationLinkDTO").append(')') }
}
