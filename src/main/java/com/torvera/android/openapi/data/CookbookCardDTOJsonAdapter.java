/*
 * Converts between JSON objects with snake_case keys and CookbookCardDTO instances. The
 * constructor resolves one reusable child adapter per value type and a key table. fromJson walks
 * the object once and matches each key against that table to pick a local slot. It then checks
 * that every required slot was filled before it builds the DTO. toJson writes all eight keys back
 * in table order, and only image may be null or absent, while the other seven keys are required
 * and non-null.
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
 * {@code JsonAdapter} for {@link CookbookCardDTO}.
 **/
public final class CookbookCardDTOJsonAdapter extends JsonAdapter<CookbookCardDTO> {
  /**
   * Key table whose order fixes the case numbers in fromJson: id is 0, image is 3 and text_color
   * is 7. Reordering these names without renumbering the cases would put values into the wrong
   * fields.
   */
  private final JsonReader.Options options;

  /**
   * Shared by id and contributors_count, and requested for the primitive int type.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * One String adapter serves unguessable_id, name, color and text_color.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * The only child adapter whose result is kept without a null check.
   */
  private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;

  /**
   * Requested with Types.newParameterizedType so the element type UserThumbnailDTO reaches Moshi;
   * a raw List.class would not carry it.
   */
  private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;

