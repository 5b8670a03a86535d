/*
 * Converts RecipeReplyPreviewDTO to and from JSON with Moshi, handing each field to an adapter
 * obtained once from the Moshi instance at construction. fromJson gathers fields into nullable
 * locals while walking the object, then builds the DTO and enforces which fields are required.
 * toJson writes the five keys in a fixed order. When a field is added or renamed, options, the
 * when branches and toJson must change together.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RecipeReplyPreviewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeReplyPreviewDTO>() {
    /**
     * selectName returns the index into this list, 0 for "type" through 4 for "cursors", so the
     * when branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "reply", "root_comment",
            "recipe", "cursors")

    private val typeAdapter: JsonAdapter<RecipeReplyPreviewDTO.Type> =
            moshi.adapter(RecipeReplyPreviewDTO.Type::class.java, emptySet(), "type")

    private val nullableCommentDTOAdapter: JsonAdapter<CommentDTO> =
            moshi.adapter(CommentDTO::class.java, emptySet(), "reply")

    private val nullableCommentWithoutRepliesDTOAdapter: JsonAdapter<CommentWithoutRepliesDTO> =
            moshi.adapter(CommentWithoutRepliesDTO::class.java, emptySet(), "rootComment")

    private val recipePreviewDTOAdapter: JsonAdapter<RecipePreviewDTO> =
            moshi.adapter(RecipePreviewDTO::class.java, emptySet(), "recipe")

    private val replyPreviewCursorsDTOAdapter: JsonAdapter<ReplyPreviewCursorsDTO> =
            moshi.adapter(ReplyPreviewCursorsDTO::class.java, emptySet(), "cursors")

    override fun fromJson(reader: JsonReader): RecipeReplyPreviewDTO {
        var type: RecipeReplyPreviewDTO.Type? = null
        var reply: CommentDTO? = null
        var rootComment: CommentWithoutRepliesDTO? = null
        var recipe: RecipePreviewDTO? = null
        var cursors: ReplyPreviewCursorsDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A literal null for a required field fails at once with unexpectedNull; a missing
                // key is only detected after the loop.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                // A JSON null and an absent "reply" both leave reply as null, which the DTO
                // accepts.
                1 -> reply = nullableCommentDTOAdapter.fromJson(reader)
                2 -> rootComment = nullableCommentWithoutRepliesDTOAdapter.fromJson(reader)
                3 -> recipe = recipePreviewDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recipe", "recipe", reader)
                4 -> cursors = replyPreviewCursorsDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cursors", "cursors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here never appeared in the object, so missingProperty reports
        // them; a payload with only "type" and "recipe" fails on cursors.
        return RecipeReplyPreviewDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                reply = reply,
                rootComment = rootComment,
                recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader),
                cursors = cursors ?: throw Util.missingProperty("cursors", "cursors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeReplyPreviewDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out under their JSON names in the same order as options, so rootComment is
        // written as "root_comment".
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("reply")
        nullableCommentDTOAdapter.toJson(writer, value_.reply)
        writer.name("root_comment")
        nullableCommentWithoutRepliesDTOAdapter.toJson(writer, value_.rootComment)
        writer.name("recipe")
        recipePreviewDTOAdapter.toJson(writer, value_.recipe)
        writer.name("cursors")
        replyPreviewCursorsDTOAdapter.toJson(writer, value_.cursors)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 characters of prefix, 21 for the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RecipeReplyPreviewDTO").append(')')
    }
}
