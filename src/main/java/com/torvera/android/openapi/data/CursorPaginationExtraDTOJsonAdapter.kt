/*
 * Converts CursorPaginationExtraDTO to and from a JSON object with the keys before, after,
 * next_cursor, limit and links, using Moshi. The three cursor strings share one nullable string
 * adapter, limit uses an Int adapter, and links goes to the adapter Moshi supplies for
 * CursorPaginationLinksDTO. fromJson gathers each key into a local, then checks that limit and
 * links were seen before it builds the object. toJson writes all five keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CursorPaginationExtraDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CursorPaginationExtraDTO>() {
  /**
   * selectName returns a key's index in this list, so the when branches 0 to 4 must stay in the
   * same order, and a new key needs its own branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("before", "after", "next_cursor",
      "limit", "links")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "before")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "limit")

  private val cursorPaginationLinksDTOAdapter: JsonAdapter<CursorPaginationLinksDTO> =
      moshi.adapter<CursorPaginationLinksDTO>(CursorPaginationLinksDTO::class.java, emptySet(), "links")

  public override fun fromJson(reader: JsonReader): CursorPaginationExtraDTO {
    // Every local starts as null, so a key missing from the JSON can be told apart from one that
    // was read: the cursor strings may stay null, but limit and links are checked after the loop.
    var before: String? = null
    var after: String? = null
    var nextCursor: String? = null
    var limit: Int? = null
    var links: CursorPaginationLinksDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "before")
          before = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // @Json(name = "after")
          after = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // @Json(name = "next_cursor")
          nextCursor = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // @Json(name = "limit")
          limit = intAdapter.fromJson(reader) ?: throw unexpectedNull("limit", "limit", reader)
        }
        4 -> {
          // @Json(name = "links")
          links = cursorPaginationLinksDTOAdapter.fromJson(reader) ?: throw unexpectedNull("links",
              "links", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the reader stays lined
          // up on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CursorPaginationExtraDTO(
      before = before,
      after = after,
      nextCursor = nextCursor,
      limit = limit ?: throw missingProperty("limit", "limit", reader),
      links = links ?: throw missingProperty("links", "links", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CursorPaginationExtraDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null cursor is handed to the nullable adapter, so whether the key appears with a JSON null
    // or is left out depends on the writer's serializeNulls setting.
    writer.name("before")
    nullableStringAdapter.toJson(writer, value_.before)
    writer.name("after")
    nullableStringAdapter.toJson(writer, value_.after)
    writer.name("next_cursor")
    nullableStringAdapter.toJson(writer, value_.nextCursor)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("links")
    cursorPaginationLinksDTOAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CursorPaginationExtraDTO").append(')')
  }
}
