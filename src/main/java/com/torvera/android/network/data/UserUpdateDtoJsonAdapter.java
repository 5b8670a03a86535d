/*
 * Reads and writes UserUpdateDto as a JSON object with the keys name, email, location and
 * profile_message, all through one shared nullable string adapter from Moshi. No key is required:
 * an absent key and a JSON null both leave the field null, so unlike the UserDto adapter no set
 * flags are kept. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class UserUpdateDtoJsonAdapter extends JsonAdapter<UserUpdateDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public UserUpdateDtoJsonAdapter(Moshi moshi) {
        // Name order must match the index checks in fromJson: 0 is name, 1 is email, 2 is location
        // and 3 is profile_message.
        this.options = JsonReader.Options.of("name", "email", "location", "profile_message");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, UserUpdateDto value) throws IOException {
        // A null UserUpdateDto is refused with NullPointerException; wrap this adapter with
        // nullSafe() to allow null.
        if (value != null) {
            writer.beginObject();
            writer.name("name");
            // All four keys are always passed to the writer, null values included. The writer's
            // serializeNulls setting decides whether the nulls appear.
            this.nullableStringAdapter.toJson(writer, value.getName());
            writer.name("email");
            this.nullableStringAdapter.toJson(writer, value.getEmail());
            writer.name("location");
            this.nullableStringAdapter.toJson(writer, value.getLocation());
            writer.name("profile_message");
            this.nullableStringAdapter.toJson(writer, value.getProfileMessage());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public UserUpdateDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String name = null;
        String email = null;
        String location = null;
        String profileMessage = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // For a key not in options, skip both the name and the value so the reader moves on to
            // the next key.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                name = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                email = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 2) {
                location = this.nullableStringAdapter.fromJson(reader);
            } else if (index == 3) {
                profileMessage = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Fields never seen stay null. For example, {"location":"x"} gives a UserUpdateDto whose
        // name, email and profileMessage are null.
        return new UserUpdateDto(name, email, location, profileMessage);
    }

    public String toString() {
        return "GeneratedJsonAdapter(UserUpdateDto)";
    }
}
