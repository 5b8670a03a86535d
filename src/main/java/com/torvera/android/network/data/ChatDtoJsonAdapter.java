/*
 * Reads and writes a ChatDto as a JSON object with eight keys. The constructor builds an Options
 * table and six delegate adapters from Moshi. fromJson collects the values into locals while it
 * scans the object and builds the ChatDto only after endObject, and toJson writes the keys in the
 * same order as the table. Only id is required and non-null; every other key may be missing or
 * null.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.*;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;

public final class ChatDtoJsonAdapter extends JsonAdapter<ChatDto> {
    /**
     * The indices 0 to 7 follow the order of names given in the constructor, and the switch in
     * fromJson depends on that order.
     */
    private final Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<ChatMessageDto> nullableChatMessageDtoAdapter;
    /**
     * Shared by invite_key, custom_name and href.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<UserDTO>> nullableListOfUserDtoAdapter;
    private final JsonAdapter<UserDTO> nullableUserDtoAdapter;

    public ChatDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("id", "one_on_one", "last_message", "invite_key", "custom_name", "href", "members", "owner");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isOneOnOne");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
        JsonAdapter<ChatMessageDto> nullableChatMessageDtoAdapter = moshi.adapter(ChatMessageDto.class, SetsKt.emptySet(), "lastMessage");
        this.nullableChatMessageDtoAdapter = nullableChatMessageDtoAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "inviteKey");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<List<UserDTO>> nullableListOfUserDtoAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{UserDTO.class}), SetsKt.emptySet(), "members");
        this.nullableListOfUserDtoAdapter = nullableListOfUserDtoAdapter;
        JsonAdapter<UserDTO> nullableUserDtoAdapter = moshi.adapter(UserDTO.class, SetsKt.emptySet(), "owner");
        this.nullableUserDtoAdapter = nullableUserDtoAdapter;
    }

    @Override
    public ChatDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Every local starts as null. inviteKey, customName and chatLink copy the still-null id,
        // so an absent key stays null in the result.
        Boolean isOneOnOne = null;
        String id = null;
        ChatMessageDto chatMessageDto = null;
        List<UserDTO> list = null;
        UserDTO userDto = null;
        String inviteKey = id;
        String customName = inviteKey;
        String chatLink = customName;
        while (reader.hasNext()) {
            // A name outside the table gives -1. A repeated known key replaces its earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for id fails here with the value's path, which is
                    // separate from the missing-key error below.
                    if (id == null) {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    // one_on_one is not checked, so JSON null and an absent key both give a null
                    // Boolean.
                    isOneOnOne = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 2:
                    chatMessageDto = this.nullableChatMessageDtoAdapter.fromJson(reader);
                    break;
                case 3:
                    inviteKey = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    customName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    // The value under "href" becomes chatLink.
                    chatLink = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    list = this.nullableListOfUserDtoAdapter.fromJson(reader);
                    break;
                case 7:
                    userDto = this.nullableUserDtoAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // id is the only key checked. {"id":"c1"} builds a ChatDto with the other seven fields
        // null, and {} throws "Required property 'id' missing".
        if (id != null) {
            return new ChatDto(id, isOneOnOne, chatMessageDto, inviteKey, customName, chatLink, list, userDto);
        }
        throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, ChatDto chatDto) throws IOException {
        // A null chat throws rather than writing JSON null.
        if (chatDto != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, chatDto.getId());
            writer.name("one_on_one");
            this.nullableBooleanAdapter.toJson(writer, chatDto.getOneOnOne());
            writer.name("last_message");
            this.nullableChatMessageDtoAdapter.toJson(writer, chatDto.getLastMessage());
            writer.name("invite_key");
            this.nullableStringAdapter.toJson(writer, chatDto.getInviteKey());
            writer.name("custom_name");
            this.nullableStringAdapter.toJson(writer, chatDto.getCustomName());
            // chatLink is written back under "href", matching the key it is read from.
            writer.name("href");
            this.nullableStringAdapter.toJson(writer, chatDto.getChatLink());
            writer.name("members");
            this.nullableListOfUserDtoAdapter.toJson(writer, chatDto.getMembers());
            writer.name("owner");
            this.nullableUserDtoAdapter.toJson(writer, chatDto.getOwner());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChatDto)";
    }
}
