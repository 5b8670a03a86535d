/*
 * Reads and writes a ChatAddedMembersDto as a JSON object with the single key "members". The
 * constructor builds a List<UserDTO> delegate that fromJson and toJson use for the array. Reading
 * never fails on a missing or null key; the result then holds a null list.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.*;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;

public final class ChatAddedMembersDtoJsonAdapter extends JsonAdapter<ChatAddedMembersDto> {
    private final Options options;
    private final JsonAdapter<List<UserDTO>> nullableListOfUserDtoAdapter;

    public ChatAddedMembersDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("members");
        this.options = options;
        // Types.newParameterizedType keeps the element type, so Moshi returns an adapter that
        // decodes each array entry as a UserDTO.
        JsonAdapter<List<UserDTO>> nullableListOfUserDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{UserDTO.class}), SetsKt.emptySet(), "members");
        this.nullableListOfUserDtoAdapter = nullableListOfUserDtoAdapter;
    }

    @Override
    public ChatAddedMembersDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List<UserDTO> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // The options table has one name, so every index other than -1 is 0.
            if (index != -1) {
                if (index == 0) {
                    // A repeated "members" key replaces the list read earlier.
                    list = this.nullableListOfUserDtoAdapter.fromJson(reader);
                }
            } else {
                // unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // No required-property check is made, so {} gives ChatAddedMembersDto(members=null).
        return new ChatAddedMembersDto(list);
    }

    @Override
    public void toJson(JsonWriter writer, ChatAddedMembersDto chatAddedMembersDto) throws IOException {
        // A null argument throws rather than writing JSON null.
        if (chatAddedMembersDto != null) {
            writer.beginObject();
            writer.name("members");
            this.nullableListOfUserDtoAdapter.toJson(writer, chatAddedMembersDto.getMembers());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChatAddedMembersDto)";
    }
}
