/*
 * Writes a LastSubscriptionDto as {"status": ...} and reads it back, handing the status value to
 * the adapter Moshi supplies for SubscriptionDTO.Status. The constructor resolves that adapter and
 * the key table once. fromJson skips every other key and rejects a missing or null status.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.SubscriptionDTO;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

public final class LastSubscriptionDtoJsonAdapter extends JsonAdapter<LastSubscriptionDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<SubscriptionDTO.Status> subscriptionStatusDtoAdapter;

    public LastSubscriptionDtoJsonAdapter(Moshi moshi) {
        super();
        // There is a single key, so selectName yields 0 for "status" and -1 for anything else.
        JsonReader.Options readerOptions = JsonReader.Options.of("status");
        this.options = readerOptions;
        JsonAdapter<SubscriptionDTO.Status> statusAdapter =
                moshi.adapter((Type) SubscriptionDTO.Status.class, SetsKt.emptySet(), "status");
        this.subscriptionStatusDtoAdapter = statusAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, LastSubscriptionDto value) throws IOException {
        // Writing null is refused, so this adapter must be wrapped with nullSafe() for nullable
        // values.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("status");
            this.subscriptionStatusDtoAdapter.toJson(writer, value.getStatus());
            writer.endObject();
        }
    }

    @Override
    public LastSubscriptionDto fromJson(JsonReader reader) throws IOException {
        SubscriptionDTO.Status status = null;
        reader.beginObject();

        // The body executes once, because after the object ends the method returns or throws.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // selectName does not consume an unmatched name, so the name and its value
                        // are skipped together.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        status = this.subscriptionStatusDtoAdapter.fromJson(reader);
                        // An explicit null fails immediately with the reader path, before any
                        // later keys are read.
                        if (status == null) {
                            throw new JsonDataException("Non-null value 'status' was null at " + reader.getPath());
                        }
                }
            }

            reader.endObject();
            // Reached when no "status" key appeared, for example with an empty object {}.
            if (status == null) {
                throw new JsonDataException("Required property 'status' missing at " + reader.getPath());
            } else {
                return new LastSubscriptionDto(status);
            }
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LastSubscriptionDto)";
    }
}
