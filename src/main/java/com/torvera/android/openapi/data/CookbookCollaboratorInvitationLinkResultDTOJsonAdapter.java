/*
 * Converts between a JSON object whose result key holds a link object and
 * CookbookCollaboratorInvitationLinkResultDTO. Reading the nested object is handed to a second
 * adapter fetched from Moshi in the constructor, so any checks on the inner url happen there. This
 * adapter only checks that result itself is present and non-null. toJson writes the single result
 * key and lets the nested adapter write the inner object.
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
 * {@code JsonAdapter} for {@link CookbookCollaboratorInvitationLinkResultDTO}.
 **/
public final class CookbookCollaboratorInvitationLinkResultDTOJsonAdapter
    extends JsonAdapter<CookbookCollaboratorInvitationLinkResultDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<CookbookCollaboratorInvitationLinkDTO> cookbookCollaboratorInvitationLinkDTOAdapter;

  public CookbookCollaboratorInvitationLinkResultDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions;
    readerOptions = JsonReader.Options.of("result");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\")");
    this.options = readerOptions;

    JsonAdapter<CookbookCollaboratorInvitationLinkDTO> adapter;
    adapter = moshi.adapter(CookbookCollaboratorInvitationLinkDTO.class, SetsKt.emptySet(), "result");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CookbookCo\u2026va, emptySet(), \"result\")");
    this.cookbookCollaboratorInvitationLinkDTOAdapter = adapter;

  }

  @Override
  public CookbookCollaboratorInvitationLinkResultDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();

    CookbookCollaboratorInvitationLinkDTO result = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // The nested adapter consumes the whole inner object. If it is the link adapter in this
          // package, {"result": {}} throws inside it for the missing url, before this check runs.
          result = cookbookCollaboratorInvitationLinkDTOAdapter.fromJson(reader);
          if (result == null) {
            JsonDataException e = Util.unexpectedNull("result", "result",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"result\", \"result\", reader)");
            throw e;
          }
          break;
      }
    }
    reader.endObject();
    // Only an absent result key leads here; a result whose inner object fails validation has
    // already thrown inside the nested adapter.
    if (result == null) {
      JsonDataException e = Util.missingProperty("result", "result", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
      throw e;
    }
    return new CookbookCollaboratorInvitationLinkResultDTO(result);
  }

  @Override
  public void toJson(JsonWriter writer, CookbookCollaboratorInvitationLinkResultDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("result");
    cookbookCollaboratorInvitationLinkDTOAdapter.toJson(writer, value_.getResult());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 65 = 21 for the prefix + 43 for the class name + 1 for the closing parenthesis.
    StringBuilder sb = new StringBuilder(65);
    sb.append("GeneratedJsonAdapter(").append("CookbookCollaboratorInvitationLinkResultDTO")
        .append(')');
    String s = sb.toString();
    Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;

  }

}
