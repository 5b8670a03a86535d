/*
 * Converts TipRequestBodyDTO to and from a JSON object with the keys title and sections, using a
 * string adapter and a list adapter fetched once from Moshi. Reading accepts the keys in any
 * order, skips unknown ones and keeps the last value of a repeated key; both fields are required,
 * and either a JSON null or an absent key raises JsonDataException. The DTO is built only after
 * the object is closed. Writing emits title then sections and refuses a null DTO.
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

public final class TipRequestBodyDTOJsonAdapter extends JsonAdapter<TipRequestBodyDTO> {

  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Holds an adapter for the whole list, so each section is converted by the element adapter Moshi
   * finds for TipSectionRequestBodyDTO.
   */
  private final JsonAdapter<List<TipSectionRequestBodyDTO>> listOfTipSectionRequestBodyDTOAdapter;

  public TipRequestBodyDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 is title and 1 is sections, matching the branches in fromJson.
    JsonReader.Options options = JsonReader.Options.of(new String[]{"title", "sections"});
    Intrinsics.checkNotNullExpressionValue(options, "of(\"title\", \"sections\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
    this.stringAdapter = stringAdapter;
    // Types.newParameterizedType supplies the generic type List<TipSectionRequestBodyDTO>, which a
    // plain class literal cannot express.
    JsonAdapter<List<TipSectionRequestBodyDTO>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, TipSectionRequestBodyDTO.class), SetsKt.emptySet(), "sections");
    Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…, emptySet(), \"sections\")");
    this.listOfTipSectionRequestBodyDTOAdapter = listAdapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public TipRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String title = null;
    List<TipSectionRequestBodyDTO> sections = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index != -1) {
        if (index == 0) {
          title = this.stringAdapter.fromJson(reader);
          // Rejected here so the error reports the title as null rather than missing.
          if (title == null) {
            JsonDataException exception = Util.unexpectedNull("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
            throw exception;
          }
        } else if (index == 1) {
          // An empty JSON array gives an empty list and is accepted; only null is rejected.
          sections = this.listOfTipSectionRequestBodyDTOAdapter.fromJson(reader);
          if (sections == null) {
            JsonDataException exception = Util.unexpectedNull("sections", "sections", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"sections\", \"sections\", reader)");
            throw exception;
          }
        }
      } else {
        // Consumes both the unknown name and its value so the reader stays on key boundaries.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // title is checked before sections, so an object lacking both reports title.
    if (title == null) {
      JsonDataException exception = Util.missingProperty("title", "title", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
      throw exception;
    }
    if (sections != null) {
      return new TipRequestBodyDTO(title, sections);
    }
    JsonDataException exception = Util.missingProperty("sections", "sections", reader);
    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"sections\", \"sections\", reader)");
    throw exception;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, TipRequestBodyDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Refused rather than written as JSON null; wrap with nullSafe() to allow null.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("title");
    this.stringAdapter.toJson(writer, value_.getTitle());
    writer.name("sections");
    // Each section is written by the element adapter that Moshi supplies within the list adapter.
    this.listOfTipSectionRequestBodyDTOAdapter.toJson(writer, value_.getSections());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 39 is the length of "GeneratedJsonAdapter(TipRequestBodyDTO)": 21 + 17 + 1.
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter(");
    sb.append("TipRequestBodyDTO");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }
}
