/*
 * Moshi adapter that maps AppConfigDto to and from an object with a single "support_status" key,
 * whose value goes through the SupportStatus adapter from the same Moshi instance. Reading accepts
 * a missing status and unknown keys instead of failing. Writing names the key and passes the
 * status, null included, to that adapter.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfigDtoJsonAdapter extends JsonAdapter<AppConfigDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<SupportStatus> nullableSupportStatusAdapter;

    public AppConfigDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("support_status");
        Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"support_status\")");
        this.options = options;
        JsonAdapter<SupportStatus> adapter = moshi.adapter(SupportStatus.class, SetsKt.emptySet(), "supportStatus");
        Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "moshi.adapter<SupportSta…tySet(), \"supportStatus\")");
        this.nullableSupportStatusAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, AppConfigDto appConfigDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (appConfigDto != null) {
            writer.beginObject();
            writer.name("support_status");
            this.nullableSupportStatusAdapter.toJson(writer, appConfigDto.getSupportStatus());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public AppConfigDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        // Starts as null, so an object without "support_status", such as {}, gives
        // AppConfigDto(supportStatus=null) instead of an error.
        SupportStatus supportStatus = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // If the key repeats, the last value read wins.
                    supportStatus = this.nullableSupportStatusAdapter.fromJson(reader);
                }
            } else {
                // Any other key is consumed along with its value, which leaves the reader at the
                // next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new AppConfigDto(supportStatus);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AppConfigDto)";
    }
}
