/*
 * Converts between JSON objects and CookbookMembersResultDTO values using Moshi. fromJson reads
 * the result array through a List<UserThumbnailDTO> adapter and the extra object through the
 * adapter Moshi supplies for CookbookMembersExtraDTO, and it builds the DTO only when both keys
 * were present and non-null. toJson writes the two keys back through the same delegates.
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

public final class CookbookMembersResultDTOJsonAdapter extends JsonAdapter<CookbookMembersResultDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;

  private final JsonAdapter<CookbookMembersExtraDTO> cookbookMembersExtraDTOAdapter;

  public CookbookMembersResultDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // result is index 0 and extra is index 1; these are the values the if-chain in fromJson tests.
    JsonReader.Options jsonOptions = JsonReader.Options.of("result", "extra");
    Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"result\", \"extra\")");
    this.options = jsonOptions;
    // The parameterized List type keeps the element type at runtime so that Moshi can pick an
    // element adapter for UserThumbnailDTO.
    JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserThumbnailDTO.class), SetsKt.emptySet(), "result");
    Intrinsics.checkNotNullExpressionValue(listOfUserThumbnailDTOAdapter, "moshi.adapter(Types.newP\u2026    emptySet(), \"result\")");
    this.listOfUserThumbnailDTOAdapter = listOfUserThumbnailDTOAdapter;
    JsonAdapter<CookbookMembersExtraDTO> cookbookMembersExtraDTOAdapter = moshi.adapter(CookbookMembersExtraDTO.class, SetsKt.emptySet(), "extra");
    Intrinsics.checkNotNullExpressionValue(cookbookMembersExtraDTOAdapter, "moshi.adapter(CookbookMe\u2026ava, emptySet(), \"extra\")");
    this.cookbookMembersExtraDTOAdapter = cookbookMembersExtraDTOAdapter;
  }

  @Override
  public String toString() {
    // 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for "CookbookMembersResultDTO"
    // and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(46);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("CookbookMembersResultDTO");
    stringBuilder.append(')');
    String result = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  @Override
  public CookbookMembersResultDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<UserThumbnailDTO> list = null;
    CookbookMembersExtraDTO cookbookMembersExtraDTO = null;
    while (reader.hasNext()) {
      // Works like a switch: -1 skips the name and value, 1 reads extra, and 0 falls through to
      // the result branch.
      int index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) {
          if (index != 1)
            continue; 
          // Any JsonDataException raised by the extra adapter propagates from here unchanged.
          cookbookMembersExtraDTO = this.cookbookMembersExtraDTOAdapter.fromJson(reader);
          if (cookbookMembersExtraDTO == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"extra\", \"extra\", reader)");
            throw jsonDataException;
          } 
          continue;
        } 
        // A repeated result key replaces the earlier list, and a JSON null throws at once.
        list = this.listOfUserThumbnailDTOAdapter.fromJson(reader);
        if (list == null) {
          JsonDataException jsonDataException = Util.unexpectedNull("result", "result", reader);
          Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"result\", \"result\", reader)");
          throw jsonDataException;
        } 
        continue;
      } 
      // Unknown names are discarded together with their whole value, so an unexpected top-level
      // key never reaches the DTO.
      reader.skipName();
      reader.skipValue();
    } 
    reader.endObject();
    // result is checked before extra, so when both keys are absent the error names result.
    if (list == null) {
      JsonDataException jsonDataException = Util.missingProperty("result", "result", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"result\", \"result\", reader)");
      throw jsonDataException;
    } 
    if (cookbookMembersExtraDTO == null) {
      JsonDataException jsonDataException = Util.missingProperty("extra", "extra", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"extra\", \"extra\", reader)");
      throw jsonDataException;
    } 
    return new CookbookMembersResultDTO(list, cookbookMembersExtraDTO);
  }

  @Override
  public void toJson(JsonWriter writer, CookbookMembersResultDTO value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Always writes both keys, result first and then extra.
    if (value != null) {
      writer.beginObject();
      writer.name("result");
      this.listOfUserThumbnailDTOAdapter.toJson(writer, value.getResult());
      writer.name("extra");
      this.cookbookMembersExtraDTOAdapter.toJson(writer, value.getExtra());
      writer.endObject();
      return;
    } 
    // Reached only for a null DTO, which this method refuses to encode.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
