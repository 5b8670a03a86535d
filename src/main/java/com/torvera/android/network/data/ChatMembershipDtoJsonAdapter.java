/*
 * Converts chat membership JSON objects to ChatMembershipDto and back using Moshi. The constructor
 * builds a table of the five JSON keys and asks Moshi for one delegate adapter per property type.
 * fromJson walks the object key by key and dispatches on each key's position in that table, while
 * toJson writes the same keys in the same order. id and chat are mandatory: a JSON null or an
 * absent key for either raises JsonDataException. unread_count, status and muted may be null or
 * missing.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMembershipDtoJsonAdapter extends JsonAdapter<ChatMembershipDto> {
    /**
     * Key table whose positions (id 0, unread_count 1, chat 2, status 3, muted 4) must match the
     * case labels in fromJson; reordering the names without the cases would route values into the
     * wrong properties.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<ChatDto> chatDtoAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<ChatMembershipStatus> nullableChatStatusDtoAdapter;
    private final JsonAdapter<String> stringAdapter;

    public ChatMembershipDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "unread_count", "chat", "status", "muted");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…chat\", \"status\", \"muted\")");
        this.options = options;
        // The last argument only names the property in Moshi's error messages; it is not the JSON
        // key, which comes from the options table.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "unreadCount");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int?>(Int:…mptySet(), \"unreadCount\")");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter chatAdapter = moshi.adapter(ChatDto.class, SetsKt.emptySet(), "chat");
        Intrinsics.checkExpressionValueIsNotNull(chatAdapter, "moshi.adapter<ChatDto>(C…tions.emptySet(), \"chat\")");
        this.chatDtoAdapter = chatAdapter;
        JsonAdapter statusAdapter = moshi.adapter(ChatMembershipStatus.class, SetsKt.emptySet(), "status");
        Intrinsics.checkExpressionValueIsNotNull(statusAdapter, "moshi.adapter<ChatStatus…ons.emptySet(), \"status\")");
        this.nullableChatStatusDtoAdapter = statusAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "muted");
        Intrinsics.checkExpressionValueIsNotNull(booleanAdapter, "moshi.adapter<Boolean?>(…ions.emptySet(), \"muted\")");
        this.nullableBooleanAdapter = booleanAdapter;
    }

    @Override
    public ChatMembershipDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Each local starts null, so after the loop a still-null id or chatDto shows that the
        // required key never appeared.
        String id = null;
        Integer unreadCount = null;
        ChatDto chatDto = null;
        ChatMembershipStatus chatMembershipStatus = null;
        Boolean muted = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the key's index in options or -1 for any other key. A repeated
            // key overwrites the earlier value, so {"muted":true,"muted":false} yields
            // muted=false.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown keys are skipped name and value together, so the reader stays
                    // aligned on the next name; without skipValue, the next selectName would land
                    // on the value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    String readId = this.stringAdapter.fromJson(reader);
                    // A key that is present but null is rejected here with the reader's path,
                    // which is a separate error from the missing-key check after the loop.
                    if (readId != null) {
                        id = readId;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                case 1:
                    // Optional fields take whatever the delegate returns, including null for a
                    // JSON null.
                    unreadCount = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 2:
                    ChatDto readChat = this.chatDtoAdapter.fromJson(reader);
                    if (readChat != null) {
                        chatDto = readChat;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'chat' was null at " + reader.getPath());
                    }
                case 3:
                    chatMembershipStatus = this.nullableChatStatusDtoAdapter.fromJson(reader);
                    break;
                case 4:
                    muted = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // endObject consumes the closing brace, so the caller's reader can continue after this
        // object.
        reader.endObject();
        // Only id and chat are checked. {"id":"m1","chat":{...}} gives a membership with
        // unreadCount, status and muted all null, while {"id":"m1"} fails with the missing chat
        // message.
        if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (chatDto != null) {
            return new ChatMembershipDto(id, unreadCount, chatDto, chatMembershipStatus, muted);
        } else {
            throw new JsonDataException("Required property 'chat' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChatMembershipDto chatMembershipDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // A null value is refused with NullPointerException; wrapping this adapter with nullSafe()
        // writes a JSON null instead.
        if (chatMembershipDto != null) {
            jsonWriter.beginObject();
            // Keys are written under the same names fromJson reads, so the output can be read
            // back. Null optional fields are still handed to their delegates, and the writer's
            // null handling decides what appears.
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, chatMembershipDto.getId());
            jsonWriter.name("unread_count");
            this.nullableIntAdapter.toJson(jsonWriter, chatMembershipDto.getUnreadCount());
            jsonWriter.name("chat");
            this.chatDtoAdapter.toJson(jsonWriter, chatMembershipDto.getChat());
            jsonWriter.name("status");
            this.nullableChatStatusDtoAdapter.toJson(jsonWriter, chatMembershipDto.getStatus());
            jsonWriter.name("muted");
            this.nullableBooleanAdapter.toJson(jsonWriter, chatMembershipDto.getMuted());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChatMembershipDto)";
    }
}
