/*
 * Converts between JSON objects and CookbookInboxDTO values using Moshi. The constructor takes
 * four delegate adapters from the given Moshi instance and sets up a fixed table of ten JSON keys.
 * fromJson matches each incoming key against that table, hands the value to the delegate for its
 * type, and builds the DTO only after the whole object is read and every required field has been
 * seen. toJson walks the same ten keys in the same order and writes each field through the same
 * delegates, so one adapter instance serves both directions.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

/**
 * All fields are final and set in the constructor; the read and write methods keep their working
 * values in locals.
 */
public final class CookbookInboxDTOJsonAdapter extends JsonAdapter<CookbookInboxDTO> {
  /**
   * Key table for selectName: a key's position here is the case number fromJson switches on, so
   * reordering the keys without reordering the cases would send values to the wrong fields.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Shared by the four required text fields (unguessable_id, name, color, text_color); the null
   * checks in fromJson, not this adapter, are what make them required.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Used only for image, the one field read without a null check, so a JSON null or a missing
   * image key leaves the DTO's image null.
   */
  private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;

  private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;

  public CookbookInboxDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Order matters: id is index 0 and followers_preview is index 9, matching the cases in
    // fromJson.
    JsonReader.Options jsonOptions = JsonReader.Options.of("id", "unguessable_id", "name", "image", "color",
        "text_color", "contributors_count", "contributors_preview", "followers_count",
        "followers_preview");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"id\", \"unguessable_id\u2026nt\", \"followers_preview\")");
    this.options = jsonOptions;
    // Integer.TYPE asks Moshi for its int adapter, which is then reused for id and both counts;
    // the trailing string only names the property in Moshi's lookup error messages.
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "unguessableId");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026),\n      \"unguessableId\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<ImageDTO> nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
    Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
    this.nullableImageDTOAdapter = nullableImageDTOAdapter;
    // Types.newParameterizedType builds the List<UserThumbnailDTO> type at runtime, since a class
    // literal cannot carry the element type; both preview lists share this one adapter.
    JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserThumbnailDTO.class), SetsKt.emptySet(), "contributorsPreview");
    Intrinsics.checkNotNullExpressionValue(listOfUserThumbnailDTOAdapter, "moshi.adapter(Types.newP\u2026), \"contributorsPreview\")");
    this.listOfUserThumbnailDTOAdapter = listOfUserThumbnailDTOAdapter;
  }

  @Override
  public String toString() {
    // Capacity 38 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 16 for
    // "CookbookInboxDTO" and 1 for the closing parenthesis.
    StringBuilder stringBuilder = new StringBuilder(38);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("CookbookInboxDTO");
    stringBuilder.append(')');
    String result = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  /**
   * Reads one JSON object into a CookbookInboxDTO and throws JsonDataException when a required
   * field is null or absent. Keys may arrive in any order and unknown keys are skipped. If a key
   * repeats, the later value replaces the earlier one, because each case simply reassigns its
   * local.
   */
  @Override
  public CookbookInboxDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Each local stays null until its key is read, which is how the checks after the loop detect a
    // missing key; the counts are boxed Integer for the same reason, since an int has no unset
    // value.
    Integer id = null;
    Integer contributorsCount = null;
    Integer followersCount = null;
    String unguessableId = null;
    String name = null;
    ImageDTO imageDTO = null;
    String color = null;
    String textColor = null;
    List<UserThumbnailDTO> contributorsPreview = null;
    List<UserThumbnailDTO> followersPreview = null;
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the name is not in the table.
      switch (reader.selectName(this.options)) {
        case -1:
          // Both the unknown name and its whole value, including any nested object or array, are
          // consumed so that the reader is positioned at the next key.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = this.intAdapter.fromJson(reader);
          // A JSON null for a required key fails here, while it is being read, with an error
          // naming both the Java property and the JSON key; the missingProperty checks below
          // handle keys that never appeared.
          if (id == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"id\", \"id\", reader)");
            throw jsonDataException;
          } 
          break;
        case 1:
          unguessableId = this.stringAdapter.fromJson(reader);
          if (unguessableId == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("unguessableId", "unguessable_id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"unguessa\u2026\"unguessable_id\", reader)");
            throw jsonDataException;
          } 
          break;
        case 2:
          name = this.stringAdapter.fromJson(reader);
          if (name == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw jsonDataException;
          } 
          break;
        case 3:
          // No null check: image is optional, so null is an accepted result.
          imageDTO = this.nullableImageDTOAdapter.fromJson(reader);
          break;
        case 4:
          color = this.stringAdapter.fromJson(reader);
          if (color == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("color", "color", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"color\", \u2026lor\",\n            reader)");
            throw jsonDataException;
          } 
          break;
        case 5:
          textColor = this.stringAdapter.fromJson(reader);
          if (textColor == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("textColor", "text_color", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"textColo\u2026    \"text_color\", reader)");
            throw jsonDataException;
          } 
          break;
        case 6:
          contributorsCount = this.intAdapter.fromJson(reader);
          if (contributorsCount == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("contributorsCount", "contributors_count", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"contribu\u2026tributors_count\", reader)");
            throw jsonDataException;
          } 
          break;
        case 7:
          contributorsPreview = this.listOfUserThumbnailDTOAdapter.fromJson(reader);
          if (contributorsPreview == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("contributorsPreview", "contributors_preview", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"contribu\u2026ibutors_preview\", reader)");
            throw jsonDataException;
          } 
          break;
        case 8:
          followersCount = this.intAdapter.fromJson(reader);
          if (followersCount == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("followersCount", "followers_count", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"follower\u2026followers_count\", reader)");
            throw jsonDataException;
          } 
          break;
        case 9:
          followersPreview = this.listOfUserThumbnailDTOAdapter.fromJson(reader);
          if (followersPreview == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("followersPreview", "followers_preview", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"follower\u2026llowers_preview\", reader)");
            throw jsonDataException;
          } 
          break;
        default:
          break;
      } 
    } 
    // Closes the object before validation. The required-field checks then run in declaration order
    // and report only the first missing key; for example, an object holding only id fails on
    // unguessableId.
    reader.endObject();
    if (id == null) {
      JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"id\", \"id\", reader)");
      throw jsonDataException;
    } 
    // Unboxing cannot throw here, because the null case has already left through the exception
    // above.
    int idValue = id;
    if (unguessableId == null) {
      JsonDataException jsonDataException = Util.missingProperty("unguessableId", "unguessable_id", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"unguess\u2026\"unguessable_id\", reader)");
      throw jsonDataException;
    } 
    if (name == null) {
      JsonDataException jsonDataException = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"name\", \"name\", reader)");
      throw jsonDataException;
    } 
    if (color == null) {
      JsonDataException jsonDataException = Util.missingProperty("color", "color", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"color\", \"color\", reader)");
      throw jsonDataException;
    } 
    if (textColor == null) {
      JsonDataException jsonDataException = Util.missingProperty("textColor", "text_color", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"textColor\", \"text_color\", reader)");
      throw jsonDataException;
    } 
    if (contributorsCount == null) {
      JsonDataException jsonDataException = Util.missingProperty("contributorsCount", "contributors_count", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"contrib\u2026tributors_count\", reader)");
      throw jsonDataException;
    } 
    int contributorsCountValue = contributorsCount;
    if (contributorsPreview == null) {
      JsonDataException jsonDataException = Util.missingProperty("contributorsPreview", "contributors_preview", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"contrib\u2026ibutors_preview\", reader)");
      throw jsonDataException;
    } 
    if (followersCount == null) {
      JsonDataException jsonDataException = Util.missingProperty("followersCount", "followers_count", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"followe\u2026followers_count\", reader)");
      throw jsonDataException;
    } 
    int followersCountValue = followersCount;
    if (followersPreview == null) {
      JsonDataException jsonDataException = Util.missingProperty("followersPreview", "followers_preview", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"followe\u2026llowers_preview\", reader)");
      throw jsonDataException;
    } 
    // Every argument except imageDTO has been null-checked by this point, and the three counts are
    // passed as the unboxed ints.
    return new CookbookInboxDTO(idValue, unguessableId, name, imageDTO, color, textColor, contributorsCountValue, contributorsPreview, followersCountValue, followersPreview);
  }

  /**
   * Writes all ten keys every time, in the same order as options, including image when it is null;
   * whatever getImage returns goes straight to nullableImageDTOAdapter.
   */
  @Override
  public void toJson(JsonWriter writer, CookbookInboxDTO value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value != null) {
      writer.beginObject();
      writer.name("id");
      this.intAdapter.toJson(writer, value.getId());
      writer.name("unguessable_id");
      this.stringAdapter.toJson(writer, value.getUnguessableId());
      writer.name("name");
      this.stringAdapter.toJson(writer, value.getName());
      writer.name("image");
      this.nullableImageDTOAdapter.toJson(writer, value.getImage());
      writer.name("color");
      this.stringAdapter.toJson(writer, value.getColor());
      writer.name("text_color");
      this.stringAdapter.toJson(writer, value.getTextColor());
      writer.name("contributors_count");
      this.intAdapter.toJson(writer, value.getContributorsCount());
      writer.name("contributors_preview");
      this.listOfUserThumbnailDTOAdapter.toJson(writer, value.getContributorsPreview());
      writer.name("followers_count");
      this.intAdapter.toJson(writer, value.getFollowersCount());
      writer.name("followers_preview");
      this.listOfUserThumbnailDTOAdapter.toJson(writer, value.getFollowersPreview());
      writer.endObject();
      return;
    } 
    // Reached only when value is null; this method itself never writes a JSON null for a missing
    // DTO.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
