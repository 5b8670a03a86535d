/*
 * Converts between a JSON object and SnowplowConfig for Moshi. Reading walks the object's keys and
 * matches each one against a one-entry option table. Unknown keys are skipped together with their
 * values, and the namespace key is decoded through a delegated String adapter. Writing emits an
 * object with one namespace field through the same String adapter.
 */
package com.torvera.android.snowplow;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class SnowplowConfigJsonAdapter extends JsonAdapter<SnowplowConfig> {
    private final JsonAdapter<String> stringAdapter;
    private final JsonReader.Options options;

    public SnowplowConfigJsonAdapter(Moshi moshi) {
        // Index 0 in this table is namespace, and selectName returns -1 for any other key.
        JsonReader.Options selectOptions = JsonReader.Options.of("namespace");
        this.options = selectOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "namespace");
        this.stringAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SnowplowConfig fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String namespace = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Both name and value must be skipped so the reader sits at the next key.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                namespace = this.stringAdapter.fromJson(reader);
                // An explicit JSON null for namespace fails at once instead of being treated as
                // absent.
                if (namespace == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("namespace", "namespace", reader);
                    throw unexpectedNull;
                }
            }
        }
        reader.endObject();
        // A missing key leaves namespace null and throws a missing-property error, and a repeated
        // key keeps its last value.
        if (namespace != null) {
            return new SnowplowConfig(namespace);
        }
        JsonDataException missingProperty = Util.missingProperty("namespace", "namespace", reader);
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SnowplowConfig snowplowConfig) throws IOException {
        // Null values are rejected here, so callers must wrap the adapter with nullSafe to write
        // them.
        Objects.requireNonNull(snowplowConfig, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("namespace");
        this.stringAdapter.toJson(writer, snowplowConfig.getNamespace());
        writer.endObject();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SnowplowConfig");
        sb.append(')');
        return sb.toString();
    }
}
