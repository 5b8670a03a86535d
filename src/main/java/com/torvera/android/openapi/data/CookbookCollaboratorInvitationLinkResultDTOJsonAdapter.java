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
 * {@code JsonAdapter} for {@link CookbookCollaboratorInvitationLinkResultDTO}.
 **/
public final class CookbookCollaboratorInvitationLinkResultDTOJsonAdapter
    extends JsonAdapter<CookbookCollaboratorInvitationLinkResultDTO> {
  private final JsonReader.Options options;

  /**
   * Fetched from the same Moshi instance, which decodes the nested object.
   */
  private final JsonAdapter<CookbookCollaboratorInvitationLinkDTO> cookbookCollaboratorInvitationLinkDTOAdapter;

  public CookbookCollaboratorInvitationLinkResultDTOJsonAdapter(Moshi moshi) {
    o_2.g(moshi, "moshi");
    JsonReader.Options readerOptions;
    readerOptions = JsonReader.Options.of("result");
    o_2.f(readerOptions, "of(\"result\")");
    this.options = readerOptions;

    JsonAdapter<CookbookCollaboratorInvitationLinkDTO> adapter;
    adapter = moshi.adapter(CookbookCollaboratorInvitationLinkDTO.class, u0_2.d(), "result");
    o_2.f(adapter, "moshi.adapter(CookbookCo\u2026va, emptySet(), \"result\")");
    this.cookbookCollaboratorInvitationLinkDTOAdapter = adapter;

  }

  @Override
  public CookbookCollaboratorInvitationLinkResultDTO fromJson(JsonReader reader) throws IOException {
    o_2.g(reader, "reader");
    reader.b();

    // A null result after the loop can only mean the key was absent, since a JSON null throws
    // inside the loop.
    CookbookCollaboratorInvitationLinkDTO result = null;
    while (reader.m()) {
      switch (reader.g0(options)) {
        // Keys other than result reach this branch and do not stop the loop.
        case -1:
          reader.q0();
          reader.s0();
          continue;
        case 0:
          result = cookbookCollaboratorInvitationLinkDTOAdapter.fromJson(reader);
          if (result == null) {
            JsonDataException e = a_2.w("result", "result",
                reader);
            o_2.f(e, "unexpectedNull(\"result\", \"result\", reader)");
            throw e;
          }
          break;
      }
    }
    reader.h();
    // A body without result, such as {}, fails here.
    if (result == null) {
      JsonDataException e = a_2.o("result", "result", reader);
      o_2.f(e, "missingProperty(\"result\", \"result\", reader)");
      throw e;
    }
    return new CookbookCollaboratorInvitationLinkResultDTO(result);
  }

  @Override
  public void toJson(JsonWriter writer, CookbookCollaboratorInvitationLinkResultDTO value_) throws IOException {
    o_2.g(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.g();
    writer.D("result");
    // Writes the nested link object under "result", the same key options reads.
    cookbookCollaboratorInvitationLinkDTOAdapter.toJson(writer, value_.getResult());

    writer.o();
  }

  @Override
  public String toString() {
    // 65 = 21 for "GeneratedJsonAdapter(", 43 for the class name and 1 for ")".
    StringBuilder sb = new StringBuilder(65);
    sb.append("GeneratedJsonAdapter(").append("CookbookCollaboratorInvitationLinkResultDTO")
        .append(')');
    String s = sb.toString();
    o_2.f(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;

  }

}
