/*
 * Converts SortedQuantityAndNameDAO to and from JSON with one shared String adapter. Neither
 * parameter has a default, so fromJson needs no mask and no reflective constructor. It reads both
 * keys and then calls the constructor directly.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SortedQuantityAndNameDAOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SortedQuantityAndNameDAO>() {
  /**
   * Capacity 46 is the length of "GeneratedJsonAdapter(SortedQuantityAndNameDAO)": 21 + 24 + 1
   * characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SortedQuantityAndNameDAO").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): SortedQuantityAndNameDAO {
    var type: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null under a present key throws at once through Util.unexpectedNull, so type is
          // never stored as null.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, and Util.missingProperty throws instead
    // of building the object. If both keys are absent, type is reported first.
    return SortedQuantityAndNameDAO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SortedQuantityAndNameDAO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
