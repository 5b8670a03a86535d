/*
 * Converts between JSON objects with the keys "result" and "extra" and MeCookbooksResultDTO
 * instances. Each value is handed to an adapter taken from the Moshi instance given to the
 * constructor. Reading walks the object's keys once and matches each against a fixed option table.
 * It keeps the last non-null value seen for each key and skips unknown keys, then builds the DTO
 * only if both keys appeared. Writing emits both keys in a fixed order, and a JSON null value or a
 * null object to write raises an exception.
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

public final class MeCookbooksResultDTOJsonAdapter extends JsonAdapter<MeCookbooksResultDTO> {
  /**
   * Key table whose order fixes the indexes selectName returns, 0 for "result" and 1 for "extra";
   * reordering it means changing the branches in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<List<BaseCookbookDTO>> listOfBaseCookbookDTOAdapter;

  private final JsonAdapter<CursorPaginationExtraDTO> cursorPaginationExtraDTOAdapter;

  public MeCookbooksResultDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options of = JsonReader.Options.of("result", "extra");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"result\", \"extra\")");
    this.options = of;
    // The type is built as a parameterized List of BaseCookbookDTO so Moshi supplies an adapter
    // for the whole typed list rather than a raw List; the empty set applies no qualifier
    // annotation.
    JsonAdapter<List<BaseCookbookDTO>> resultAdapter = moshi.adapter(Types.newParameterizedType(List.class, BaseCookbookDTO.class), SetsKt.emptySet(), "result");
    Intrinsics.checkNotNullExpressionValue(resultAdapter, "moshi.adapter(Types.newP\u2026    emptySet(), \"result\")");
    this.listOfBaseCookbookDTOAdapter = resultAdapter;
    JsonAdapter<CursorPaginationExtraDTO> extraAdapter = moshi.adapter(CursorPaginationExtraDTO.class, SetsKt.emptySet(), "extra");
    Intrinsics.checkNotNullExpressionValue(extraAdapter, "moshi.adapter(CursorPagi\u2026ava, emptySet(), \"extra\")");
    this.cursorPaginationExtraDTOAdapter = extraAdapter;
  }

  @Override
  public MeCookbooksResultDTO fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    List<BaseCookbookDTO> list = null;
    CursorPaginationExtraDTO cursorPaginationExtraDTO = null;
    while (jsonReader.hasNext()) {
      // A result of -1 means the key is not in the options table; a known key that repeats
      // overwrites the value read earlier.
      int index = jsonReader.selectName(options);
      if (index != -1) {
        if (index == 0) {
          List<BaseCookbookDTO> result = this.listOfBaseCookbookDTOAdapter.fromJson(jsonReader);
          if (result != null) {
            list = result;
          } else {
            // A JSON null for a required key fails at once instead of being treated as absent.
            JsonDataException exception = Util.unexpectedNull("result", "result", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\", \"result\", reader)");
            throw exception;
          }
        } else if (index == 1) {
          CursorPaginationExtraDTO extra = this.cursorPaginationExtraDTOAdapter.fromJson(jsonReader);
          if (extra != null) {
            cursorPaginationExtraDTO = extra;
          } else {
            JsonDataException exception = Util.unexpectedNull("extra", "extra", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"extra\", \"extra\", reader)");
            throw exception;
          }
        }
      } else {
        // selectName leaves an unmatched name unconsumed, so the name and then its whole value are
        // skipped to reach the next key.
        jsonReader.skipName();
        jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    // Presence checks run after endObject in a fixed order, so an object lacking both keys reports
    // "result" as missing.
    if (list == null) {
      JsonDataException exception = Util.missingProperty("result", "result", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
      throw exception;
    } else if (cursorPaginationExtraDTO != null) {
      return new MeCookbooksResultDTO(list, cursorPaginationExtraDTO);
    } else {
      JsonDataException exception = Util.missingProperty("extra", "extra", jsonReader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"extra\", \"extra\", reader)");
      throw exception;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, MeCookbooksResultDTO meCookbooksResultDTO) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (meCookbooksResultDTO != null) {
      jsonWriter.beginObject();
      jsonWriter.name("result");
      this.listOfBaseCookbookDTOAdapter.toJson(jsonWriter, meCookbooksResultDTO.getResult());
      jsonWriter.name("extra");
      this.cursorPaginationExtraDTOAdapter.toJson(jsonWriter, meCookbooksResultDTO.getExtra());
      jsonWriter.endObject();
      return;
    }
    // A null object cannot be written by this adapter itself; wrapping it with nullSafe() lets
    // null be written as JSON null.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  public String toString() {
    // The capacity 42 is the exact length of the result: the 21-character prefix, the 20-character
    // class name and the closing parenthesis.
    StringBuilder sb = new StringBuilder(42);
    sb.append("GeneratedJsonAdapter(");
    sb.append("MeCookbooksResultDTO");
    sb.append(')');
    String text = sb.toString();
    Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
    return text;
  }
}
