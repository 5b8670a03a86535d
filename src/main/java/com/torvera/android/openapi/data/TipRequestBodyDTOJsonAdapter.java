package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;
import java.util.List;

import tf0.u0_2;

public final class TipRequestBodyDTOJsonAdapter extends JsonAdapter<TipRequestBodyDTO> {

  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<TipSectionRequestBodyDTO>> listOfTipSectionRequestBodyDTOAdapter;

  public TipRequestBodyDTOJsonAdapter(Moshi moshi) {
    o_2.g(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of(new String[]{"title", "sections"});
    o_2.f(options, "of(\"title\", \"sections\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, u0_2.d(), "title");
    o_2.f(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
    this.stringAdapter = stringAdapter;
    // The parameterized List type carries the element type, so each element is decoded as
    // TipSectionRequestBodyDTO.
    JsonAdapter<List<TipSectionRequestBodyDTO>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, TipSectionRequestBodyDTO.class), u0_2.d(), "sections");
    o_2.f(listAdapter, "moshi.adapter(Types.newP…, emptySet(), \"sections\")");
    this.listOfTipSectionRequestBodyDTOAdapter = listAdapter;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public TipRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    o_2.g(reader, "reader");
    reader.b();
    String title = null;
    List<TipSectionRequestBodyDTO> sections = null;
    while (reader.m()) {
      int index = reader.g0(this.options);
      if (index != -1) {
        if (index == 0) {
          title = this.stringAdapter.fromJson(reader);
          // Both keys are required. A JSON null throws here, and an absent key throws after the
          // loop. An empty title string or an empty sections array is accepted.
          if (title == null) {
            JsonDataException exception = a_2.w("title", "title", reader);
            o_2.f(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
            throw exception;
          }
        } else if (index == 1) {
          sections = this.listOfTipSectionRequestBodyDTOAdapter.fromJson(reader);
          if (sections == null) {
            JsonDataException exception = a_2.w("sections", "sections", reader);
            o_2.f(exception, "unexpectedNull(\"sections\", \"sections\", reader)");
            throw exception;
          }
        }
      } else {
        reader.q0();
        reader.s0();
      }
    }
    reader.h();
    // title is checked first, so an object missing both keys reports title.
    if (title == null) {
      JsonDataException exception = a_2.o("title", "title", reader);
      o_2.f(exception, "missingProperty(\"title\", \"title\", reader)");
      throw exception;
    }
    if (sections != null) {
      return new TipRequestBodyDTO(title, sections);
    }
    JsonDataException exception = a_2.o("sections", "sections", reader);
    o_2.f(exception, "missingProperty(\"sections\", \"sections\", reader)");
    throw exception;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer, TipRequestBodyDTO value_) throws IOException {
    o_2.g(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // title is always written before sections.
    writer.g();
    writer.D("title");
    this.stringAdapter.toJson(writer, value_.getTitle());
    writer.D("sections");
    this.listOfTipSectionRequestBodyDTOAdapter.toJson(writer, value_.getSections());
    writer.o();
  }

  @Override
  public String toString() {
    // 39 = 21 for "GeneratedJsonAdapter(" + 17 for "TipRequestBodyDTO" + 1 for ")".
    StringBuilder sb = new StringBuilder(39);
    sb.append("GeneratedJsonAdapter(");
    sb.append("TipRequestBodyDTO");
    sb.append(')');
    String string = sb.toString();
    o_2.f(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }
}
