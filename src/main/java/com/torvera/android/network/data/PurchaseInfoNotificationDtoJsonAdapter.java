/*
 * Converts between a JSON object with the string keys payload and signature and a
 * PurchaseInfoNotificationDto, and both keys are required when reading. One String adapter,
 * fetched from Moshi in the constructor, serves both fields. The options table fixes which index
 * selectName reports for each key. Reading walks the object key by key, skips unknown keys along
 * with their values, and builds the DTO only after the closing brace once both fields are present.
 * Writing emits the two keys in a fixed order and refuses a null DTO.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInfoNotificationDtoJsonAdapter extends JsonAdapter<PurchaseInfoNotificationDto> {

    private final JsonAdapter<String> stringAdapter;
    /**
     * Prepared name table: selectName returns 0 for payload and 1 for signature, which are the
     * indices the read loop branches on.
     */
    private final JsonReader.Options options;

    public PurchaseInfoNotificationDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("payload", "signature");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"payload\", \"signature\")");
        this.options = options;
        // The same adapter is reused for signature, since both fields are plain strings.
        JsonAdapter adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "payload");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ns.emptySet(), \"payload\")");
        this.stringAdapter = adapter;
    }

    @Override
    public PurchaseInfoNotificationDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        String payload = null;
        String signature = null;
        while (jsonReader.hasNext()) {
            // The result is -1 when the key matches neither name.
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                // Both the name and its whole value must be consumed, or the next selectName would
                // land on the stray value instead of a key; for example
                // {"payload":"a","extra":{"x":1},"signature":"b"} skips the nested object and
                // still yields both fields.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, and a null result is rejected at
                // once with the reader's current path in the message.
                payload = this.stringAdapter.fromJson(jsonReader);
                if (payload == null) {
                    throw new JsonDataException("Non-null value 'payload' was null at " + jsonReader.getPath());
                }
            } else if (index == 1) {
                signature = this.stringAdapter.fromJson(jsonReader);
                if (signature == null) {
                    throw new JsonDataException("Non-null value 'signature' was null at " + jsonReader.getPath());
                }
            }
        }
        jsonReader.endObject();
        // Presence is checked only after endObject, so the two keys may come in either order; when
        // both are absent, payload is checked first and its error is the one thrown.
        if (payload == null) {
            throw new JsonDataException("Required property 'payload' missing at " + jsonReader.getPath());
        } else if (signature != null) {
            return new PurchaseInfoNotificationDto(payload, signature);
        } else {
            throw new JsonDataException("Required property 'signature' missing at " + jsonReader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, PurchaseInfoNotificationDto purchaseInfoNotificationDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (purchaseInfoNotificationDto != null) {
            writer.beginObject();
            writer.name("payload");
            this.stringAdapter.toJson(writer, purchaseInfoNotificationDto.getPayload());
            writer.name("signature");
            this.stringAdapter.toJson(writer, purchaseInfoNotificationDto.getSignature());
            writer.endObject();
            return;
        }
        // A null DTO would otherwise fail on the getter calls; the message points callers to
        // nullSafe() when the value can be null.
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PurchaseInfoNotificationDto)";
    }
}
