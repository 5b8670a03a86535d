/*
 * Converts a moderation-message reply between JSON and InboxItemModerationMessageReplyDTO using
 * Moshi. The constructor fetches the delegate adapters once. toJson writes all eight keys in a
 * fixed order, passing nullable values through unchanged. fromJson fills local slots in any key
 * order and skips unknown keys. For type, parent_id, id and created_at it throws on an explicit
 * null and, after the object closes, on an absent key. For body, snippet, recipe and user, absence
 * and null both simply yield null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class InboxItemModerationMessageReplyDTOJsonAdapter extends JsonAdapter<InboxItemModerationMessageReplyDTO> {
  private final JsonReader.Options options;

  /**
   * stringAdapter and nullableStringAdapter come from the same String request. They differ only in
   * how fromJson treats a null result: stringAdapter results are checked, nullableStringAdapter
   * results are accepted.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Shared by parent_id and id; both are read as boxed Integers and unboxed once their presence is
   * confirmed.
   */
  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<ModerationSnippetDTO> nullableModerationSnippetDTOAdapter;

  private final JsonAdapter<RecipeDTO> nullableRecipeDTOAdapter;

  private final JsonAdapter<UserDTO> nullableUserDTOAdapter;

  public InboxItemModerationMessageReplyDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The positions here are the switch indices in fromJson: 0 type, 1 parent_id, 2 id, 3 body, 4
    // created_at, 5 snippet, 6 recipe, 7 user. If this order changes, the switch must be
    // renumbered.
    JsonReader.Options readerOptions = JsonReader.Options.of("type", "parent_id", "id", "body", "created_at", "snippet", "recipe", "user");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"parent_id\", \u2026ippet\", \"recipe\", \"user\")");
    this.options = readerOptions;
    JsonAdapter<String> typeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
    this.stringAdapter = typeAdapter;
    JsonAdapter<Integer> parentIdAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "parentId");
    Intrinsics.checkNotNullExpressionValue(parentIdAdapter, "moshi.adapter(Int::class\u2026, emptySet(), \"parentId\")");
    this.intAdapter = parentIdAdapter;
    JsonAdapter<String> bodyAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
    Intrinsics.checkNotNullExpressionValue(bodyAdapter, "moshi.adapter(String::cl\u2026      emptySet(), \"body\")");
    this.nullableStringAdapter = bodyAdapter;
    JsonAdapter<ModerationSnippetDTO> snippetAdapter = moshi.adapter(ModerationSnippetDTO.class, SetsKt.emptySet(), "snippet");
    Intrinsics.checkNotNullExpressionValue(snippetAdapter, "moshi.adapter(Moderation\u2026a, emptySet(), \"snippet\")");
    this.nullableModerationSnippetDTOAdapter = snippetAdapter;
    JsonAdapter<RecipeDTO> recipeAdapter = moshi.adapter(RecipeDTO.class, SetsKt.emptySet(), "recipe");
    Intrinsics.checkNotNullExpressionValue(recipeAdapter, "moshi.adapter(RecipeDTO:\u2026va, emptySet(), \"recipe\")");
    this.nullableRecipeDTOAdapter = recipeAdapter;
    JsonAdapter<UserDTO> userAdapter = moshi.adapter(UserDTO.class, SetsKt.emptySet(), "user");
    Intrinsics.checkNotNullExpressionValue(userAdapter, "moshi.adapter(UserDTO::c\u2026      emptySet(), \"user\")");
    this.nullableUserDTOAdapter = userAdapter;
  }

  @Override
  public void toJson(JsonWriter jsonWriter, InboxItemModerationMessageReplyDTO inboxItemModerationMessageReplyDTO) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // A null DTO is rejected; a caller that needs to write null wraps this adapter with
    // nullSafe().
    Objects.requireNonNull(inboxItemModerationMessageReplyDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    jsonWriter.beginObject();
    jsonWriter.name("type");
    this.stringAdapter.toJson(jsonWriter, inboxItemModerationMessageReplyDTO.getType());
    jsonWriter.name("parent_id");
    // The primitive ids are boxed with Integer.valueOf to fit the Integer adapter.
    this.intAdapter.toJson(jsonWriter, Integer.valueOf(inboxItemModerationMessageReplyDTO.getParentId()));
    jsonWriter.name("id");
    this.intAdapter.toJson(jsonWriter, Integer.valueOf(inboxItemModerationMessageReplyDTO.getId()));
    jsonWriter.name("body");
    // A null body, snippet, recipe or user is handed to its adapter as-is rather than being left
    // out here.
    this.nullableStringAdapter.toJson(jsonWriter, inboxItemModerationMessageReplyDTO.getBody());
    jsonWriter.name("created_at");
    this.stringAdapter.toJson(jsonWriter, inboxItemModerationMessageReplyDTO.getCreatedAt());
    jsonWriter.name("snippet");
    this.nullableModerationSnippetDTOAdapter.toJson(jsonWriter, inboxItemModerationMessageReplyDTO.getSnippet());
    jsonWriter.name("recipe");
    this.nullableRecipeDTOAdapter.toJson(jsonWriter, inboxItemModerationMessageReplyDTO.getRecipe());
    jsonWriter.name("user");
    this.nullableUserDTOAdapter.toJson(jsonWriter, inboxItemModerationMessageReplyDTO.getUser());
    jsonWriter.endObject();
  }

  @Override
  public String toString() {
    // Capacity 56 is the exact result length: 21 characters for the prefix, 34 for the class name
    // and 1 for the parenthesis.
    StringBuilder builder = new StringBuilder(56);
    builder.append("GeneratedJsonAdapter(");
    builder.append("InboxItemModerationMessageReplyDTO");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public InboxItemModerationMessageReplyDTO fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    // Every slot starts null, so null after the loop means absent or, for the four nullable keys,
    // explicitly null. If a key repeats, the later value wins, and that includes a later null
    // replacing an earlier body.
    Integer id = null;
    Integer parentId = null;
    String type = null;
    String body = null;
    String createdAt = null;
    ModerationSnippetDTO moderationSnippetDTO = null;
    RecipeDTO recipeDTO = null;
    UserDTO userDTO = null;
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(this.options)) {
        // Names not in options are skipped along with their values, so unknown keys never fail the
        // read.
        case -1:
          jsonReader.skipName();
          jsonReader.skipValue();
          break;
        case 0:
          type = this.stringAdapter.fromJson(jsonReader);
          // A required key given as JSON null fails at once. The error carries both the property
          // name and the JSON key, for example parentId and parent_id.
          if (type == null) {
            JsonDataException e = Util.unexpectedNull("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw e;
          }
          break;
        case 1:
          parentId = this.intAdapter.fromJson(jsonReader);
          if (parentId == null) {
            JsonDataException e = Util.unexpectedNull("parentId", "parent_id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"parentId\u2026     \"parent_id\", reader)");
            throw e;
          }
          break;
        case 2:
          id = this.intAdapter.fromJson(jsonReader);
          if (id == null) {
            JsonDataException e = Util.unexpectedNull("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
            throw e;
          }
          break;
        case 3:
          // Nullable keys need no check, so a missing body and "body": null produce the same
          // result.
          body = this.nullableStringAdapter.fromJson(jsonReader);
          break;
        case 4:
          createdAt = this.stringAdapter.fromJson(jsonReader);
          if (createdAt == null) {
            JsonDataException e = Util.unexpectedNull("createdAt", "created_at", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"createdA\u2026    \"created_at\", reader)");
            throw e;
          }
          break;
        case 5:
          moderationSnippetDTO = this.nullableModerationSnippetDTOAdapter.fromJson(jsonReader);
          break;
        case 6:
          recipeDTO = this.nullableRecipeDTOAdapter.fromJson(jsonReader);
          break;
        case 7:
          userDTO = this.nullableUserDTOAdapter.fromJson(jsonReader);
          break;
      }
    }
    jsonReader.endObject();
    // Required keys are checked in the order type, parentId, id, createdAt, and the first absent
    // one is reported. For example, an object holding only body fails on type.
    if (type == null) {
      JsonDataException e = Util.missingProperty("type", "type", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
      throw e;
    }
    if (parentId == null) {
      JsonDataException e = Util.missingProperty("parentId", "parent_id", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"parentId\", \"parent_id\", reader)");
      throw e;
    }
    int intValue = parentId.intValue();
    if (id == null) {
      JsonDataException e = Util.missingProperty("id", "id", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
      throw e;
    }
    int intValue2 = id.intValue();
    // The DTO is built only when createdAt is also present. The nullable slots pass through
    // unchanged and may be null.
    if (createdAt != null) {
      return new InboxItemModerationMessageReplyDTO(type, intValue, intValue2, body, createdAt, moderationSnippetDTO, recipeDTO, userDTO);
    }
    JsonDataException e = Util.missingProperty("createdAt", "created_at", jsonReader);
    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"createdAt\", \"created_at\", reader)");
    throw e;
  }
}
