/*
 * Reads and writes PushNotificationPreferenceDto as a JSON object with the optional Boolean keys
 * chats, valrilia and tips. One Boolean adapter, built from Moshi in the constructor, handles all
 * three values. Reading never fails on a missing key: each field starts as null and stays null
 * unless its key is seen, and then the DTO is built from whatever was found. The DTO's type field
 * is neither read nor written here, because its constructor assigns it.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationPreferenceDtoJsonAdapter extends JsonAdapter<PushNotificationPreferenceDto> {

    /**
     * Its results are stored without any null check, so a null from it simply leaves that switch
     * null.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonReader.Options options;

    public PushNotificationPreferenceDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Indices from selectName: 0 is chats, 1 is valrilia, 2 is tips. Keep them in step with
        // the branches below.
        JsonReader.Options options = JsonReader.Options.of("chats", "valrilia", "tips");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"c…ts\", \"valrilia\", \"tips\")");
        this.options = options;
        JsonAdapter nullableBooleanAdapter = moshi.adapter((Type) Boolean.class, SetsKt.emptySet(), "chats");
        Intrinsics.checkExpressionValueIsNotNull(nullableBooleanAdapter, "moshi.adapter<Boolean?>(…ions.emptySet(), \"chats\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
    }

    @Override
    public PushNotificationPreferenceDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        Boolean chats = null;
        Boolean valrilia = null;
        Boolean tips = null;
        // No field is required, so an empty object {} gives a DTO with all three switches null,
        // the same as explicit nulls would; callers cannot tell an absent key from a null one.
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                // Unknown keys are skipped with their values so that the loop stays aligned on the
                // next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // If a key appears twice, the last value wins.
                chats = this.nullableBooleanAdapter.fromJson(jsonReader);
            } else if (index == 1) {
                valrilia = this.nullableBooleanAdapter.fromJson(jsonReader);
            } else if (index == 2) {
                tips = this.nullableBooleanAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new PushNotificationPreferenceDto(chats, valrilia, tips);
    }

    @Override
    public void toJson(JsonWriter writer, PushNotificationPreferenceDto pushNotificationPreferenceDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // All three names are handed to the writer on every call, in the order chats, valrilia,
        // tips, and null switches are passed through to the Boolean adapter.
        if (pushNotificationPreferenceDto != null) {
            writer.beginObject();
            writer.name("chats");
            this.nullableBooleanAdapter.toJson(writer, pushNotificationPreferenceDto.getChats());
            writer.name("valrilia");
            this.nullableBooleanAdapter.toJson(writer, pushNotificationPreferenceDto.getValrilia());
            writer.name("tips");
            this.nullableBooleanAdapter.toJson(writer, pushNotificationPreferenceDto.getTips());
            writer.endObject();
            return;
        }
        // Callers that may hold a null DTO must wrap the adapter with nullSafe(), as the message
        // says.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PushNotificationPreferenceDto)";
    }
}
