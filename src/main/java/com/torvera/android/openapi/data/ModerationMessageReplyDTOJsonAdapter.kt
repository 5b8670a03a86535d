/*
 * Reads and writes ModerationMessageReplyDTO as a JSON object with eight snake_case keys. The
 * constructor gets one delegate adapter from Moshi per field type, and the two Int fields share a
 * single adapter. fromJson collects each field into a nullable local and skips unknown keys. It
 * checks required fields only once the object has ended. toJson writes the keys in a fixed order.
 * Whether null optional values appear in the output depends on the writer's serializeNulls
 * setting.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ModerationMessageReplyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModerationMessageReplyDTO>() {
  /**
   * selectName returns the index in this list, so entry 1, parent_id, feeds the parentId branch.
   * Reordering the names without renumbering the branches would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "parent_id", "id", "body",
      "created_at", "snippet", "recipe", "user")

  private val typeAdapter: JsonAdapter<ModerationMessageReplyDTO.Type> =
      moshi.adapter(ModerationMessageReplyDTO.Type::class.java, emptySet(), "type")

  /**
   * This one Int adapter decodes and encodes both parentId and id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "parentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  /**
   * Both String adapters come from the same lookup. createdAt is treated as required only because
   * fromJson rejects a null from this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val nullableModerationSnippetDTOAdapter: JsonAdapter<ModerationSnippetDTO?> =
      moshi.adapter(ModerationSnippetDTO::class.java, emptySet(), "snippet")

  private val nullableRecipeDTOAdapter: JsonAdapter<RecipeDTO?> = moshi.adapter(RecipeDTO::class.java,
      emptySet(), "recipe")

  private val nullableUserDTOAdapter: JsonAdapter<UserDTO?> = moshi.adapter(UserDTO::class.java,
      emptySet(), "user")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ModerationMessageReplyDTO").append(')') }

  override fun fromJson(reader: JsonReader): ModerationMessageReplyDTO {
    var type: ModerationMessageReplyDTO.Type? = null
    var parentId: Int? = null
    var id: Int? = null
    var body: String? = null
    var createdAt: String? = null
    var snippet: ModerationSnippetDTO? = null
    var recipe: RecipeDTO? = null
    var user: UserDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"id": 5, "parent_id": 2} sets id through index 2 and parentId through index
      // 1 whatever the key order. If a key is repeated, its last value wins.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> parentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
            "parent_id", reader)
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null body and an absent body both leave body null; snippet, recipe and user below
        // behave the same way.
        3 -> body = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        5 -> snippet = nullableModerationSnippetDTOAdapter.fromJson(reader)
        6 -> recipe = nullableRecipeDTOAdapter.fromJson(reader)
        7 -> user = nullableUserDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field missing from the object throws missingProperty here; an object without
    // created_at fails even if every other key is present.
    return ModerationMessageReplyDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        body = body,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        snippet = snippet,
        recipe = recipe,
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModerationMessageReplyDTO?) {
    // This method writes only a non-null object; callers that need null output must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("parent_id")
    intAdapter.toJson(writer, value_.parentId)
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
}
