/*
 * Converts between a JSON object of the form {"url": "..."} and
 * CookbookCollaboratorInvitationLinkDTO. fromJson skips unknown keys and keeps the last url it
 * sees. It rejects a null or absent url with JsonDataException, so the DTO constructor always
 * receives a non-null string. toJson writes only the url key.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

/**
 * {@code JsonAdapter} for {@link CookbookCollaboratorInvitationLinkDTO}.
 **/
public final class CookbookCollaboratorInvitationLinkDTOJsonAdapter
    extends JsonAdapter<CookbookCollaboratorInvitationLinkDTO> {
  private final JsonReader.Options options;

  /**
   * Resolved once in the constructor and used for the url key in both directions.
   */
  private final JsonAdapter<String> stringAdapter;

  public CookbookCollaboratorInvitationLinkDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions;
    readerOptions = JsonReader.Options.of("url");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"url\")");
    this.options = readerOptions;

    JsonAdapter<String> adapter;
    adapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "url");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026 emptySet(),\n      \"url\")");
    this.stringAdapter = adapter;

  }

  @Override
  public CookbookCollaboratorInvitationLinkDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();

    String url = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // A JSON null for url throws at once, and the exception carries the reader's path to the
          // offending value.
          url = stringAdapter.fromJson(reader);
          if (url == null) {
            JsonDataException e = Util.unexpectedNull("url", "url",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"url\", \"url\", reader)");
            throw e;
          }
          break;
      }
    }
    reader.endObject();
    // Reached when the object had no url key at all, as in {} or {"link": "x"}.
    if (url == null) {
      JsonDataException e = Util.missingProperty("url", "url", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"url\", \"url\", reader)");
      throw e;
    }
    return new CookbookCollaboratorInvitationLinkDTO(url);
  }

  @Override
  public void toJson(JsonWriter writer, CookbookCollaboratorInvitationLinkDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("url");
    stringAdapter.toJson(writer, value_.getUrl());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 59 = 21 for the prefix + 37 for the class name + 1 for the closing parenthesis.
    StringBuilder sb = new StringBuilder(59);
    sb.append("GeneratedJsonAdapter(").append("CookbookCollaboratorInvitationLinkDTO")
        .append(')');
    String s = sb.toString();
    Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;

  }

}
