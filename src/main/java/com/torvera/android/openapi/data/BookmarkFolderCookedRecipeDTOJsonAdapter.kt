/*
 * Converts BookmarkFolderCookedRecipeDTO to and from a one-key JSON object and passes the nested
 * value to the adapter Moshi supplies for LibraryRecipePreviewDTO. fromJson loops over the
 * object's names. If a name repeats, the last value for "library_recipe" is kept. Any other key is
 * skipped. It throws if that key is absent or holds null. toJson writes that single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookmarkFolderCookedRecipeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkFolderCookedRecipeDTO>() {
  /**
   * selectName returns 0 for "library_recipe" and -1 for any other name, and these numbers drive
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("library_recipe")

  private val libraryRecipePreviewDTOAdapter: JsonAdapter<LibraryRecipePreviewDTO> =
      moshi.adapter(LibraryRecipePreviewDTO::class.java, emptySet(), "libraryRecipe")

  override fun fromJson(reader: JsonReader): BookmarkFolderCookedRecipeDTO {
    var libraryRecipe: LibraryRecipePreviewDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> libraryRecipe = libraryRecipePreviewDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("libraryRecipe", "library_recipe", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so an object without the key fails here rather than
    // inside the loop.
    return BookmarkFolderCookedRecipeDTO(
        libraryRecipe = libraryRecipe ?: throw Util.missingProperty("libraryRecipe",
            "library_recipe", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookmarkFolderCookedRecipeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("library_recipe")
    libraryRecipePreviewDTOAdapter.toJson(writer, value_.libraryRecipe)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BookmarkFolderCookedRecipeDTO").append(')')
    }
}
