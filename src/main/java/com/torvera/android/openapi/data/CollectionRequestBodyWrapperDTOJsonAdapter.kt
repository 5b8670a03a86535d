/*
 * Converts the outer object {"recipe_collection": {...}} to and from
 * CollectionRequestBodyWrapperDTO, handing the inner object to a CollectionRequestBodyDTO adapter
 * fetched from Moshi at construction. Reading and writing nest: this adapter opens and closes the
 * outer braces, and the inner adapter handles the name field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CollectionRequestBodyWrapperDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CollectionRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipe_collection")

  private val collectionRequestBodyDTOAdapter: JsonAdapter<CollectionRequestBodyDTO> =
      moshi.adapter(CollectionRequestBodyDTO::class.java, emptySet(), "recipeCollection")

  /**
   * 53 is the 21-character prefix, the 31-character type name and one parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CollectionRequestBodyWrapperDTO").append(')') }

  public override fun fromJson(reader: JsonReader): CollectionRequestBodyWrapperDTO {
    var recipeCollection: CollectionRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that reads as null throws unexpectedNull here, while an inner object lacking
        // name fails inside the inner adapter.
        0 -> recipeCollection = collectionRequestBodyDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recipeCollection", "recipe_collection", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CollectionRequestBodyWrapperDTO(
        recipeCollection = recipeCollection ?: throw Util.missingProperty("recipeCollection",
            "recipe_collection", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CollectionRequestBodyWrapperDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With the inner adapter shown, output is {"recipe_collection":{"name":...}}.
    writer.beginObject()
    writer.name("recipe_collection")
    collectionRequestBodyDTOAdapter.toJson(writer, value_.recipeCollection)
    writer.endObject()
  }
}
