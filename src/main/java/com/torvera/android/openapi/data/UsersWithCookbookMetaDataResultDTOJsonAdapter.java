/*
 * Converts UsersWithCookbookMetaDataResultDTO to and from a JSON object keyed result and extra,
 * handing each value to a Moshi adapter that the constructor looks up once and reuses. Reading
 * accepts the keys in any order and skips unknown ones. It builds the DTO only after the object
 * closes, so both keys are required and neither may be JSON null. Writing emits the two keys in a
 * fixed order and refuses a null DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class UsersWithCookbookMetaDataResultDTOJsonAdapter extends JsonAdapter<UsersWithCookbookMetaDataResultDTO> {

  private final JsonAdapter<List<UserDTO>> listOfUserDTOAdapter;
  /**
   * The key order fixes the indexes that selectName returns: 0 for result, 1 for extra, and -1 for
   * any other key.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<OffsetPaginationWithCookbookExtraDTO> offsetPaginationWithCookbookExtraDTOAdapter;

  public UsersWithCookbookMetaDataResultDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options options = JsonReader.Options.of(new String[]{"result", "extra"});
    this.options = options;
    // The list adapter is resolved for the parameterized type List<UserDTO>, so each element goes
    // through whatever adapter Moshi has for UserDTO.
    JsonAdapter<List<UserDTO>> listOfUserDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserDTO.class), SetsKt.emptySet(), "result");
    this.listOfUserDTOAdapter = listOfUserDTOAdapter;
    JsonAdapter<OffsetPaginationWithCookbookExtraDTO> offsetPaginationWithCookbookExtraDTOAdapter = moshi.adapter(OffsetPaginationWithCookbookExtraDTO.class, SetsKt.emptySet(), "extra");
    this.offsetPaginationWithCookbookExtraDTOAdapter = offsetPaginationWithCookbookExtraDTOAdapter;
  }

  @Override
  public UsersWithCookbookMetaDataResultDTO fromJson(JsonReader jsonReader) throws IOException {
    jsonReader.beginObject();
    List<UserDTO> list = null;
    OffsetPaginationWithCookbookExtraDTO offsetPaginationWithCookbookExtraDTO = null;
    // When a key repeats, its later value overwrites the earlier one, so the last occurrence wins.
    while (jsonReader.hasNext()) {
      int index = jsonReader.selectName(this.options);
      if (index == -1) {
        // Consuming both the name and its value keeps the reader positioned at the next key.
        jsonReader.skipName();
        jsonReader.skipValue();
      } else if (index == 0) {
        list = this.listOfUserDTOAdapter.fromJson(jsonReader);
        // This catches an explicit JSON null, as in "result": null, which differs from the key
        // being absent; that case is checked after the loop.
        if (list == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
          throw unexpectedNull;
        }
      } else if (index == 1) {
        offsetPaginationWithCookbookExtraDTO = this.offsetPaginationWithCookbookExtraDTOAdapter.fromJson(jsonReader);
        if (offsetPaginationWithCookbookExtraDTO == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("extra", "extra", jsonReader);
          throw unexpectedNull;
        }
      } else {
        continue;
      }
    }
    jsonReader.endObject();
    // Presence is checked only once the object has closed, and result is tested first: {} fails on
    // result, while {"result":[]} fails on extra.
    if (list == null) {
      JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
      throw missingProperty;
    } else if (offsetPaginationWithCookbookExtraDTO != null) {
      return new UsersWithCookbookMetaDataResultDTO(list, offsetPaginationWithCookbookExtraDTO);
    } else {
      JsonDataException missingProperty = Util.missingProperty("extra", "extra", jsonReader);
      throw missingProperty;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, UsersWithCookbookMetaDataResultDTO usersWithCookbookMetaDataResultDTO) throws IOException {
    if (usersWithCookbookMetaDataResultDTO != null) {
      jsonWriter.beginObject();
      jsonWriter.name("result");
      this.listOfUserDTOAdapter.toJson(jsonWriter, usersWithCookbookMetaDataResultDTO.getResult());
      jsonWriter.name("extra");
      this.offsetPaginationWithCookbookExtraDTOAdapter.toJson(jsonWriter, usersWithCookbookMetaDataResultDTO.getExtra());
      jsonWriter.endObject();
      return;
    }
    // A null DTO is rejected instead of being written as JSON null; wrapping the adapter with
    // nullSafe() is the way to allow it.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // The capacity is only a sizing hint; the result is always
    // GeneratedJsonAdapter(UsersWithCookbookMetaDataResultDTO).
    StringBuilder sb = new StringBuilder(56);
    sb.append("GeneratedJsonAdapter(");
    sb.append("UsersWithCookbookMetaDataResultDTO");
    sb.append(')');
    return sb.toString();
  }
}
