/*
 * Converts the preview JSON object to and from LorvibexPreviewDTO. The constructor gets one
 * delegate adapter per value type from Moshi, and every fromJson and toJson call reuses those
 * delegates. fromJson holds each value in a local variable while it reads keys in any order. It
 * builds the DTO only after endObject, so the required-field checks run once the whole object has
 * been consumed. toJson writes all seven keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LorvibexPreviewDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LorvibexPreviewDTO>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow the same order; for example, "created_at" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "body", "created_at",
        "edited_at", "user", "image")

    /**
     * The third argument to moshi.adapter is a property name that Moshi uses in error messages,
     * not a JSON key.
     */
    private val typeAdapter: JsonAdapter<LorvibexPreviewDTO.Type> =
        moshi.adapter<LorvibexPreviewDTO.Type>(LorvibexPreviewDTO.Type::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

    /**
     * One nullable-string delegate serves both body and edited_at, the two optional fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "createdAt")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
        moshi.adapter<UserThumbnailDTO>(UserThumbnailDTO::class.java, emptySet(), "user")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter<ImageDTO>(ImageDTO::class.java,
        emptySet(), "image")

    override fun fromJson(reader: JsonReader): LorvibexPreviewDTO {
        reader.beginObject()
        var type: LorvibexPreviewDTO.Type? = null
        var id: Long? = null
        var body: String? = null
        var createdAt: String? = null
        var editedAt: String? = null
        var user: UserThumbnailDTO? = null
        var image: ImageDTO? = null
        // If the input repeats a key, that key is read again, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 ->
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // A JSON null and an absent body key both leave body null, so the DTO cannot tell
                // them apart.
                2 ->
                    body = nullableStringAdapter.fromJson(reader)
                3 ->
                    createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
                        "created_at", reader)
                4 ->
                    editedAt = nullableStringAdapter.fromJson(reader)
                5 ->
                    user = userThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user",
                        "user", reader)
                6 ->
                    image = imageDTOAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If type, id, created_at, user or image never appeared, missingProperty throws here
        // instead of building a partly filled DTO.
        return LorvibexPreviewDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            body = body,
            createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
            editedAt = editedAt,
            user = user ?: throw missingProperty("user", "user", reader),
            image = image ?: throw missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LorvibexPreviewDTO?) {
        if (value_ == null) {
            // Null is rejected rather than written; callers that need a JSON null must use the
            // nullSafe wrapper that the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("body")
        // Null values for body and editedAt go through the nullable delegate, so whether those
        // keys appear depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("edited_at")
        nullableStringAdapter.toJson(writer, value_.editedAt)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * A capacity of 40 fits the label exactly: 21 prefix characters, 18 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LorvibexPreviewDTO").append(')')
    }
}
