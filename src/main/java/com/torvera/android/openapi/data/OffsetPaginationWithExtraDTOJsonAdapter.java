/*
 * Converts JSON objects with the keys total_count, links, follower_user_ids, followee_user_ids and
 * suggested_cooks to OffsetPaginationWithExtraDTO and back. fromJson accepts keys in any order and
 * sends each known key, by its options index, to one of four child adapters obtained from Moshi at
 * construction. It skips unknown keys and, once the object closes, throws unless every key was
 * seen. toJson writes all five keys in a fixed order, and the two id lists share one list-of-int
 * adapter. JSON nulls and a null object to write raise exceptions.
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

public final class OffsetPaginationWithExtraDTOJsonAdapter extends JsonAdapter<OffsetPaginationWithExtraDTO> {
  /**
   * The order fixes the selectName indexes 0 to 4 that fromJson branches on; adding or reordering
   * keys means updating those branches.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<OffsetPaginationLinksDTO> offsetPaginationLinksDTOAdapter;

  /**
   * Serves both follower_user_ids and followee_user_ids, since both are lists of Integer, so one
   * adapter covers the two keys.
   */
  private final JsonAdapter<List<Integer>> listOfIntAdapter;

  private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;

  public OffsetPaginationWithExtraDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options of = JsonReader.Options.of("total_count", "links", "follower_user_ids", "followee_user_ids", "suggested_cooks");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"total_count\", \"links\u2026_ids\", \"suggested_cooks\")");
    this.options = of;
    // Integer.TYPE requests the adapter for primitive int values.
    JsonAdapter<Integer> totalCountAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
    Intrinsics.checkNotNullExpressionValue(totalCountAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"totalCount\")");
    this.intAdapter = totalCountAdapter;
    JsonAdapter<OffsetPaginationLinksDTO> linksAdapter = moshi.adapter(OffsetPaginationLinksDTO.class, SetsKt.emptySet(), "links");
    Intrinsics.checkNotNullExpressionValue(linksAdapter, "moshi.adapter(OffsetPagi\u2026ava, emptySet(), \"links\")");
    this.offsetPaginationLinksDTOAdapter = linksAdapter;
    JsonAdapter<List<Integer>> userIdsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "followerUserIds");
    Intrinsics.checkNotNullExpressionValue(userIdsAdapter, "moshi.adapter(Types.newP\u2026Set(), \"followerUserIds\")");
    this.listOfIntAdapter = userIdsAdapter;
    // A parameterized List of UserThumbnailDTO lets Moshi supply an adapter that decodes each
    // element as that DTO.
    JsonAdapter<List<UserThumbnailDTO>> suggestedCooksAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserThumbnailDTO.class), SetsKt.emptySet(), "suggestedCooks");
    Intrinsics.checkNotNullExpressionValue(suggestedCooksAdapter, "moshi.adapter(Types.newP\u2026ySet(), \"suggestedCooks\")");
    this.listOfUserThumbnailDTOAdapter = suggestedCooksAdapter;
  }

  @Override
  public OffsetPaginationWithExtraDTO fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    // All five slots start null and are filled only by a non-null value for their key, so a null
    // slot after the loop means the key never appeared.
    Integer total = null;
    OffsetPaginationLinksDTO offsetPaginationLinksDTO = null;
    List<Integer> followerList = null;
    List<Integer> followeeList = null;
    List<UserThumbnailDTO> suggestedCookList = null;
    while (jsonReader.hasNext()) {
      // Returns -1 for a name outside the options table; a known key that repeats overwrites its
      // slot with the later value.
      int index = jsonReader.selectName(options);
      if (index != -1) {
        if (index == 0) {
          Integer totalCount = this.intAdapter.fromJson(jsonReader);
          if (totalCount != null) {
            total = Integer.valueOf(totalCount.intValue());
          } else {
            // The arguments are the property name and then the JSON key, so the error shows both.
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
          List<Integer> followerUserIds = this.listOfIntAdapter.fromJson(jsonReader);
          if (followerUserIds != null) {
            followerList = followerUserIds;
          } else {
            JsonDataException exception = Util.unexpectedNull("followerUserIds", "follower_user_ids", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"follower\u2026llower_user_ids\", reader)");
            throw exception;
          }
        } else if (index == 3) {
          // Indexes 2 and 3 both decode through listOfIntAdapter; only the slot they fill and the
          // names in the error differ.
          List<Integer> followeeUserIds = this.listOfIntAdapter.fromJson(jsonReader);
          if (followeeUserIds != null) {
            followeeList = followeeUserIds;
          } else {
            JsonDataException exception = Util.unexpectedNull("followeeUserIds", "followee_user_ids", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"followee\u2026llowee_user_ids\", reader)");
            throw exception;
          }
        } else if (index == 4) {
          List<UserThumbnailDTO> suggestedCooks = this.listOfUserThumbnailDTOAdapter.fromJson(jsonReader);
          if (suggestedCooks != null) {
            suggestedCookList = suggestedCooks;
          } else {
            JsonDataException exception = Util.unexpectedNull("suggestedCooks", "suggested_cooks", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"suggeste\u2026suggested_cooks\", reader)");
            throw exception;
          }
        }
      } else {
        // selectName leaves an unmatched name unconsumed, so the name and then its full value are
        // skipped, leaving the reader on the next key.
        jsonReader.skipName();
        jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    // Checks follow constructor order: with total_count and suggested_cooks both missing, the
    // error names total_count because it is checked first.
    if (total == null) {
      JsonDataException exception = Util.missingProperty("totalCount", "total_count", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"totalCo\u2026\", \"total_count\", reader)");
      throw exception;
    }
    // Unboxed for the primitive constructor parameter; total is known non-null at this point.
    int intValue = total.intValue();
    if (offsetPaginationLinksDTO == null) {
      JsonDataException exception = Util.missingProperty("links", "links", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"links\", \"links\", reader)");
      throw exception;
    } else if (followerList == null) {
      JsonDataException exception = Util.missingProperty("followerUserIds", "follower_user_ids", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"followe\u2026llower_user_ids\", reader)");
      throw exception;
    } else if (followeeList == null) {
      JsonDataException exception = Util.missingProperty("followeeUserIds", "followee_user_ids", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"followe\u2026llowee_user_ids\", reader)");
      throw exception;
    } else if (suggestedCookList != null) {
      // Reached only when all five slots are non-null.
      return new OffsetPaginationWithExtraDTO(intValue, offsetPaginationLinksDTO, followerList, followeeList, suggestedCookList);
    } else {
      JsonDataException exception = Util.missingProperty("suggestedCooks", "suggested_cooks", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"suggest\u2026suggested_cooks\", reader)");
      throw exception;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (offsetPaginationWithExtraDTO != null) {
      jsonWriter.beginObject();
      jsonWriter.name("total_count");
      // The primitive count is boxed to go through the Integer-typed adapter.
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(offsetPaginationWithExtraDTO.getTotalCount()));
      jsonWriter.name("links");
      this.offsetPaginationLinksDTOAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getLinks());
      jsonWriter.name("follower_user_ids");
      // Follower ids are written before followee ids, both through the shared adapter; the key
      // order in the output is fixed by these calls.
      this.listOfIntAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getFollowerUserIds());
      jsonWriter.name("followee_user_ids");
      this.listOfIntAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getFolloweeUserIds());
      jsonWriter.name("suggested_cooks");
      this.listOfUserThumbnailDTOAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getSuggestedCooks());
      jsonWriter.endObject();
      return;
    }
    // Reached only for a null object; wrapping this adapter with nullSafe() lets null be written
    // as JSON null.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public String toString() {
    // 50 is the exact length of the result: the 21-character prefix, the 28-character class name
    // and the closing parenthesis.
    StringBuilder sb = new StringBuilder(50);
    sb.append("GeneratedJsonAdapter(");
    sb.append("OffsetPaginationWithExtraDTO");
    sb.append(')');
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
