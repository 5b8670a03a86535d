/*
 * Maps JSON objects with the keys "total_count", "links" and "invitee_ids" to
 * OffsetPaginationWithCookbookExtraDTO and back. fromJson accepts the keys in any order and sends
 * each known key, by its index in the options table, to the matching child adapter. It skips
 * unknown keys and, after the object closes, requires every key to have appeared before calling
 * the constructor. toJson writes the three keys in a fixed order through the same child adapters.
 * A JSON null for any key, or a null object to write, raises an exception.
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

public final class OffsetPaginationWithCookbookExtraDTOJsonAdapter extends JsonAdapter<OffsetPaginationWithCookbookExtraDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<OffsetPaginationLinksDTO> offsetPaginationLinksDTOAdapter;

  private final JsonAdapter<List<Integer>> listOfIntAdapter;

  public OffsetPaginationWithCookbookExtraDTOJsonAdapter(Moshi moshi) {
    // The indexes 0, 1 and 2 returned by selectName follow this order and are matched by the
    // branches in fromJson.
    JsonReader.Options of = JsonReader.Options.of("total_count", "links", "invitee_ids");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"total_count\", \"links\",\n      \"invitee_ids\")");
    this.options = of;
    // Integer.TYPE asks Moshi for its adapter of primitive int values.
    JsonAdapter<Integer> totalCountAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
    Intrinsics.checkNotNullExpressionValue(totalCountAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"totalCount\")");
    this.intAdapter = totalCountAdapter;
    JsonAdapter<OffsetPaginationLinksDTO> linksAdapter = moshi.adapter(OffsetPaginationLinksDTO.class, SetsKt.emptySet(), "links");
    Intrinsics.checkNotNullExpressionValue(linksAdapter, "moshi.adapter(OffsetPagi\u2026ava, emptySet(), \"links\")");
    this.offsetPaginationLinksDTOAdapter = linksAdapter;
    // The element type is Integer because a generic List cannot hold primitives.
    JsonAdapter<List<Integer>> inviteeIdsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "inviteeIds");
    Intrinsics.checkNotNullExpressionValue(inviteeIdsAdapter, "moshi.adapter(Types.newP\u2026emptySet(), \"inviteeIds\")");
    this.listOfIntAdapter = inviteeIdsAdapter;
  }

  @Override
  public OffsetPaginationWithCookbookExtraDTO fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    // Each slot starts null and stays null until its key is read, which is how missing keys are
    // detected after the loop; the count is boxed so it can be null.
    Integer total = null;
    OffsetPaginationLinksDTO offsetPaginationLinksDTO = null;
    List<Integer> inviteeList = null;
    while (jsonReader.hasNext()) {
      int index = jsonReader.selectName(options);
      if (index != -1) {
        if (index == 0) {
          Integer totalCount = this.intAdapter.fromJson(jsonReader);
          if (totalCount != null) {
            total = Integer.valueOf(totalCount.intValue());
          } else {
            // The first argument is the Kotlin property name and the second the JSON key, so the
            // error names both.
            JsonDataException exception = Util.unexpectedNull("totalCount", "total_count", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"totalCou\u2026   \"total_count\", reader)");
            throw exception;
          }
        } else if (index == 1) {
          OffsetPaginationLinksDTO links = this.offsetPaginationLinksDTOAdapter.fromJson(jsonReader);
          if (links != null) {
            offsetPaginationLinksDTO = links;
          } else {
            JsonDataException exception = Util.unexpectedNull("links", "links", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"links\", \"links\", reader)");
            throw exception;
          }
        } else if (index == 2) {
          List<Integer> inviteeIds = this.listOfIntAdapter.fromJson(jsonReader);
          if (inviteeIds != null) {
            inviteeList = inviteeIds;
          } else {
            JsonDataException exception = Util.unexpectedNull("inviteeIds", "invitee_ids", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"inviteeI\u2026\", \"invitee_ids\", reader)");
            throw exception;
          }
        }
      } else {
        // selectName leaves an unmatched name unconsumed, so the name and then its whole value are
        // skipped before the next key.
        jsonReader.skipName();
        jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    // Checks run in constructor order, so with every key missing the error names total_count, then
    // links, then invitee_ids.
    if (total == null) {
      JsonDataException exception = Util.missingProperty("totalCount", "total_count", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"totalCo\u2026\", \"total_count\", reader)");
      throw exception;
    }
    // Unboxed here because the constructor takes a primitive int; total is known non-null at this
    // point.
    int intValue = total.intValue();
    if (offsetPaginationLinksDTO == null) {
      JsonDataException exception = Util.missingProperty("links", "links", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"links\", \"links\", reader)");
      throw exception;
    } else if (inviteeList != null) {
      // Reached only when all three slots were filled; a key seen twice keeps its last value.
      return new OffsetPaginationWithCookbookExtraDTO(intValue, offsetPaginationLinksDTO, inviteeList);
    } else {
      JsonDataException exception = Util.missingProperty("inviteeIds", "invitee_ids", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"invitee\u2026\", \"invitee_ids\", reader)");
      throw exception;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, OffsetPaginationWithCookbookExtraDTO offsetPaginationWithCookbookExtraDTO) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (offsetPaginationWithCookbookExtraDTO != null) {
      jsonWriter.beginObject();
      jsonWriter.name("total_count");
      // The primitive count is boxed to pass through the Integer-typed adapter.
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(offsetPaginationWithCookbookExtraDTO.getTotalCount()));
      jsonWriter.name("links");
      this.offsetPaginationLinksDTOAdapter.toJson(jsonWriter, offsetPaginationWithCookbookExtraDTO.getLinks());
      jsonWriter.name("invitee_ids");
      this.listOfIntAdapter.toJson(jsonWriter, offsetPaginationWithCookbookExtraDTO.getInviteeIds());
      jsonWriter.endObject();
      return;
    }
    // Null objects are rejected; wrapping this adapter with nullSafe() lets null be written as
    // JSON null.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public String toString() {
    // 58 is the exact string length: the 21-character prefix, the 36-character class name and the
    // closing parenthesis.
    StringBuilder sb = new StringBuilder(58);
    sb.append("GeneratedJsonAdapter(");
    sb.append("OffsetPaginationWithCookbookExtraDTO");
    sb.append(')');
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
