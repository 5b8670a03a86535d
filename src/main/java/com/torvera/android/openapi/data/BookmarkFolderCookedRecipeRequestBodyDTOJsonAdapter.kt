/*
 * Converts BookmarkFolderCookedRecipeRequestBodyDTO to and from a one-key JSON object whose value
 * goes through Moshi's primitive int adapter. fromJson collects the value into a nullable local
 * and skips unknown keys. It fails on a null or missing "recipe_id". toJson rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderCookedRecipeRequestBodyDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkFolderCookedRecipeRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

  /**
   * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter. The nullable local in
   * fromJson still tells an absent key apart from a present value of 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "recipeId")

  override fun fromJson(reader: JsonReader): BookmarkFolderCookedRecipeRequestBodyDTO {
    var recipeId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
            "recipe_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarkFolderCookedRecipeRequestBodyDTO(
        recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderCookedRecipeRequestBodyDTO?) {
    // A null DTO is refused. Callers that need null output must wrap the adapter with the nullSafe
    // call named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderCookedRecipeRequestBodyDTO").append(')')
    }
}
