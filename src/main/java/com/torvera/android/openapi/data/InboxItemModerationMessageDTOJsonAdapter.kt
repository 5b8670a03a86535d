/*
 * Converts InboxItemModerationMessageDTO to and from a JSON object with seven keys. fromJson
 * accepts names in any order and maps each one through the options table to a typed local,
 * skipping unknown keys. Only after the object closes does it check that type, id and created_at
 * were all seen. Nullable fields accept JSON null or absence, while required ones reject both.
 * toJson writes every key in the options order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxItemModerationMessageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemModerationMessageDTO>() {

    /**
     * The position of each name is the index selectName returns, so reordering this list means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "body", "created_at", "snippet", "recipe", "user")

    /**
     * One adapter serves both type and created_at because both are plain Strings with no qualifier
     * annotations; the last argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

    private val nullableModerationSnippetDTOAdapter: JsonAdapter<ModerationSnippetDTO?> =
        moshi.adapter(ModerationSnippetDTO::class.java, emptySet(), "snippet")

    private val nullableRecipeDTOAdapter: JsonAdapter<RecipeDTO?> =
        moshi.adapter(RecipeDTO::class.java, emptySet(), "recipe")

    private val nullableUserDTOAdapter: JsonAdapter<UserDTO?> = moshi.adapter(UserDTO::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): InboxItemModerationMessageDTO {
        var type: String? = null
        var id: Int? = null
        var body: String? = null
        var createdAt: String? = null
        var snippet: ModerationSnippetDTO? = null
        var recipe: RecipeDTO? = null
        var user: UserDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names can arrive in any order; -1 means the name is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // id is required: an explicit null throws here at once, while a missing id is
                    // caught after the loop.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    // Nullable properties turn JSON null into null without an error; snippet,
                    // recipe and user below work the same way.
                    body = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "created_at",
                        reader,
                    )
                }
                4 -> {
                    snippet = nullableModerationSnippetDTOAdapter.fromJson(reader)
                }
                5 -> {
                    recipe = nullableRecipeDTOAdapter.fromJson(reader)
                }
                6 -> {
                    user = nullableUserDTOAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"type":"m","id":5,"created_at":"t"} builds a message with body, snippet,
        // recipe and user all null; dropping id throws missingProperty for id.
        return InboxItemModerationMessageDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            body = body,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            snippet = snippet,
            recipe = recipe,
            user = user,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemModerationMessageDTO?) {
        // A null DTO is rejected; callers that need null output must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        // A null body, snippet, recipe or user follows the writer's serializeNulls setting: either
        // null is written or the name is dropped.
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("snippet")
        nullableModerationSnippetDTOAdapter.toJson(writer, value_.snippet)
        writer.name("recipe")
        nullableRecipeDTOAdapter.toJson(writer, value_.recipe)
        writer.name("user")
        nullableUserDTOAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InboxItemModerationMessageDTO)"
}
