/*
 * Converts between JSON objects and RecipeCollectionEntriesWithLorvibexCommentsResultDTO, a page
 * of entries paired with pagination data. The constructor asks Moshi once for a list adapter and a
 * pagination adapter. fromJson and toJson handle the enclosing object and the key names, and hand
 * each field's value to those adapters. Reading accepts keys in any order, ignores unknown ones,
 * and fails on a null or absent "result" or "extra". Writing always emits both keys, with "result"
 * first.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "FunctionName", "LongMethod",
    "LocalVariableType"
)
public class RecipeCollectionEntriesWithLorvibexCommentsResultDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecipeCollectionEntriesWithLorvibexCommentsResultDTO>() {
    /**
     * A pre-encoded key table: selectName returns 0 for "result", 1 for "extra" and -1 for
     * anything else, and the when in fromJson dispatches on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val listOfRecipeCollectionEntryWithLorvibexCommentsDTOAdapter:
            JsonAdapter<List<RecipeCollectionEntryWithLorvibexCommentsDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipeCollectionEntryWithLorvibexCommentsDTO::class.java), emptySet(), "result")

    private val offsetPaginationExtraDTOAdapter: JsonAdapter<OffsetPaginationExtraDTO> =
            moshi.adapter(OffsetPaginationExtraDTO::class.java, emptySet(), "extra")

    public override fun fromJson(reader: JsonReader):
            RecipeCollectionEntriesWithLorvibexCommentsResultDTO {
      // Both locals start as null, so after the loop a null means the key never appeared; a key
      // seen twice keeps its later value.
      var result: List<RecipeCollectionEntryWithLorvibexCommentsDTO>? = null
      var extra: OffsetPaginationExtraDTO? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> result = listOfRecipeCollectionEntryWithLorvibexCommentsDTOAdapter.fromJson(reader) ?: 
              throw Util.unexpectedNull("result", "result", reader)
          1 -> extra = offsetPaginationExtraDTOAdapter.fromJson(reader) ?: 
              throw Util.unexpectedNull("extra", "extra", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return RecipeCollectionEntriesWithLorvibexCommentsResultDTO(
          result = result ?: throw Util.missingProperty("result", "result", reader),
          extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
      )
    }

    public override fun toJson(writer: JsonWriter,
            value_: RecipeCollectionEntriesWithLorvibexCommentsResultDTO?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("result")
      listOfRecipeCollectionEntryWithLorvibexCommentsDTOAdapter.toJson(writer, value_.result)
      writer.name("extra")
      offsetPaginationExtraDTOAdapter.toJson(writer, value_.extra)
      writer.endObject()
    }

    public override fun toString(): String {
      // Capacity 74 is the exact length: 21 for "GeneratedJsonAdapter(", 52 for the class name and
      // 1 for ')'.
      val builder = StringBuilder(74)
      builder.append("GeneratedJsonAdapter(").append("RecipeCollectionEntriesWithLorvibexCommentsResultDTO").append(')')
      return builder.toString()
    }
}
