/*
 * Converts an InteractedUserContext to and from a JSON object with one required integer key,
 * "user_id". The constructor sets up the key table and an int adapter from Moshi; fromJson and
 * toJson both use them. Reading collects the id into a boxed Integer so that "not seen yet" can be
 * told apart from any real number, including 0. It then builds the context once the object ends.
 * Writing boxes the stored int and emits the single key.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class InteractedUserContextJsonAdapter extends JsonAdapter<InteractedUserContext> {
  private final JsonReader.Options options;

  /**
   * Delegate for the primitive int type, typed as Integer because adapters work with objects.
   */
  private final JsonAdapter<Integer> intAdapter;

  public InteractedUserContextJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "user_id" });
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"user_id\")");
    this.options = readerOptions;
    JsonAdapter<Integer> jsonAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "userId");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Int::class…va, emptySet(), \"userId\")");
    this.intAdapter = jsonAdapter;
  }

  @Override
  public InteractedUserContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Null means the key has not been read yet; a real id of 0 stays distinguishable from that.
    Integer userId = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        // Unknown keys are skipped along with their values, so the order of keys and extra fields
        // does not matter.
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          break;
      } 
      // If "user_id" appears twice, the later number wins. A null result is rejected immediately
      // as an unexpected null.
      userId = this.intAdapter.fromJson(reader);
      if (userId == null) {
        JsonDataException exception = Util.unexpectedNull("userId", "user_id",
            reader);
        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"userId\",…_id\",\n            reader)");
        throw exception;
      } 
    } 
    reader.endObject();
    // Reached when the object had no "user_id" key, for example {}.
    if (userId == null) {
      JsonDataException exception = Util.missingProperty("userId", "user_id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"userId\", \"user_id\", reader)");
      throw exception;
    } 
    // Both null paths have thrown by now, so unboxing always sees a value.
    return new InteractedUserContext(userId.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, InteractedUserContext value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("user_id");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getUserId()));
    writer.endObject();
  }

  public String toString() {
    // A capacity of 43 equals 21 + 21 for "InteractedUserContext" + 1, the exact result length.
    return (new StringBuilder(43)).append("GeneratedJsonAdapter(").append("InteractedUserContext").append(')').toString();
  }
}
