/*
 * Converts UserLorvibexDeletedRecipeLorvibexDTO to and from JSON with Moshi, mapping snake_case
 * keys onto the DTO's properties. Each field goes through a delegate adapter fetched from the
 * Moshi instance once, at construction, and reused on every call. fromJson streams the object into
 * nullable locals and checks the required ones only after the closing brace. toJson writes all
 * seven keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLorvibexDeletedRecipeLorvibexDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserLorvibexDeletedRecipeLorvibexDTO>() {

    /**
     * The order of these keys fixes the index that selectName returns in fromJson, so adding or
     * reordering a key means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "type",
            "id",
            "body",
            "created_at",
            "edited_at",
            "user",
            "image"
        )

    private val userLorvibexTypeDTOAdapter: JsonAdapter<UserLorvibexTypeDTO> =
        moshi.adapter(UserLorvibexTypeDTO::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Both body and edited_at use this adapter, and a JSON null passes straight through to the
     * DTO.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "body")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
        moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): UserLorvibexDeletedRecipeLorvibexDTO {
        var type: UserLorvibexTypeDTO? = null
        var id: Int? = null
        var body: String? = null
        var createdAt: String? = null
        var editedAt: String? = null
        var user: UserThumbnailDTO? = null
        var image: ImageDTO? = null
        reader.beginObject()
        // A repeated key overwrites its local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type throws here, while a missing type key is caught
                // only after the loop, by missingProperty.
                0 -> type = userLorvibexTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> editedAt = nullableStringAdapter.fromJson(reader)
                5 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                6 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown keys come back as -1. Skipping both the name and the value keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before the required-key checks, so a missing key is
        // reported only at the end.
        reader.endObject()
        return UserLorvibexDeletedRecipeLorvibexDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            body = body,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            editedAt = editedAt,
            user = user ?: throw Util.missingProperty("user", "user", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserLorvibexDeletedRecipeLorvibexDTO?) {
        // A null value is rejected instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        userLorvibexTypeDTOAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("body")
        // Null values are handed to the nullable adapter rather than being skipped here.
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("edited_at")
        nullableStringAdapter.toJson(writer, value.editedAt)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value.user)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserLorvibexDeletedRecipeLorvibexDTO)"
}
