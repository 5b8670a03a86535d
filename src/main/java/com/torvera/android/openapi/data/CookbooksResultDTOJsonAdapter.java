/*
 * Converts a CookbooksResultDTO to and from a JSON object with two required keys: "result" holds a
 * list of cookbook cards and "extra" holds offset pagination data. The constructor asks Moshi once
 * for the two child adapters and builds the name table. After that, fromJson and toJson pass each
 * key's value to the matching child adapter. When reading, both keys must be present and non-null,
 * and toJson writes both keys every time.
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

public final class CookbooksResultDTOJsonAdapter extends JsonAdapter<CookbooksResultDTO> {
  /**
   * Name table for selectName. Index 0 is "result" and index 1 is "extra", so the branch numbers
   * in fromJson depend on this order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<List<CookbookCardDTO>> listOfCookbookCardDTOAdapter;

  private final JsonAdapter<OffsetPaginationExtraDTO> offsetPaginationExtraDTOAdapter;

  public CookbooksResultDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("result", "extra");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\", \"extra\")");
    this.options = readerOptions;
    // The type is built as List<CookbookCardDTO> so Moshi returns a list adapter that reads each
    // element as a card. The "result" argument only labels errors from the lookup.
    JsonAdapter<List<CookbookCardDTO>> adapter = moshi.adapter(Types.newParameterizedType(List.class, CookbookCardDTO.class), SetsKt.emptySet(), "result");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…    emptySet(), \"result\")");
    this.listOfCookbookCardDTOAdapter = adapter;
    JsonAdapter<OffsetPaginationExtraDTO> extraAdapter = moshi.adapter(OffsetPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
    Intrinsics.checkNotNullExpressionValue(extraAdapter, "moshi.adapter(OffsetPagi…ava, emptySet(), \"extra\")");
    this.offsetPaginationExtraDTOAdapter = extraAdapter;
  }

  @Override
  public CookbooksResultDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<CookbookCardDTO> list = null;
    OffsetPaginationExtraDTO extra = null;
    // Keys may come in any order. A repeated key is read again, and its later value replaces the
    // earlier one.
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName == 0) {
          list = this.listOfCookbookCardDTOAdapter.fromJson(reader);
          if (list == null) {
            // An explicit JSON null for "result" fails at once rather than counting as an absent
            // key.
            JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
            throw unexpectedNull;
          }
        } else if (selectName == 1) {
          extra = this.offsetPaginationExtraDTOAdapter.fromJson(reader);
          if (extra == null) {
            JsonDataException unexpectedNullExtra = Util.unexpectedNull("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNullExtra, "unexpectedNull(\"extra\", \"extra\", reader)");
            throw unexpectedNullExtra;
          }
        } else {
          continue;
        }
      } else {
        // An unknown key is skipped together with its whole value, nested objects included, so
        // extra fields do not stop parsing.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Presence is checked only after the object is closed, and "result" is checked first. So an
    // empty {} or an object holding only "extra" reports "result" as missing.
    if (list == null) {
      JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
      throw missingProperty;
    } else if (extra != null) {
      return new CookbooksResultDTO(list, extra);
    } else {
      JsonDataException missingExtra = Util.missingProperty("extra", "extra", reader);
      Intrinsics.checkNotNullExpressionValue(missingExtra, "missingProperty(\"extra\", \"extra\", reader)");
      throw missingExtra;
    }
  }

  @Override
  public void toJson(JsonWriter writer, CookbooksResultDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("result");
      this.listOfCookbookCardDTOAdapter.toJson(writer, value_.getResult());
      writer.name("extra");
      this.offsetPaginationExtraDTOAdapter.toJson(writer, value_.getExtra());
      writer.endObject();
      return;
    }
    // Null is rejected here; a caller that needs to write null must wrap this adapter with
    // nullSafe().
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // Builds "GeneratedJsonAdapter(CookbooksResultDTO)" for logs and errors. The 40 is only the
    // initial buffer size.
    StringBuilder sb = new StringBuilder(40);
    sb.append("GeneratedJsonAdapter(");
    sb.append("CookbooksResultDTO");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
