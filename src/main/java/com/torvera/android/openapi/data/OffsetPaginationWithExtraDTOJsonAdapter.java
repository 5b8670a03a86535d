package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;
import java.util.List;

import tf0.u0_2;

/**
 * Reads and writes OffsetPaginationWithExtraDTO. All five keys are required, and none may be JSON
 * null.
 */
public final class OffsetPaginationWithExtraDTOJsonAdapter extends JsonAdapter<OffsetPaginationWithExtraDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<OffsetPaginationLinksDTO> offsetPaginationLinksDTOAdapter;

  private final JsonAdapter<List<Integer>> listOfIntAdapter;

  private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;

  public OffsetPaginationWithExtraDTOJsonAdapter(Moshi moshi) {
    // Branch indices in fromJson follow this order, 0 to 4. Inserting or moving a name shifts
    // every later index.
    JsonReader.Options of = JsonReader.Options.of("total_count", "links", "follower_user_ids", "followee_user_ids", "suggested_cooks");
    o_2.f(of, "of(\"total_count\", \"links\u2026_ids\", \"suggested_cooks\")");
    this.options = of;
    JsonAdapter<Integer> totalCountAdapter = moshi.adapter(Integer.TYPE, u0_2.d(), "totalCount");
    o_2.f(totalCountAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"totalCount\")");
    this.intAdapter = totalCountAdapter;
    JsonAdapter<OffsetPaginationLinksDTO> linksAdapter = moshi.adapter(OffsetPaginationLinksDTO.class, u0_2.d(), "links");
    o_2.f(linksAdapter, "moshi.adapter(OffsetPagi\u2026ava, emptySet(), \"links\")");
    this.offsetPaginationLinksDTOAdapter = linksAdapter;
    // This single adapter serves both follower_user_ids and followee_user_ids, in fromJson and in
    // toJson.
    JsonAdapter<List<Integer>> userIdsAdapter = moshi.adapter(Types.j(List.class, Integer.class), u0_2.d(), "followerUserIds");
    o_2.f(userIdsAdapter, "moshi.adapter(Types.newP\u2026Set(), \"followerUserIds\")");
    this.listOfIntAdapter = userIdsAdapter;
    JsonAdapter<List<UserThumbnailDTO>> suggestedCooksAdapter = moshi.adapter(Types.j(List.class, UserThumbnailDTO.class), u0_2.d(), "suggestedCooks");
    o_2.f(suggestedCooksAdapter, "moshi.adapter(Types.newP\u2026ySet(), \"suggestedCooks\")");
    this.listOfUserThumbnailDTOAdapter = suggestedCooksAdapter;
  }

  @Override
  public OffsetPaginationWithExtraDTO fromJson(JsonReader jsonReader) throws IOException {
    o_2.g(jsonReader, "reader");
    jsonReader.b();
    // A boxed Integer means a present total_count of 0 is not mistaken for a missing one.
    Integer num = null;
    OffsetPaginationLinksDTO offsetPaginationLinksDTO = null;
    List<Integer> list = null;
    List<Integer> followeeList = null;
    List<UserThumbnailDTO> suggestedCookList = null;
    // If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
    while (jsonReader.m()) {
      int g0 = jsonReader.g0(options);
      if (g0 != -1) {
        if (g0 == 0) {
          Integer totalCount = this.intAdapter.fromJson(jsonReader);
          // An explicit null fails at once with a JsonDataException. Only a key that never appears
          // waits for the checks after the loop.
          if (totalCount != null) {
            num = Integer.valueOf(totalCount.intValue());
          } else {
            JsonDataException exception = a_2.w("totalCount", "total_count", jsonReader);
            o_2.f(exception, "unexpectedNull(\"totalCou\u2026   \"total_count\", reader)");
            throw exception;
          }
        } else if (g0 == 1) {
          OffsetPaginationLinksDTO links = this.offsetPaginationLinksDTOAdapter.fromJson(jsonReader);
          if (links != null) {
            offsetPaginationLinksDTO = links;
          } else {
            JsonDataException exception = a_2.w("links", "links", jsonReader);
            o_2.f(exception, "unexpectedNull(\"links\", \"links\", reader)");
            throw exception;
          }
        } else if (g0 == 2) {
          List<Integer> followerUserIds = this.listOfIntAdapter.fromJson(jsonReader);
          if (followerUserIds != null) {
            list = followerUserIds;
          } else {
            JsonDataException exception = a_2.w("followerUserIds", "follower_user_ids", jsonReader);
            o_2.f(exception, "unexpectedNull(\"follower\u2026llower_user_ids\", reader)");
            throw exception;
          }
        } else if (g0 == 3) {
          // Empty arrays are accepted for both id lists, since only null is rejected.
          List<Integer> followeeUserIds = this.listOfIntAdapter.fromJson(jsonReader);
          if (followeeUserIds != null) {
            followeeList = followeeUserIds;
          } else {
            JsonDataException exception = a_2.w("followeeUserIds", "followee_user_ids", jsonReader);
            o_2.f(exception, "unexpectedNull(\"followee\u2026llowee_user_ids\", reader)");
            throw exception;
          }
        } else if (g0 == 4) {
          List<UserThumbnailDTO> suggestedCooks = this.listOfUserThumbnailDTOAdapter.fromJson(jsonReader);
          if (suggestedCooks != null) {
            suggestedCookList = suggestedCooks;
          } else {
            JsonDataException exception = a_2.w("suggestedCooks", "suggested_cooks", jsonReader);
            o_2.f(exception, "unexpectedNull(\"suggeste\u2026suggested_cooks\", reader)");
            throw exception;
          }
        }
      } else {
        // Names outside the option list go here and never reach a field variable, so extra keys do
        // not fail the parse.
        jsonReader.q0();
        jsonReader.s0();
      }
    }
    jsonReader.h();
    // Checks run in field order after the object ends, so only the first absent key is reported.
    // With everything missing, that is "total_count".
    if (num == null) {
      JsonDataException exception = a_2.o("totalCount", "total_count", jsonReader);
      o_2.f(exception, "missingProperty(\"totalCo\u2026\", \"total_count\", reader)");
      throw exception;
    }
    int intValue = num.intValue();
    if (offsetPaginationLinksDTO == null) {
      JsonDataException exception = a_2.o("links", "links", jsonReader);
      o_2.f(exception, "missingProperty(\"links\", \"links\", reader)");
      throw exception;
    } else if (list == null) {
      JsonDataException exception = a_2.o("followerUserIds", "follower_user_ids", jsonReader);
      o_2.f(exception, "missingProperty(\"followe\u2026llower_user_ids\", reader)");
      throw exception;
    } else if (followeeList == null) {
      JsonDataException exception = a_2.o("followeeUserIds", "followee_user_ids", jsonReader);
      o_2.f(exception, "missingProperty(\"followe\u2026llowee_user_ids\", reader)");
      throw exception;
    } else if (suggestedCookList != null) {
      return new OffsetPaginationWithExtraDTO(intValue, offsetPaginationLinksDTO, list, followeeList, suggestedCookList);
    } else {
      JsonDataException exception = a_2.o("suggestedCooks", "suggested_cooks", jsonReader);
      o_2.f(exception, "missingProperty(\"suggest\u2026suggested_cooks\", reader)");
      throw exception;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO) throws IOException {
    o_2.g(jsonWriter, "writer");
    if (offsetPaginationWithExtraDTO != null) {
      jsonWriter.g();
      // Keys are written in this fixed order regardless of input order. Keys skipped on read are
      // not reproduced.
      jsonWriter.D("total_count");
      this.intAdapter.toJson(jsonWriter, Integer.valueOf(offsetPaginationWithExtraDTO.getTotalCount()));
      jsonWriter.D("links");
      this.offsetPaginationLinksDTOAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getLinks());
      jsonWriter.D("follower_user_ids");
      this.listOfIntAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getFollowerUserIds());
      jsonWriter.D("followee_user_ids");
      this.listOfIntAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getFolloweeUserIds());
      jsonWriter.D("suggested_cooks");
      this.listOfUserThumbnailDTOAdapter.toJson(jsonWriter, offsetPaginationWithExtraDTO.getSuggestedCooks());
      jsonWriter.o();
      return;
    }
    // A null value is refused rather than written as JSON null.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public String toString() {
    // 50 = 21 for "GeneratedJsonAdapter(" + 28 for the class name + 1 for ')'.
    StringBuilder sb = new StringBuilder(50);
    sb.append("GeneratedJsonAdapter(");
    sb.append("OffsetPaginationWithExtraDTO");
    sb.append(')');
    String text = sb.toString();
    o_2.f(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
