/*
 * Reads and writes UserUpdateWrapperDto as a JSON object holding only the user key, handing the
 * inner object to the UserUpdateDto adapter that Moshi supplies. Reading insists that the key be
 * present and non-null. Other keys are skipped, and a repeated user key keeps the last value.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class UserUpdateWrapperDtoJsonAdapter extends JsonAdapter<UserUpdateWrapperDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<UserUpdateDto> userUpdateDtoAdapter;

    public UserUpdateWrapperDtoJsonAdapter(Moshi moshi) {
        // Index 0 is user, the only recognised key.
        this.options = JsonReader.Options.of("user");
        this.userUpdateDtoAdapter = moshi.adapter(UserUpdateDto.class, SetsKt.emptySet(), "user");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, UserUpdateWrapperDto value) throws IOException {
        // A null wrapper is refused with NullPointerException; wrap this adapter with nullSafe()
        // to allow null.
        if (value != null) {
            writer.beginObject();
            writer.name("user");
            this.userUpdateDtoAdapter.toJson(writer, value.getUser());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public UserUpdateWrapperDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        UserUpdateDto user = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                user = this.userUpdateDtoAdapter.fromJson(reader);
                // An explicit null is refused at once, reporting the path of the value. For
                // example, {"user":null} fails here.
                if (user == null) {
                    throw new JsonDataException("Non-null value 'user' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // user is still null here only when the key never appeared, as in {} or {"other":1}. That
        // case fails with the "missing" message.
        if (user != null) {
            return new UserUpdateWrapperDto(user);
        }
        throw new JsonDataException("Required property 'user' missing at " + reader.getPath());
    }

    public String toString() {
        return "GeneratedJsonAdapter(UserUpdateWrapperDto)";
    }
}
