/*
 * Converts between JSON objects and CookbookMembersExtraDTO values using Moshi. The constructor
 * builds a six-key name table and takes three delegates from the given Moshi instance. fromJson
 * scans keys in any order, keeps the three cursor strings even when they are null, and requires
 * limit, links and total_count before it builds the DTO. toJson writes the six keys back in table
 * order.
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

public final class CookbookMembersExtraDTOJsonAdapter extends JsonAdapter<CookbookMembersExtraDTO> {
  /**
   * Key positions here are the case numbers in fromJson: before is 0 and total_count is 5.
   */
  private final JsonReader.Options options;

  /**
   * Used for all three cursor fields; none of its results are null-checked, so a cursor may be
   * JSON null or absent.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Shared by limit and total_count.
   */
  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<CursorPaginationLinksDTO> cursorPaginationLinksDTOAdapter;

  public CookbookMembersExtraDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options jsonOptions = JsonReader.Options.of("before", "after", "next_cursor", "limit", "links", "total_count");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"before\", \"after\", \"n\u2026, \"links\", \"total_count\")");
    this.options = jsonOptions;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "before");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026    emptySet(), \"before\")");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "limit");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026ava, emptySet(), \"limit\")");
    this.intAdapter = intAdapter;
    JsonAdapter<CursorPaginationLinksDTO> cursorPaginationLinksDTOAdapter = moshi.adapter(CursorPaginationLinksDTO.class, SetsKt.emptySet(), "links");
    Intrinsics.checkNotNullExpressionValue(cursorPaginationLinksDTOAdapter, "moshi.adapter(CursorPagi\u2026ava, emptySet(), \"links\")");
    this.cursorPaginationLinksDTOAdapter = cursorPaginationLinksDTOAdapter;
  }

  @Override
  public String toString() {
    // 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for "CookbookMembersExtraDTO" and
    // 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(45);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("CookbookMembersExtraDTO");
    stringBuilder.append(')');
    String result = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  /**
   * Reads one object, skipping unknown keys and letting a repeated key overwrite the earlier
   * value, and throws JsonDataException for a required field that is null or absent.
   */
  @Override
  public CookbookMembersExtraDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Boxed so that null can mean "not seen yet"; the cursors also start as null, which is their
    // final value when their keys are absent.
    Integer limit = null;
    Integer totalCount = null;
    String before = null;
    String after = null;
    String nextCursor = null;
    CursorPaginationLinksDTO cursorPaginationLinksDTO = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown names are consumed together with their full value so that reading can continue
          // at the next key.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          before = this.nullableStringAdapter.fromJson(reader);
          break;
        case 1:
          after = this.nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          nextCursor = this.nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          limit = this.intAdapter.fromJson(reader);
          // A JSON null for limit fails here with unexpectedNull; an absent limit is caught after
          // the loop by missingProperty.
          if (limit == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("limit", "limit", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"limit\", \u2026mit\",\n            reader)");
            throw jsonDataException;
          } 
          break;
        case 4:
          // links is parsed by a nested adapter and, like limit, must not be null.
          cursorPaginationLinksDTO = this.cursorPaginationLinksDTOAdapter.fromJson(reader);
          if (cursorPaginationLinksDTO == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("links", "links", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"links\", \"links\", reader)");
            throw jsonDataException;
          } 
          break;
        case 5:
          totalCount = this.intAdapter.fromJson(reader);
          if (totalCount == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("totalCount", "total_count", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"totalCou\u2026   \"total_count\", reader)");
            throw jsonDataException;
          } 
          break;
        default:
          break;
      } 
    } 
    // After the closing brace, the checks run in the order limit, links, totalCount and report
    // only the first gap; for example, {"limit": 10} fails on links.
    reader.endObject();
    if (limit == null) {
      JsonDataException jsonDataException = Util.missingProperty("limit", "limit", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"limit\", \"limit\", reader)");
      throw jsonDataException;
    } 
    // Unboxing cannot throw here, because the null case has already left through the exception
    // above.
    int limitValue = limit;
    if (cursorPaginationLinksDTO == null) {
      JsonDataException jsonDataException = Util.missingProperty("links", "links", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"links\", \"links\", reader)");
      throw jsonDataException;
    } 
    if (totalCount == null) {
      JsonDataException jsonDataException = Util.missingProperty("totalCount", "total_count", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"totalCo\u2026\", \"total_count\", reader)");
      throw jsonDataException;
    } 
    // totalCount is still an Integer and is unboxed at this call; the check above guarantees that
    // it is non-null.
    return new CookbookMembersExtraDTO(before, after, nextCursor, limitValue, cursorPaginationLinksDTO, totalCount);
  }

  /**
   * Emits all six keys in table order, including the cursor keys when their values are null; null
   * cursors go to nullableStringAdapter as they are.
   */
  @Override
  public void toJson(JsonWriter writer, CookbookMembersExtraDTO value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value != null) {
      writer.beginObject();
      writer.name("before");
      this.nullableStringAdapter.toJson(writer, value.getBefore());
      writer.name("after");
      this.nullableStringAdapter.toJson(writer, value.getAfter());
      writer.name("next_cursor");
      this.nullableStringAdapter.toJson(writer, value.getNextCursor());
      writer.name("limit");
      // getLimit and getTotalCount return int, so each is boxed before it reaches the Integer
      // adapter.
      this.intAdapter.toJson(writer, value.getLimit());
      writer.name("links");
      this.cursorPaginationLinksDTOAdapter.toJson(writer, value.getLinks());
      writer.name("total_count");
      this.intAdapter.toJson(writer, value.getTotalCount());
      writer.endObject();
      return;
    } 
    // Only a null DTO reaches this line; this method does not write a JSON null by itself.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
