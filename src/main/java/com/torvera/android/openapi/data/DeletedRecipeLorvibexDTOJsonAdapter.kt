/*
 * Reads and writes DeletedRecipeLorvibexDTO as JSON with Moshi. fromJson keeps each field in a
 * nullable local while it scans the object, so keys may arrive in any order, and a repeated key
 * keeps its last value. Unknown keys are skipped. Required fields are checked, and the DTO is
 * built, only after endObject. toJson emits all six keys in a fixed order through per-type
 * adapters created once in the constructor, and it passes the nested user and image to their own
 * adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletedRecipeLorvibexDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeletedRecipeLorvibexDTO>() {
    /**
     * Each name's position in this table is the index selectName returns, so the when branches in
     * fromJson must stay in step with this order; for example, created_at yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "body", "created_at", "edited_at", "user", "image")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One nullable adapter serves both body and edited_at, which is why those two branches store
     * null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> = moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): DeletedRecipeLorvibexDTO {
        var id: Int? = null
        var body: String? = null
        var createdAt: String? = null
        var editedAt: String? = null
        var user: UserThumbnailDTO? = null
        var image: ImageDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                // Non-null fields reject an explicit JSON null here, and the error reports both
                // the Kotlin name createdAt and the JSON key created_at.
                2 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> editedAt = nullableStringAdapter.fromJson(reader)
                4 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                5 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent required keys surface here as missingProperty, while body and editedAt simply
        // stay null when their keys are absent.
        return DeletedRecipeLorvibexDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                body = body,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                editedAt = editedAt,
                user = user ?: throw Util.missingProperty("user", "user", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeletedRecipeLorvibexDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        // Whether a null body or edited_at is written as null or dropped depends on the writer's
        // serializeNulls setting.
        writer.name("edited_at")
        nullableStringAdapter.toJson(writer, value_.editedAt)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeletedRecipeLorvibexDTO)"
}
