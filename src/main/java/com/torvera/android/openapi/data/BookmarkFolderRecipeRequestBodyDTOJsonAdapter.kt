/*
 * Reads and writes BookmarkFolderRecipeRequestBodyDTO as a JSON object that holds a single
 * recipe_id integer. fromJson skips every other key and throws unless recipe_id is present and
 * non-null. toJson emits only that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderRecipeRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkFolderRecipeRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "recipeId")

  override fun fromJson(reader: JsonReader): BookmarkFolderRecipeRequestBodyDTO {
    var recipeId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here instead of leaving recipeId null. The missing-property check
        // after the loop therefore fires only when the key never appeared.
        0 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "recipe_id",
            reader)
      }
    }
    reader.endObject()
    return BookmarkFolderRecipeRequestBodyDTO(
      recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderRecipeRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.endObject()
  }

  /**
   * 56 is the exact length of the string: 21, plus 34 for the class name, plus 1.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderRecipeRequestBodyDTO").append(')') }
}
