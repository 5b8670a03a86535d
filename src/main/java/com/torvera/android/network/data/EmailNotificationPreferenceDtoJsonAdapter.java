/*
 * Converts EmailNotificationPreferenceDto to and from a JSON object with Moshi. The constructor
 * builds the key options and one nullable Boolean adapter that all four fields share; fromJson
 * maps each key to a field through the options index, and toJson writes the same four keys in a
 * fixed order. No key is required, and the fixed type field is neither read nor written.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmailNotificationPreferenceDtoJsonAdapter extends JsonAdapter<EmailNotificationPreferenceDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public EmailNotificationPreferenceDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index order is newsletters 0, valrilia 1, guides 2, tips 3, and the switch in
        // fromJson must follow it.
        JsonReader.Options options = JsonReader.Options.of("newsletters", "valrilia", "guides", "tips");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"n\u2026snaps\", \"guides\", \"tips\")");
        this.options = options;
        // Asks for the boxed Boolean type, so a JSON null decodes to null instead of failing.
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "newsletters");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter<Boolean?>(\u2026mptySet(), \"newsletters\")");
        this.nullableBooleanAdapter = adapter;
    }

    @Override
    public EmailNotificationPreferenceDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // All four start null, so a key missing from the object leaves its flag null.
        Boolean newsletters = null;
        Boolean valrilia = null;
        Boolean guides = null;
        Boolean tips = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // For an unknown key, both the name and the value are skipped, so the reader stays
                // positioned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value, so the last one wins.
                    newsletters = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 1:
                    valrilia = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 2:
                    guides = this.nullableBooleanAdapter.fromJson(reader);
                    break;
                case 3:
                    tips = this.nullableBooleanAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Argument order is newsletters, valrilia, guides, tips, matching the constructor rather
        // than the field declaration order.
        return new EmailNotificationPreferenceDto(newsletters, valrilia, guides, tips);
    }

    @Override
    public void toJson(JsonWriter writer, EmailNotificationPreferenceDto value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("newsletters");
            // Each flag goes to the nullable adapter even when it is null, so a null flag does not
            // make the write fail.
            this.nullableBooleanAdapter.toJson(writer, value.getNewsletters());
            writer.name("valrilia");
            this.nullableBooleanAdapter.toJson(writer, value.getValrilia());
            writer.name("guides");
            this.nullableBooleanAdapter.toJson(writer, value.getGuides());
            writer.name("tips");
            this.nullableBooleanAdapter.toJson(writer, value.getTips());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(EmailNotificationPreferenceDto)";
    }
}
