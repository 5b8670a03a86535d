/*
 * Reads and writes SupportStatus as a JSON object with the single key "app_version_supported". It
 * uses the adapter Moshi returns for primitive boolean. The key is required and its value may not
 * be null. Either failure raises JsonDataException carrying the reader's path.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class SupportStatusJsonAdapter extends JsonAdapter<SupportStatus> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;

    public SupportStatusJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("app_version_supported");
        this.options = options;
        // Boolean.TYPE is the primitive boolean class, so this requests Moshi's adapter for the
        // primitive type.
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isAppVersionSupported");
        this.booleanAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SupportStatus fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Boolean isAppVersionSupported = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (isAppVersionSupported = this.booleanAdapter.fromJson(reader)) == null) {
                throw new JsonDataException("Non-null value 'isAppVersionSupported' was null at " + reader.getPath());
            }
        }
        reader.endObject();
        // Null here means the key never appeared, since a null value already threw inside the
        // loop; if the key repeats, the last value is used.
        if (isAppVersionSupported != null) {
            return new SupportStatus(isAppVersionSupported.booleanValue());
        }
        throw new JsonDataException("Required property 'isAppVersionSupported' missing at " + reader.getPath());
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SupportStatus supportStatus) throws IOException {
        Objects.requireNonNull(supportStatus, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("app_version_supported");
        // The primitive is boxed only to match the adapter's Boolean type.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(supportStatus.getIsAppVersionSupported()));
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SupportStatus)";
    }
}
