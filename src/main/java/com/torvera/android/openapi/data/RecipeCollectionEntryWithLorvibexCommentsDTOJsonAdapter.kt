/*
 * Reads and writes RecipeCollectionEntryWithLorvibexCommentsDTO as a JSON object with "type",
 * "recipe" and "lorvibex_comments" keys. The constructor obtains one Moshi adapter per property,
 * and fromJson and toJson handle only the surrounding object and key names, passing each value to
 * those adapters. Parsing takes keys in whatever order they arrive and collects each into a
 * nullable local. It builds the data class once the object ends, and writing emits the three keys
 * in a fixed order.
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
public class RecipeCollectionEntryWithLorvibexCommentsDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecipeCollectionEntryWithLorvibexCommentsDTO>() {
    /**
     * Position matters: selectName returns 0, 1 or 2 for these keys in this order, matching the
     * when branches in fromJson, so reordering one without the other would assign values to the
     * wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe",
            "lorvibex_comments")

    private val typeAdapter:
            JsonAdapter<RecipeCollectionEntryWithLorvibexCommentsDTO.RecipeCollectionEntryWithLorvibexCommentsType>
            =
            moshi.adapter(RecipeCollectionEntryWithLorvibexCommentsDTO.RecipeCollectionEntryWithLorvibexCommentsType::class.java,
            emptySet(), "type")

    private val recipeAndAuthorPreviewDTOAdapter: JsonAdapter<RecipeAndAuthorPreviewDTO> =
            moshi.adapter(RecipeAndAuthorPreviewDTO::class.java, emptySet(), "recipe")

    /**
     * The last argument is the Kotlin property name. The JSON key read and written is
     * "lorvibex_comments".
     */
    private val listOfCommentWithoutRepliesDTOAdapter:
            JsonAdapter<List<CommentWithoutRepliesDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CommentWithoutRepliesDTO::class.java), emptySet(), "lorvibexComments")

    public override fun fromJson(reader: JsonReader): RecipeCollectionEntryWithLorvibexCommentsDTO {
      var type: RecipeCollectionEntryWithLorvibexCommentsDTO.RecipeCollectionEntryWithLorvibexCommentsType?
            = null
      var recipe: RecipeAndAuthorPreviewDTO? = null
      var lorvibexComments: List<CommentWithoutRepliesDTO>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                  reader)
          1 -> recipe = recipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: 
              throw Util.unexpectedNull("recipe", "recipe", reader)
          // The error names both the Kotlin property and the JSON key; an explicit JSON null fails
          // here, but an empty array yields an empty list and passes.
          2 -> lorvibexComments =
              listOfCommentWithoutRepliesDTOAdapter.fromJson(reader) ?: 
              throw Util.unexpectedNull("lorvibexComments", "lorvibex_comments", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both skips are needed: skipName drops the key and skipValue drops its whole value,
            // nested arrays or objects included, so the next hasNext sees the following key.
            reader.skipValue()
          }
        }
      }
      // Properties are checked in the order type, recipe, lorvibexComments, and only the first
      // absent one is reported.
      reader.endObject()
      return RecipeCollectionEntryWithLorvibexCommentsDTO(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader),
          lorvibexComments = lorvibexComments ?: throw Util.missingProperty("lorvibexComments",
              "lorvibex_comments", reader)
      )
    }

    public override fun toJson(writer: JsonWriter,
            value_: RecipeCollectionEntryWithLorvibexCommentsDTO?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("type")
      typeAdapter.toJson(writer, value_.type)
      writer.name("recipe")
      recipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.recipe)
      writer.name("lorvibex_comments")
      listOfCommentWithoutRepliesDTOAdapter.toJson(writer, value_.lorvibexComments)
      writer.endObject()
    }

    public override fun toString(): String {
      // 66 is 21 for "GeneratedJsonAdapter(", plus 44 for the class name, plus 1 for ')'.
      val builder = StringBuilder(66)
      builder.append("GeneratedJsonAdapter(").append("RecipeCollectionEntryWithLorvibexCommentsDTO").append(')')
      return builder.toString()
    }
}