  /**
   * Each child adapter is looked up once here, so every fromJson and toJson call reuses it. The
   * last argument to moshi.adapter is the field name Moshi puts in its error if no adapter can be
   * found for that type. A null moshi fails at the first check.
   */
  public CookbookCardDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions;
    readerOptions = JsonReader.Options.of("id", "unguessable_id", "name", "image", "contributors_count", "contributors_preview",
        "color", "text_color");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"unguessable_id\u2026\", \"color\", \"text_color\")");
    this.options = readerOptions;

    JsonAdapter<Integer> intJsonAdapter;
    intJsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intJsonAdapter;

    JsonAdapter<String> stringJsonAdapter;
    stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "unguessableId");
    Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026),\n      \"unguessableId\")");
    this.stringAdapter = stringJsonAdapter;

    JsonAdapter<ImageDTO> imageJsonAdapter;
    imageJsonAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
    Intrinsics.checkNotNullExpressionValue(imageJsonAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
    this.nullableImageDTOAdapter = imageJsonAdapter;

    JsonAdapter<List<UserThumbnailDTO>> listJsonAdapter;
    listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserThumbnailDTO.class), SetsKt.emptySet(), "contributorsPreview");
    Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP\u2026), \"contributorsPreview\")");
    this.listOfUserThumbnailDTOAdapter = listJsonAdapter;
  }

  /**
   * Reads one JSON object. selectName maps each key to a slot, and unknown keys are skipped with
   * their values, so extra fields are tolerated. A repeated key overwrites the earlier value. A
   * null for a required key throws at once with the reader's path, but a required key that never
   * appears is reported only after the whole object has been consumed.
   */
  @Override
  public CookbookCardDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();

    // Boxed locals start as null so that, after the loop, null can mean "never seen"; primitives
    // would have no such marker.
    Integer id = null;
    String unguessableId = null;
    String name = null;
    ImageDTO image = null;
    Integer contributorsCount = null;
    List<UserThumbnailDTO> contributorsPreview = null;
    String color = null;
    String textColor = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // -1 means the key is not in options. Both the name and its value must be skipped, or the
        // value would be read as the next key.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          id = intAdapter.fromJson(reader);
          if (id == null) {
            JsonDataException e = Util.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
            throw e;
          }
          break;
        case 1:
          unguessableId = stringAdapter.fromJson(reader);
          if (unguessableId == null) {
            JsonDataException e = Util.unexpectedNull("unguessableId", "unguessable_id",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"unguessa\u2026\"unguessable_id\", reader)");
            throw e;
          }
          break;
        case 2:
          name = stringAdapter.fromJson(reader);
          if (name == null) {
            JsonDataException e = Util.unexpectedNull("name", "name",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw e;
          }
          break;
        case 3:
          // No null check here and no missing check below: an absent image key leaves image null,
          // and a null returned by the image adapter is kept.
          image = nullableImageDTOAdapter.fromJson(reader);
          break;
        case 4:
          contributorsCount = intAdapter.fromJson(reader);
          if (contributorsCount == null) {
            JsonDataException e = Util.unexpectedNull("contributorsCount",
                "contributors_count", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"contribu\u2026tributors_count\", reader)");
            throw e;
          }
          break;
        case 5:
          contributorsPreview = listOfUserThumbnailDTOAdapter.fromJson(reader);
          if (contributorsPreview == null) {
            JsonDataException e = Util.unexpectedNull("contributorsPreview",
                "contributors_preview", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"contribu\u2026ibutors_preview\", reader)");
            throw e;
          }
          break;
        case 6:
          color = stringAdapter.fromJson(reader);
          if (color == null) {
            JsonDataException e = Util.unexpectedNull("color", "color",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"color\", \u2026lor\",\n            reader)");
            throw e;
          }
          break;
        case 7:
          textColor = stringAdapter.fromJson(reader);
          if (textColor == null) {
            JsonDataException e = Util.unexpectedNull("textColor", "text_color", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"textColo\u2026    \"text_color\", reader)");
            throw e;
          }
          break;
      }
    }
    // The object is closed before the missing-key checks, so the reader is already past this
    // object if one of them throws.
    reader.endObject();
    // Checks run in field order, so only the first missing key is reported. With both name and
    // color absent, the error names name.
    if (id == null) {
      JsonDataException e = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
      throw e;
    }
    // Unboxing only after the null check is what keeps this line from throwing
    // NullPointerException.
    int id_ = id;

    if (unguessableId == null) {
      JsonDataException e = Util.missingProperty("unguessableId", "unguessable_id",
          reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"unguess\u2026\"unguessable_id\", reader)");
      throw e;
    }

    if (name == null) {
      JsonDataException e = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"name\", \"name\", reader)");
      throw e;
    }

    if (contributorsCount == null) {
      JsonDataException e = Util.missingProperty("contributorsCount",
          "contributors_count", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"contrib\u2026tributors_count\", reader)");
      throw e;
    }
    int contributorsCount_ = contributorsCount;

    if (contributorsPreview == null) {
      JsonDataException e = Util.missingProperty("contributorsPreview",
          "contributors_preview", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"contrib\u2026ibutors_preview\", reader)");
      throw e;
    }

    if (color == null) {
      JsonDataException e = Util.missingProperty("color", "color", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"color\", \"color\", reader)");
      throw e;
    }

    if (textColor == null) {
      JsonDataException e = Util.missingProperty("textColor", "text_color", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"textColor\", \"text_color\", reader)");
      throw e;
    }
    // image may be null here; every other argument has passed a null check.
    return new CookbookCardDTO(id_, unguessableId, name, image, contributorsCount_, contributorsPreview, color,
        textColor);
  }

  /**
   * Writes the keys in the fixed order id, unguessable_id, name, image, contributors_count,
   * contributors_preview, color, text_color, whatever order they were read in. The image key is
   * written even when its value is null.
   */
  @Override
  public void toJson(JsonWriter writer, CookbookCardDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("id");
    intAdapter.toJson(writer, value_.getId());

    writer.name("unguessable_id");
    stringAdapter.toJson(writer, value_.getUnguessableId());

    writer.name("name");
    stringAdapter.toJson(writer, value_.getName());

    writer.name("image");
    nullableImageDTOAdapter.toJson(writer, value_.getImage());

    writer.name("contributors_count");
    intAdapter.toJson(writer, value_.getContributorsCount());

    writer.name("contributors_preview");
    listOfUserThumbnailDTOAdapter.toJson(writer, value_.getContributorsPreview());

    writer.name("color");
    stringAdapter.toJson(writer, value_.getColor());

    writer.name("text_color");
    stringAdapter.toJson(writer, value_.getTextColor());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 37 is the exact length of the result: 21 characters of prefix including the opening
    // parenthesis, 15 for CookbookCardDTO and 1 for the closing parenthesis.
    StringBuilder sb = new StringBuilder(37);
    sb.append("GeneratedJsonAdapter(").append("CookbookCardDTO").append(')');
    String s = sb.toString();
    Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;

  }

}
