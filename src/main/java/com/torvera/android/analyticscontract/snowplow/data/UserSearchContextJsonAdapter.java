/*
 * Reads and writes UserSearchContext as a JSON object with two required keys: "search_query", a
 * string, and "search_method", one of the enum's JSON names. The constructor gets the String and
 * enum adapters from Moshi and builds the key lookup table. fromJson and toJson share these fields
 * and keep no other state. Reading accepts the keys in any order and skips unknown ones. It throws
 * JsonDataException for a missing key or a JSON null. Writing emits the query and then the method,
 * and refuses a null context.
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

public final class UserSearchContextJsonAdapter extends JsonAdapter<UserSearchContext> {
  /**
   * The order of the keys fixes the indices: 0 for "search_query" and 1 for "search_method". The
   * branches in fromJson test those numbers.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<UserSearchContext.SearchMethod> searchMethodAdapter;

  public UserSearchContextJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("search_query", "search_method");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"search_query\", \"search_method\")");
    this.options = readerOptions;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "searchQuery");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"searchQuery\")");
    this.stringAdapter = adapter;
    // The adapter for UserSearchContext.SearchMethod maps JSON strings through the constants'
    // @Json names. For example, "typed_query" becomes TYPED_QUERY.
    JsonAdapter methodAdapter = moshi.adapter(UserSearchContext.SearchMethod.class, SetsKt.emptySet(), "searchMethod");
    Intrinsics.checkNotNullExpressionValue(methodAdapter, "moshi.adapter(UserSearch…ptySet(), \"searchMethod\")");
    this.searchMethodAdapter = methodAdapter;
  }

  @Override
  public UserSearchContext fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String searchQuery = null;
    UserSearchContext.SearchMethod searchMethod = null;
    while (reader.hasNext()) {
      // A result of -1 marks a key that is not in the options list.
      int index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) {
          // A JSON null for the method fails immediately. A string that matches no constant fails
          // inside the enum adapter.
          if (index == 1 && (searchMethod = this.searchMethodAdapter.fromJson(reader)) == null) {
            JsonDataException nullError = Util.unexpectedNull("searchMethod", "search_method", reader);
            Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"searchMe… \"search_method\", reader)");
            throw nullError;
          }
        } else if ((searchQuery = this.stringAdapter.fromJson(reader)) == null) {
          // The error names both the property, "searchQuery", and its JSON key, "search_query".
          JsonDataException nullError = Util.unexpectedNull("searchQuery", "search_query", reader);
          Intrinsics.checkNotNullExpressionValue(nullError, "unexpectedNull(\"searchQu…, \"search_query\", reader)");
          throw nullError;
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // The query is checked first, so when both keys are absent the error reports the query. For
    // example, {"search_query":"soup","search_method":"typed_query"} yields a context with query
    // "soup" and method TYPED_QUERY.
    if (searchQuery == null) {
      JsonDataException missingError = Util.missingProperty("searchQuery", "search_query", reader);
      Intrinsics.checkNotNullExpressionValue(missingError, "missingProperty(\"searchQ…ery\",\n            reader)");
      throw missingError;
    }
    if (searchMethod != null) {
      return new UserSearchContext(searchQuery, searchMethod);
    }
    JsonDataException missingMethodError = Util.missingProperty("searchMethod", "search_method", reader);
    Intrinsics.checkNotNullExpressionValue(missingMethodError, "missingProperty(\"searchM…hod\",\n            reader)");
    throw missingMethodError;
  }

  @Override
  public void toJson(JsonWriter writer, UserSearchContext userSearchContext) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (userSearchContext == null) {
      // Writing null is refused here. The nullSafe() wrapper is the way to write JSON null.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("search_query");
      this.stringAdapter.toJson(writer, userSearchContext.getSearchQuery());
      writer.name("search_method");
      // The enum adapter writes each constant's @Json name, so SUGGESTION is written as
      // "suggestion".
      this.searchMethodAdapter.toJson(writer, userSearchContext.getSearchMethod());
      writer.endObject();
    }
  }

  public String toString() {
    // 39 is only a capacity hint. The result is "GeneratedJsonAdapter(UserSearchContext)".
    StringBuilder builder = new StringBuilder(39);
    builder.append("GeneratedJsonAdapter(");
    builder.append("UserSearchContext");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
