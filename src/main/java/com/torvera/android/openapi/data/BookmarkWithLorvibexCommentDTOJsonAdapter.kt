/*
 * Converts one BookmarkWithLorvibexCommentDTO to and from a JSON object. Each key's value goes to
 * a per-field adapter that the Moshi instance supplies at construction. fromJson accepts the keys
 * in any order and keeps each value in a local that stays null until its key is seen. Only after
 * the closing brace does it check that the four required values were set. toJson writes the keys
 * in a fixed order: type, id, visited_at, recipe, lorvibex_comments.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes BookmarkWithLorvibexCommentDTO under snake_case keys. Every key except
 * visited_at is required.
 */
class BookmarkWithLorvibexCommentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkWithLorvibexCommentDTO>() {
    /**
     * Each name's position here is the number selectName returns, and the when branches in
     * fromJson depend on this order; for example, the key visited_at yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "visited_at", "recipe", "lorvibex_comments"
    )
    private val typeAdapter: JsonAdapter<BookmarkWithLorvibexCommentDTO.Type> =
        moshi.adapter(BookmarkWithLorvibexCommentDTO.Type::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "visitedAt")
    private val recipeDTOAdapter: JsonAdapter<RecipeDTO> =
        moshi.adapter(RecipeDTO::class.java, emptySet(), "recipe")
    private val listOfCommentWithoutRepliesDTOAdapter:
            JsonAdapter<List<CommentWithoutRepliesDTO>> =
        moshi.adapter(
            newParameterizedType(List::class.java, CommentWithoutRepliesDTO::class.java),
            emptySet(),
            "lorvibexComments"
        )

    override fun fromJson(reader: JsonReader): BookmarkWithLorvibexCommentDTO {
        reader.beginObject()
        var type: BookmarkWithLorvibexCommentDTO.Type? = null
        var id: Long? = null
        var visitedAt: String? = null
        var recipe: RecipeDTO? = null
        var lorvibexComments: List<CommentWithoutRepliesDTO>? = null
        // If a key appears twice, the later value overwrites the earlier one, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with JSON null fails here through unexpectedNull, while a
                // key that never appears is reported later by missingProperty.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                1 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                // This branch keeps a null, unlike the others, so an explicit null and an absent
                // visited_at both leave visitedAt null.
                2 -> visitedAt = nullableStringAdapter.fromJson(reader)
                3 -> recipe = recipeDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "recipe",
                    "recipe",
                    reader
                )
                4 -> lorvibexComments =
                    listOfCommentWithoutRepliesDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lorvibexComments",
                        "lorvibex_comments",
                        reader
                    )
                -1 -> {
                    // Names not in options give -1, and the name and its whole value, nested
                    // content included, are discarded so that unknown keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required locals are checked in argument order, so if both id and recipe are absent the
        // error names id.
        return BookmarkWithLorvibexCommentDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            visitedAt = visitedAt,
            recipe = recipe ?: throw missingProperty("recipe", "recipe", reader),
            lorvibexComments =
            lorvibexComments ?: throw missingProperty("lorvibexComments", "lorvibex_comments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookmarkWithLorvibexCommentDTO?) {
        if (value == null) {
            // A null DTO is rejected before beginObject, so nothing partial reaches the writer.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("visited_at")
        // A null visitedAt is written as a JSON null, and whether the visited_at key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.visitedAt)
        writer.name("recipe")
        recipeDTOAdapter.toJson(writer, value.recipe)
        writer.name("lorvibex_comments")
        listOfCommentWithoutRepliesDTOAdapter.toJson(writer, value.lorvibexComments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "BookmarkWithLorvibexCommentDTO" +
            ')'
}
