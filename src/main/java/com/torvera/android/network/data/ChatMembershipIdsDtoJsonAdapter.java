/*
 * Reads and writes ChatMembershipIdsDto as a JSON object holding one required membership_ids
 * string. The constructor builds the one-key option table and obtains a String adapter from Moshi.
 * fromJson scans the object, keeps the membership_ids value and discards every other key, and
 * toJson writes that single key back. A null or missing membership_ids raises JsonDataException
 * instead of producing an object.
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

public final class ChatMembershipIdsDtoJsonAdapter extends JsonAdapter<ChatMembershipIdsDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ChatMembershipIdsDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("membership_ids");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"membership_ids\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "membershipIds");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…tySet(), \"membershipIds\")");
        this.stringAdapter = adapter;
    }

    @Override
    public ChatMembershipIdsDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String membershipIds = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // With a one-entry option table, selectName can only return 0 or -1. For
            // {"membership_ids":"a","x":1}, the x pair is skipped and the result holds "a"; a
            // repeated membership_ids keeps the last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Name and value are both skipped so the reader is left on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    String readIds = this.stringAdapter.fromJson(reader);
                    // A JSON null here fails immediately, with the path of the offending value in
                    // the message.
                    if (readIds != null) {
                        membershipIds = readIds;
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'membershipIds' was null at " + reader.getPath());
                    }
            }
        }
        // The closing brace is consumed before validation, so the error path reported below points
        // past this object.
        reader.endObject();
        // A null membershipIds at this point means the key never appeared; {} ends in the
        // missing-property error.
        if (membershipIds != null) {
            return new ChatMembershipIdsDto(membershipIds);
        }
        throw new JsonDataException("Required property 'membershipIds' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChatMembershipIdsDto chatMembershipIdsDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // Null input is refused with NullPointerException; nullSafe() is needed to write a JSON
        // null.
        if (chatMembershipIdsDto != null) {
            jsonWriter.beginObject();
            jsonWriter.name("membership_ids");
            this.stringAdapter.toJson(jsonWriter, chatMembershipIdsDto.getMembershipIds());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ChatMembershipIdsDto)";
    }
}
