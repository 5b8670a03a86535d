/*
 * Reads and writes UsersWithMetaDataResultDTO as a JSON object with keys result and extra. Each
 * value is handed to a Moshi adapter that the constructor obtains once. Reading walks the keys in
 * any order, skips unrecognised ones, and builds the DTO only when both values were seen and
 * non-null, otherwise it throws JsonDataException. Writing always emits result then extra and
 * throws on a null DTO.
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

public final class UsersWithMetaDataResultDTOJsonAdapter extends JsonAdapter<UsersWithMetaDataResultDTO> {

  private final JsonAdapter<List<UserDTO>> listOfUserDTOAdapter;
  /**
   * Option indexes follow this array, so selectName yields 0 for result, 1 for extra and -1 for an
   * unknown key.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<OffsetPaginationWithExtraDTO> offsetPaginationWithExtraDTOAdapter;

  public UsersWithMetaDataResultDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options options = JsonReader.Options.of(new String[]{"result", "extra"});
    this.options = options;
    JsonAdapter<List<UserDTO>> listOfUserDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserDTO.class), SetsKt.emptySet(), "result");
    this.listOfUserDTOAdapter = listOfUserDTOAdapter;
    // Looking up both adapters here, instead of on each call, lets every fromJson and toJson reuse
    // them.
    JsonAdapter<OffsetPaginationWithExtraDTO> offsetPaginationWithExtraDTOAdapter = moshi.adapter(OffsetPaginationWithExtraDTO.class, SetsKt.emptySet(), "extra");
    this.offsetPaginationWithExtraDTOAdapter = offsetPaginationWithExtraDTOAdapter;
  }

  @Override
  public UsersWithMetaDataResultDTO fromJson(JsonReader jsonReader) throws IOException {
    jsonReader.beginObject();
    List<UserDTO> list = null;
    OffsetPaginationWithExtraDTO offsetPaginationWithExtraDTO = null;
    while (jsonReader.hasNext()) {
      int index = jsonReader.selectName(this.options);
      // Skipping the name and then the value keeps the reader aligned; an unknown key whose value
      // is a whole nested object is dropped in one step.
      if (index == -1) {
        jsonReader.skipName();
        jsonReader.skipValue();
      } else if (index == 0) {
        list = this.listOfUserDTOAdapter.fromJson(jsonReader);
        // Rejects an explicit JSON null as soon as it is read; an absent key is detected only
        // after the loop.
        if (list == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
          throw unexpectedNull;
        }
      } else if (index == 1) {
        offsetPaginationWithExtraDTO = this.offsetPaginationWithExtraDTOAdapter.fromJson(jsonReader);
        if (offsetPaginationWithExtraDTO == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("extra", "extra", jsonReader);
          throw unexpectedNull;
        }
      } else {
        continue;
      }
    }
    jsonReader.endObject();
    // Result is checked before extra, so a body missing both keys reports result.
    if (list == null) {
      JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
      throw missingProperty;
    } else if (offsetPaginationWithExtraDTO != null) {
      return new UsersWithMetaDataResultDTO(list, offsetPaginationWithExtraDTO);
    } else {
      JsonDataException missingProperty = Util.missingProperty("extra", "extra", jsonReader);
      throw missingProperty;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, UsersWithMetaDataResultDTO usersWithMetaDataResultDTO) throws IOException {
    if (usersWithMetaDataResultDTO != null) {
      jsonWriter.beginObject();
      jsonWriter.name("result");
      this.listOfUserDTOAdapter.toJson(jsonWriter, usersWithMetaDataResultDTO.getResult());
      jsonWriter.name("extra");
      this.offsetPaginationWithExtraDTOAdapter.toJson(jsonWriter, usersWithMetaDataResultDTO.getExtra());
      jsonWriter.endObject();
      return;
    }
    // Writing a null value needs the adapter to be wrapped with nullSafe(); without that it fails
    // here.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // The capacity is only an initial size; the output reads
    // GeneratedJsonAdapter(UsersWithMetaDataResultDTO).
    StringBuilder sb = new StringBuilder(48);
    sb.append("GeneratedJsonAdapter(");
    sb.append("UsersWithMetaDataResultDTO");
    sb.append(')');
    return sb.toString();
  }
}
