/*
 * Converts InboxItemLorvibexDTO to and from JSON with Moshi, handing each field to a sub-adapter
 * fetched once from the Moshi instance at construction. Reading walks the object key by key,
 * matches each name against a fixed options table and stores the value in a nullable local. It
 * builds the DTO only after the closing brace, so keys may arrive in any order. Required fields
 * raise unexpectedNull when given JSON null and missingProperty when absent. Writing emits all
 * eight keys in constructor order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InboxItemLorvibexDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InboxItemLorvibexDTO>() {
    /**
     * This order fixes the indices that selectName returns: type is 0, created_at is 3 and recipe
     * is 7. The when branches below depend on those indices, so reordering the names breaks the
     * mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "body", "created_at", "edited_at",
        "user", "attachments", "recipe")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "body")

    /**
     * The Moshi instance passed in resolves the nested user and recipe adapters, so its registered
     * adapters decide how those nested objects are read and written.
     */
    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
        moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    /**
     * A parameterized List type is built because a class literal cannot carry the element type;
     * this lets each element decode as CommentAttachmentDTO.
     */
    private val listOfCommentAttachmentDTOAdapter: JsonAdapter<List<CommentAttachmentDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CommentAttachmentDTO::class.java), emptySet(), "attachments")

    private val recipeAndAuthorPreviewDTOAdapter: JsonAdapter<RecipeAndAuthorPreviewDTO> =
        moshi.adapter(RecipeAndAuthorPreviewDTO::class.java, emptySet(), "recipe")

    override fun fromJson(reader: JsonReader): InboxItemLorvibexDTO {
        // Every local starts null so that, after the loop, seen keys can be told apart from
        // missing ones; id is boxed so an absent id differs from 0.
        var type: String? = null
        var id: Int? = null
        var body: String? = null
        var createdAt: String? = null
        var editedAt: String? = null
        var user: UserThumbnailDTO? = null
        var attachments: List<CommentAttachmentDTO>? = null
        var recipe: RecipeAndAuthorPreviewDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, since each branch only assigns.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    // An explicit null and an absent key both leave body null.
                    body = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at",
                        reader)
                }
                4 -> {
                    editedAt = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                6 -> {
                    attachments = listOfCommentAttachmentDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attachments", "attachments", reader)
                }
                7 -> {
                    recipe = recipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipe",
                        "recipe", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when both type and id are missing the error names
        // type.
        return InboxItemLorvibexDTO(if (type == null) throw Util.missingProperty("type", "type",
            reader) else type, if (id == null) throw Util.missingProperty("id", "id", reader) else id, body,
            if (createdAt == null) throw Util.missingProperty("createdAt", "created_at", reader) else
                createdAt, editedAt, if (user == null) throw Util.missingProperty("user", "user", reader) else user,
            if (attachments == null) throw Util.missingProperty("attachments", "attachments", reader) else attachments,
            if (recipe == null) throw Util.missingProperty("recipe", "recipe", reader) else recipe)
    }

    override fun toJson(writer: JsonWriter, value: InboxItemLorvibexDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("body")
        // A null body goes through the writer's null handling, so whether the body key appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("edited_at")
        nullableStringAdapter.toJson(writer, value.editedAt)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value.user)
        writer.name("attachments")
        listOfCommentAttachmentDTOAdapter.toJson(writer, value.attachments)
        writer.name("recipe")
        recipeAndAuthorPreviewDTOAdapter.toJson(writer, value.recipe)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the exact length of the fixed result,
        // GeneratedJsonAdapter(InboxItemLorvibexDTO).
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(").append("InboxItemLorvibexDTO").append(')')
        return sb.toString()
    }
}
