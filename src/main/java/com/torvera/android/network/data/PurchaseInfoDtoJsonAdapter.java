/*
 * Moshi adapter for PurchaseInfoDto, in which notification is required and non-null. fromJson
 * scans the object, reads the one known key through a delegate adapter and skips the rest. It
 * throws if that value is null or the key never appears. toJson writes the notification back under
 * the same key.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PurchaseInfoDtoJsonAdapter extends JsonAdapter<PurchaseInfoDto> {
    private final Options options;
    private final JsonAdapter<PurchaseInfoNotificationDto> purchaseInfoNotificationDtoAdapter;

    public PurchaseInfoDtoJsonAdapter(Moshi moshi) {
        Options options = Options.of("notification");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(PurchaseInfoNotificationDto.class, SetsKt.emptySet(), "notification");
        this.purchaseInfoNotificationDtoAdapter = adapter;
    }

    @Override
    public PurchaseInfoDto fromJson(JsonReader reader) throws IOException {
        PurchaseInfoNotificationDto purchaseInfoNotificationDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // options holds only notification, so the index is 0 for that key and -1 for any other
            // name.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    purchaseInfoNotificationDto = this.purchaseInfoNotificationDtoAdapter.fromJson(reader);
                    // An explicit null fails at once with the reader's path, before any later keys
                    // are read.
                    if (purchaseInfoNotificationDto == null) {
                        throw new JsonDataException("Non-null value 'notification' was null at " + reader.getPath());
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A null here means the key was absent, because a null value already threw. So {} ends in
        // the missing-property error.
        if (purchaseInfoNotificationDto != null) {
            return new PurchaseInfoDto(purchaseInfoNotificationDto);
        }
        throw new JsonDataException("Required property 'notification' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, PurchaseInfoDto purchaseInfoDto) throws IOException {
        // A null DTO is refused, and the stored notification is written as is.
        if (purchaseInfoDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("notification");
        this.purchaseInfoNotificationDtoAdapter.toJson(writer, purchaseInfoDto.getNotification());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PurchaseInfoDto)";
    }
}
