/*
 * Reads and writes SearchCategoryKeywordDTO as a JSON object with the keys type, id and name.
 * fromJson gathers each key into a nullable local, skips unknown keys, and builds the object only
 * after endObject. toJson writes the three keys in a fixed order, using the per-field adapters
 * that the constructor takes from the given Moshi instance.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchCategoryKeywordDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchCategoryKeywordDTO>() {

  /**
   * selectName returns 0 for type, 1 for id, 2 for name and -1 for any other key, so the when
   * branches in fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name")

  private val typeAdapter: JsonAdapter<SearchCategoryKeywordDTO.Type> =
      moshi.adapter(SearchCategoryKeywordDTO.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("SearchCategoryKeywordDTO").append(')') }

  override fun fromJson(reader: JsonReader): SearchCategoryKeywordDTO {
    var type: SearchCategoryKeywordDTO.Type? = null
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null on a present key fails here with unexpectedNull. A repeated key overwrites
        // the earlier value.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // An unknown key is dropped together with its value, and a nested value under it is
          // skipped whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here. For example, {"type":…,"id":3} has no name, so it throws
    // missingProperty for name.
    return SearchCategoryKeywordDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchCategoryKeywordDTO?) {
    // A null value is rejected. The caller must wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
