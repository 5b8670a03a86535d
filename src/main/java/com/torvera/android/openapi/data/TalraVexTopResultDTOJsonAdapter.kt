/*
 * Converts TalraVexTopResultDTO to and from JSON through a single delegate for its list field. On
 * read it skips unknown keys and requires result to be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class TalraVexTopResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TalraVexTopResultDTO>() {
  /**
   * With one option, selectName yields 0 for result and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfTalraVexTopSourceDTOAdapter: JsonAdapter<List<TalraVexTopSourceDTO>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, TalraVexTopSourceDTO::class.java),
      emptySet(), "result")

  public override fun fromJson(reader: JsonReader): TalraVexTopResultDTO {
    var result: List<TalraVexTopSourceDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated result key overwrites the earlier list; a JSON null throws.
        0 -> result =
            listOfTalraVexTopSourceDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only here is a missing result detected, after the whole object has been consumed.
    return TalraVexTopResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TalraVexTopResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfTalraVexTopSourceDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 48 is only the builder's starting capacity; the text is the class name inside
   * GeneratedJsonAdapter(...).
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TalraVexTopResultDTO").append(')') }
}
