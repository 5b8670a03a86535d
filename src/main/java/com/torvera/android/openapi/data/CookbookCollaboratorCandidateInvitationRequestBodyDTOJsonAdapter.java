/*
 * Reads and writes the invitation request body as a JSON object with the single key invitee_id.
 * fromJson scans every key, skips any it does not know and keeps the last invitee_id it sees. It
 * throws JsonDataException if that value is null or the key never appears. toJson writes that one
 * key from getInviteeId().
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
 * {@code JsonAdapter} for {@link CookbookCollaboratorCandidateInvitationRequestBodyDTO}.
 **/
public final class CookbookCollaboratorCandidateInvitationRequestBodyDTOJsonAdapter
    extends JsonAdapter<CookbookCollaboratorCandidateInvitationRequestBodyDTO> {
  /**
   * Holds only invitee_id, so selectName returns 0 for that key and -1 for every other.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Resolves the int adapter once, so reading and writing both reuse it.
   */
  public CookbookCollaboratorCandidateInvitationRequestBodyDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions;
    readerOptions = JsonReader.Options.of("invitee_id");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"invitee_id\")");
    this.options = readerOptions;

    JsonAdapter<Integer> adapter;
    adapter = moshi.adapter(int.class, SetsKt.emptySet(), "inviteeId");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026 emptySet(), \"inviteeId\")");
    this.intAdapter = adapter;

  }

  @Override
  public CookbookCollaboratorCandidateInvitationRequestBodyDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();

    Integer inviteeId = null;
    while (reader.hasNext()) {
      // For {"invitee_id": 7, "extra": true}, the first key yields 0 and stores 7. The second
      // yields -1 and is skipped with its value, so the result holds 7.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          inviteeId = intAdapter.fromJson(reader);
          if (inviteeId == null) {
            JsonDataException e = Util.unexpectedNull("inviteeId",
                "invitee_id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"inviteeI\u2026    \"invitee_id\", reader)");
            throw e;
          }
          break;
      }
    }
    reader.endObject();
    // An object such as {} ends the loop with inviteeId still null, which is reported as a missing
    // property after the object is closed.
    if (inviteeId == null) {
      JsonDataException e = Util.missingProperty("inviteeId", "invitee_id",
          reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"inviteeId\", \"invitee_id\", reader)");
      throw e;
    }
    int inviteeId_ = inviteeId;

    return new CookbookCollaboratorCandidateInvitationRequestBodyDTO(inviteeId_);
  }

  @Override
  public void toJson(JsonWriter writer, CookbookCollaboratorCandidateInvitationRequestBodyDTO value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("invitee_id");
    intAdapter.toJson(writer, value_.getInviteeId());

    writer.endObject();
  }

  @Override
  public String toString() {
    // 75 = 21 characters of prefix + 53 for the class name + 1 for the closing parenthesis.
    StringBuilder sb = new StringBuilder(75);
    sb.append("GeneratedJsonAdapter(").append("CookbookCollaboratorCandidateInvitationRequestBodyDTO")
        .append(')');
    String s = sb.toString();
    Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;

  }

}
