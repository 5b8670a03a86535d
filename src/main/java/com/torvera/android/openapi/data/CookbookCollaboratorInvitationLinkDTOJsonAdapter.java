package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;

import tf0.u0_2;

/**
 * {@code JsonAdapter} for {@link CookbookCollaboratorInvitationLinkDTO}.
 **/
public final class CookbookCollaboratorInvitationLinkDTOJsonAdapter
    extends JsonAdapter<CookbookCollaboratorInvitationLinkDTO> {
  /**
   * Only "url" is matched, as case 0.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public CookbookCollaboratorInvitationLinkDTOJsonAdapter(Moshi moshi) {
    o_2.g(moshi, "moshi");
    JsonReader.Options readerOptions;
    readerOptions = JsonReader.Options.of("url");
    o_2.f(readerOptions, "of(\"url\")");
    this.options = readerOptions;

    JsonAdapter<String> adapter;
    adapter = moshi.adapter(String.class, u0_2.d(),
        "url");
    o_2.f(adapter, "moshi.adapter(String::cl\u2026 emptySet(),\n      \"url\")");
    this.stringAdapter = adapter;

  }

  @Override
  public CookbookCollaboratorInvitationLinkDTO fromJson(JsonReader reader) throws IOException {
    o_2.g(reader, "reader");
    reader.b();

    // After the loop, null means no url key was seen, since a JSON null url already throws inside
    // the loop. If url appears twice, the last value is kept.
    String url = null;
    while (reader.m()) {
      switch (reader.g0(options)) {
        // This branch continues the loop without assigning url or throwing.
        case -1:
          reader.q0();
          reader.s0();
          continue;
        case 0:
          url = stringAdapter.fromJson(reader);
          if (url == null) {
            JsonDataException e = a_2.w("url", "url",
                reader);
            o_2.f(e, "unexpectedNull(\"url\", \"url\", reader)");
            throw e;
          }
          break;
      }
    }
    reader.h();
    // A missing url fails here instead of building an instance with null.
    if (url == null) {
      JsonDataException e = a_2.o("url", "url", reader);
      o_2.f(e, "missingProperty(\"url\", \"url\", reader)");
      throw e;
    }
    return new CookbookCollaboratorInvitationLinkDTO(url);
  }

  @Override
  public void toJson(JsonWriter writer, CookbookCollaboratorInvitationLinkDTO value_) throws IOException {
    o_2.g(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.g();
    writer.D("url");
    stringAdapter.toJson(writer, value_.getUrl());

    writer.o();
  }

  @Override
  public String toString() {
    // 59 = 21 for "GeneratedJsonAdapter(", 37 for "CookbookCollaboratorInvitationLinkDTO" and 1
    // for ")".
    StringBuilder sb = new StringBuilder(59);
    sb.append("GeneratedJsonAdapter(").append("CookbookCollaboratorInvitationLinkDTO")
        .append(')');
    String s = sb.toString();
    o_2.f(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;

  }

}
