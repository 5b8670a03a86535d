/*
 * Converts PushNotificationPreferenceDTO values to and from JSON objects with Moshi, mapping
 * snake_case keys to the DTO's type plus seven boolean flags. The constructor resolves two
 * adapters once, one for the type and one shared by every flag, and both fromJson and toJson reuse
 * them. Reading collects each key into a nullable local and builds the DTO only after the object
 * closes. All eight keys are required and none may be JSON null. Writing emits all eight keys in
 * one fixed order.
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

public final class PushNotificationPreferenceDTOJsonAdapter
    extends JsonAdapter<PushNotificationPreferenceDTO> {
  /**
   * A key's position in this list is its case number in fromJson, so reordering or inserting names
   * must be mirrored in the switch.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<PushNotificationPreferenceDTO.PushNotificationType> typeAdapter;

  /**
   * One adapter reads and writes all seven flags, even though it is looked up under the
   * cookingLogs label.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  public PushNotificationPreferenceDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options jsonOptions = JsonReader.Options.of("type",
        "cooking_logs",
        "recipe_activities",
        "tip_activities",
        "mentioned_in_comment",
        "mentioned_in_recipe",
        "tips",
        "cookbook_activities");
    this.options = jsonOptions;
    JsonAdapter<PushNotificationPreferenceDTO.PushNotificationType> typeJsonAdapter =
        moshi.adapter(
            PushNotificationPreferenceDTO.PushNotificationType.class,
            SetsKt.emptySet(),
            "type");
            this.typeAdapter = typeJsonAdapter;
            JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "cookingLogs");
            this.booleanAdapter = booleanJsonAdapter;
  }

  @Override
  public String toString() {
    // Capacity 51 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 29 for
    // the class name and 1 for the closing parenthesis.
    StringBuilder builderAction = new StringBuilder(51);
    builderAction.append("GeneratedJsonAdapter(").append("PushNotificationPreferenceDTO").
    append(')');
    return builderAction.toString();
  }

  @Override
  public PushNotificationPreferenceDTO fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Each local starts null so the checks after endObject can tell a key that never appeared from
    // one that was read. If a key repeats, the later value overwrites the earlier one.
    PushNotificationPreferenceDTO.PushNotificationType type = null;
    Boolean cookingLogs = null;
    Boolean recipeActivities = null;
    Boolean tipActivities = null;
    Boolean mentionedInComment = null;
    Boolean mentionedInRecipe = null;
    Boolean tips = null;
    Boolean cookbookActivities = null;
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed; for example
      // "tips" gives 6.
      switch (reader.selectName(options)) {
        case -1: {
          // unknown property: skip its name and value
          reader.skipName();
          reader.skipValue();
        } break;
        case 0: {
          type = typeAdapter.fromJson(reader);
          // A JSON null for type fails at once with a JsonDataException naming both the Java
          // property and the JSON key.
          if (type == null) {
            JsonDataException exception = Util.unexpectedNull("type", "type",
                reader);
                throw exception;
          }
        } break;
        case 1: {
          cookingLogs = booleanAdapter.fromJson(reader);
          // Each flag follows the same rule: an explicit null is rejected here, while an absent
          // key is reported only after the object closes.
          if (cookingLogs == null) {
            throw Util.unexpectedNull("cookingLogs", "cooking_logs", reader);
          }
        } break;
        case 2: {
          recipeActivities = booleanAdapter.fromJson(reader);
          if (recipeActivities == null) {
            throw Util.unexpectedNull("recipeActivities", "recipe_activities", reader);
          }
        } break;
        case 3: {
          tipActivities = booleanAdapter.fromJson(reader);
          if (tipActivities == null) {
            throw Util.unexpectedNull("tipActivities", "tip_activities", reader);
          }
        } break;
        case 4: {
          mentionedInComment = booleanAdapter.fromJson(reader);
          if (mentionedInComment == null) {
            throw Util.unexpectedNull("mentionedInComment", "mentioned_in_comment", reader);
          }
        } break;
        case 5: {
          mentionedInRecipe = booleanAdapter.fromJson(reader);
          if (mentionedInRecipe == null) {
            throw Util.unexpectedNull("mentionedInRecipe", "mentioned_in_recipe", reader);
          }
        } break;
        case 6: {
          tips = booleanAdapter.fromJson(reader);
          if (tips == null) {
            JsonDataException exception = Util.unexpectedNull("tips", "tips", reader);
            throw exception;
          }
        } break;
        case 7: {
          cookbookActivities = booleanAdapter.fromJson(reader);
          if (cookbookActivities == null) {
            throw Util.unexpectedNull("cookbookActivities", "cookbook_activities", reader);
          }
        } break;
        default: break;
      }
    }
    reader.endObject();
    // The checks run in key order, so for {} the missing property reported is type, and for an
    // object holding only type it is cooking_logs.
    if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "type", reader);
      throw exception;
    }
    if (cookingLogs == null) {
      throw Util.missingProperty("cookingLogs", "cooking_logs", reader);
    }
    boolean booleanValue = cookingLogs;
    if (recipeActivities == null) {
      throw Util.missingProperty("recipeActivities", "recipe_activities", reader);
    }
    boolean booleanValue1 = recipeActivities;
    if (tipActivities == null) {
      throw Util.missingProperty("tipActivities", "tip_activities", reader);
    }
    boolean booleanValue2 = tipActivities;
    if (mentionedInComment == null) {
      throw Util.missingProperty("mentionedInComment", "mentioned_in_comment", reader);
    }
    boolean booleanValue3 = mentionedInComment;
    if (mentionedInRecipe == null) {
      throw Util.missingProperty("mentionedInRecipe", "mentioned_in_recipe", reader);
    }
    boolean booleanValue4 = mentionedInRecipe;
    if (tips == null) {
      JsonDataException exception = Util.missingProperty("tips", "tips", reader);
      throw exception;
    }
    boolean booleanValue5 = tips;
    if (cookbookActivities == null) {
      throw Util.missingProperty("cookbookActivities", "cookbook_activities",
          reader);
    }
    boolean booleanValue6 = cookbookActivities;
    // Arguments follow the options order, type first, and the booleanValue numbering tracks that
    // order, so swapping two arguments would silently exchange flags.
    return new PushNotificationPreferenceDTO(
        type,
        booleanValue,
        booleanValue1,
        booleanValue2,
        booleanValue3,
        booleanValue4,
        booleanValue5,
        booleanValue6);
  }

  @Override
  public void toJson(JsonWriter writer, PushNotificationPreferenceDTO value_) throws IOException {
  if (value_ == null) {
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  // Keys are written in options order, so the output always has eight members that fromJson can
  // read back.
  writer.beginObject();
  writer.name("type");
  typeAdapter.toJson(writer, value_.getType());
      writer.name("cooking_logs");
      booleanAdapter.toJson(writer, value_.getCookingLogs());
      writer.name("recipe_activities");
      booleanAdapter.toJson(writer, value_.getRecipeActivities());
      writer.name("tip_activities");
      booleanAdapter.toJson(writer, value_.getTipActivities());
      writer.name("mentioned_in_comment");
      booleanAdapter.toJson(writer, value_.getMentionedInComment());
      writer.name("mentioned_in_recipe");
      booleanAdapter.toJson(writer, value_.getMentionedInRecipe());
      writer.name("tips");
      booleanAdapter.toJson(writer, value_.getTips());
      writer.name("cookbook_activities");
      booleanAdapter.toJson(writer, value_.getCookbookActivities());
      writer.endObject();
  }
}
