/*
 * Converts PushNotificationPreferenceRequestBodyDTO to and from JSON with Moshi. Only type is
 * required. The seven flags go through a Boolean adapter that accepts null, so an absent key and a
 * key set to JSON null both leave the field null. fromJson collects values into locals and checks
 * type after the object closes; toJson writes type and then each flag in options order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PushNotificationPreferenceRequestBodyDTOJsonAdapter
    extends JsonAdapter<PushNotificationPreferenceRequestBodyDTO> {
  /**
   * Each name's index here is its case number in fromJson. tips is index 1, unlike in
   * PushNotificationPreferenceDTOJsonAdapter, so cases cannot be copied between the two adapters.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<PushNotificationPreferenceRequestBodyDTO.Type> typeAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  public PushNotificationPreferenceRequestBodyDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options jsonOptions = JsonReader.Options.of("type",
        "tips",
        "cooking_logs",
        "recipe_activities",
        "tip_activities",
        "mentioned_in_comment",
        "mentioned_in_recipe",
        "cookbook_activities");
    this.options = jsonOptions;
    JsonAdapter<PushNotificationPreferenceRequestBodyDTO.Type> typeJsonAdapter =
        moshi.adapter(
            PushNotificationPreferenceRequestBodyDTO.Type.class,
            SetsKt.emptySet(),
            "type");
            this.typeAdapter = typeJsonAdapter;
            // Resolved for the boxed Boolean class, which yields an adapter that reads and writes
            // null, unlike the primitive lookup in the other preference adapter.
            JsonAdapter<Boolean> booleanJsonAdapter =
                moshi.adapter(Boolean.class, SetsKt.emptySet(),
                    "tips");
            this.nullableBooleanAdapter = booleanJsonAdapter;
  }

  @Override
  public String toString() {
    // Capacity 62 is the exact output length: 21 for "GeneratedJsonAdapter(", 40 for the class
    // name and 1 for the closing parenthesis.
    StringBuilder builderAction = new StringBuilder(62);
    builderAction.append("GeneratedJsonAdapter(").append("PushNotificationPreferenceRequestBodyDTO").
    append(')');
    return builderAction.toString();
  }

  @Override
  public PushNotificationPreferenceRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    PushNotificationPreferenceRequestBodyDTO.Type type = null;
    Boolean tips = null;
    Boolean cookingLogs = null;
    Boolean recipeActivities = null;
    Boolean tipActivities = null;
    Boolean mentionedInComment = null;
    Boolean mentionedInRecipe = null;
    Boolean cookbookActivities = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          // unknown property: skip its name and value
          reader.skipName();
          reader.skipValue();
        } break;
        case 0: {
          type = typeAdapter.fromJson(reader);
          // A JSON null for type fails at once; a missing type is caught after endObject.
          if (type == null) {
            JsonDataException exception = Util.unexpectedNull("type", "type",
                reader);
                throw exception;
          }
        } break;
        case 1: {
          // There is no null check, so an explicit null stays null, the same as omitting the key.
          // A repeated key keeps its last value.
          tips = nullableBooleanAdapter.fromJson(reader);
        } break;
        case 2: {
          cookingLogs = nullableBooleanAdapter.fromJson(reader);
        } break;
        case 3: {
          recipeActivities = nullableBooleanAdapter.fromJson(reader);
        } break;
        case 4: {
          tipActivities = nullableBooleanAdapter.fromJson(reader);
        } break;
        case 5: {
          mentionedInComment = nullableBooleanAdapter.fromJson(reader);
        } break;
        case 6: {
          mentionedInRecipe = nullableBooleanAdapter.fromJson(reader);
        } break;
        case 7: {
          cookbookActivities = nullableBooleanAdapter.fromJson(reader);
        } break;
        default: break;
      }
    }
    reader.endObject();
    // type is the only required key, so {"type":"push_notification_preference"} alone yields a DTO
    // with all seven flags null.
    if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "type", reader);
      throw exception;
    }
    return new PushNotificationPreferenceRequestBodyDTO(type,
        tips,
        cookingLogs,
        recipeActivities,
        tipActivities,
        mentionedInComment,
        mentionedInRecipe,
        cookbookActivities);
  }

  @Override
  public void toJson(JsonWriter writer, PushNotificationPreferenceRequestBodyDTO value_) throws
      IOException {
  if (value_ == null) {
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  writer.beginObject();
  writer.name("type");
  typeAdapter.toJson(writer, value_.getType());
      writer.name("tips");
      // A null flag goes through the adapter as JSON null. Unless the writer is set to serialize
      // nulls, Moshi then drops the pending key, so unset flags are left out of the output.
      nullableBooleanAdapter.toJson(writer, value_.getTips());
      writer.name("cooking_logs");
      nullableBooleanAdapter.toJson(writer, value_.getCookingLogs());
      writer.name("recipe_activities");
      nullableBooleanAdapter.toJson(writer, value_.getRecipeActivities());
      writer.name("tip_activities");
      nullableBooleanAdapter.toJson(writer, value_.getTipActivities());
      writer.name("mentioned_in_comment");
      nullableBooleanAdapter.toJson(writer, value_.getMentionedInComment());
      writer.name("mentioned_in_recipe");
      nullableBooleanAdapter.toJson(writer, value_.getMentionedInRecipe());
      writer.name("cookbook_activities");
      nullableBooleanAdapter.toJson(writer, value_.getCookbookActivities());
      writer.endObject();
  }
}
