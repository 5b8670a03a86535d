/*
 * Converts BookmarkFolderCookedRecipeRequestBodyWrapperDTO to and from JSON and hands the single
 * nested object to the adapter Moshi supplies for BookmarkFolderCookedRecipeRequestBodyDTO. With
 * the generated inner adapter, writing an id of 5 yields
 * {"bookmark_folder_cooked_recipe":{"recipe_id":5}}. fromJson skips unknown keys and throws on a
 * null or missing wrapper key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderCookedRecipeRequestBodyWrapperDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkFolderCookedRecipeRequestBodyWrapperDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bookmark_folder_cooked_recipe")

  /**
   * This adapter is looked up once, when this adapter is built, and reused for every read and
   * write of the nested object.
   */
  private val bookmarkFolderCookedRecipeRequestBodyDTOAdapter: JsonAdapter<BookmarkFolderCookedRecipeRequestBodyDTO>
      = moshi.adapter(BookmarkFolderCookedRecipeRequestBodyDTO::class.java, emptySet(),
      "bookmarkFolderCookedRecipe")

  override fun fromJson(reader: JsonReader): BookmarkFolderCookedRecipeRequestBodyWrapperDTO {
    var bookmarkFolderCookedRecipe: BookmarkFolderCookedRecipeRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once and names both the Kotlin property and the JSON key,
        // instead of being stored.
        0 -> bookmarkFolderCookedRecipe =
            bookmarkFolderCookedRecipeRequestBodyDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookmarkFolderCookedRecipe", "bookmark_folder_cooked_recipe",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null and missingProperty is thrown.
    return BookmarkFolderCookedRecipeRequestBodyWrapperDTO(
        bookmarkFolderCookedRecipe =
        bookmarkFolderCookedRecipe ?:
        throw Util.missingProperty("bookmarkFolderCookedRecipe",
        "bookmark_folder_cooked_recipe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderCookedRecipeRequestBodyWrapperDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookmark_folder_cooked_recipe")
    bookmarkFolderCookedRecipeRequestBodyDTOAdapter.toJson(writer,
        value_.bookmarkFolderCookedRecipe)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderCookedRecipeRequestBodyWrapperDTO").append(')')
    }
}
