/*
 * Converts ModerationMessageDTO to and from JSON, using one delegate adapter per field type, each
 * resolved from the Moshi instance at construction. fromJson scans keys in any order into nullable
 * locals and skips unknown ones. It then requires type, id and created_at, while body, snippet,
 * recipe and user may stay null when absent or null. toJson names all seven keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModerationMessageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ModerationMessageDTO>() {
  /**
   * The index order here must match branches 0 to 6 in fromJson. Reordering these names without
   * reordering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "body", "created_at",
      "snippet", "recipe", "user")

  private val typeAdapter: JsonAdapter<ModerationMessageDTO.Type> =
      moshi.adapter(ModerationMessageDTO.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * body and createdAt are both Strings but use separate adapters. This one permits null, while
   * stringAdapter's result is rejected when null in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val nullableModerationSnippetDTOAdapter: JsonAdapter<ModerationSnippetDTO?> =
      moshi.adapter(ModerationSnippetDTO::class.java, emptySet(), "snippet")

  private val nullableRecipeDTOAdapter: JsonAdapter<RecipeDTO?> = moshi.adapter(RecipeDTO::class.java,
      emptySet(), "recipe")

  private val nullableUserDTOAdapter: JsonAdapter<UserDTO?> = moshi.adapter(UserDTO::class.java,
      emptySet(), "user")

  override fun fromJson(reader: JsonReader): ModerationMessageDTO {
    var type: ModerationMessageDTO.Type? = null
    var id: Int? = null
    var body: String? = null
    var createdAt: String? = null
    var snippet: ModerationSnippetDTO? = null
    var recipe: RecipeDTO? = null
    var user: UserDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: a key "likes" yields -1, and both its name and value are skipped. "recipe" yields
      // 5, and its value goes to the nullable recipe adapter.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)

        1 -> id = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)

        2 -> body = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "created_at", reader)

        4 -> snippet = nullableModerationSnippetDTOAdapter.fromJson(reader)
        5 -> recipe = nullableRecipeDTOAdapter.fromJson(reader)
        6 -> user = nullableUserDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments let the required fields be checked before the optional ones. The first
    // absent required key, in the order type, id, created_at, is the one reported.
    return ModerationMessageDTO(
        type = type ?: throw
        Util.missingProperty("type", "type", reader),
        id = id ?: throw
        Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw
        Util.missingProperty("createdAt", "created_at", reader),
        body = body,
        snippet = snippet,
        recipe = recipe,
        user = user
    )
  }


  override fun toJson(writer: JsonWriter, value_: ModerationMessageDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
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


  /**
   * 42 = 21 prefix characters + 20 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ModerationMessageDTO").append(')')
  }
}
