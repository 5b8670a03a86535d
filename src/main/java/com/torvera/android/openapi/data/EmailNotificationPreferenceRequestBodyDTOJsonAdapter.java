/*
 * Converts EmailNotificationPreferenceRequestBodyDTO to and from a JSON object with Moshi. The
 * constructor builds the key table and gets one adapter for the Type enum and one boxed Boolean
 * adapter, shared by newsletters, guides and tips. fromJson collects values as keys arrive in any
 * order, skips unknown keys, and builds the DTO once the object is closed. Only type is checked at
 * that point, so absent flags stay null. toJson writes the four keys in a fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmailNotificationPreferenceRequestBodyDTOJsonAdapter extends JsonAdapter<EmailNotificationPreferenceRequestBodyDTO> {
    private final JsonReader.Options options;
    /**
     * Built from Boolean.class, the boxed type, so a JSON null reads back as a null flag instead
     * of failing. The response adapter instead uses the primitive boolean adapter.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<EmailNotificationPreferenceRequestBodyDTO.Type> typeAdapter;

    public EmailNotificationPreferenceRequestBodyDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name here is what selectName returns, so type is 0 and tips is 3. The
        // branches in fromJson follow this order.
        JsonReader.Options options = JsonReader.Options.of("type", "newsletters", "guides", "tips");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"newsletters\", \"guides\",\n      \"tips\")");
        this.options = options;
        JsonAdapter<EmailNotificationPreferenceRequestBodyDTO.Type> typeAdapter = moshi.adapter(EmailNotificationPreferenceRequestBodyDTO.Type.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(EmailNotif…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "newsletters");
        Intrinsics.checkNotNullExpressionValue(nullableBooleanAdapter, "moshi.adapter(Boolean::c…mptySet(), \"newsletters\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
    }

    /**
     * The reader must be at the start of an object. A repeated key overwrites the value read
     * earlier.
     */
    @Override
    public EmailNotificationPreferenceRequestBodyDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Boolean guides = null;
        Boolean newsletters = null;
        EmailNotificationPreferenceRequestBodyDTO.Type type = null;
        Boolean tips = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Any name not in the table gives -1. Both the name and its value are then skipped so
            // the reader stays on the next key.
            if (selectName != -1) {
                if (selectName == 0) {
                    // Only type rejects an explicit JSON null, as in {"type":null}, and it does so
                    // with a JsonDataException.
                    type = this.typeAdapter.fromJson(jsonReader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                } else if (selectName == 1) {
                    // An explicit null and an absent key give the same result. An object with
                    // "newsletters":null and one without newsletters both leave newsletters null,
                    // so the DTO cannot tell them apart.
                    newsletters = this.nullableBooleanAdapter.fromJson(jsonReader);
                } else if (selectName == 2) {
                    guides = this.nullableBooleanAdapter.fromJson(jsonReader);
                } else if (selectName == 3) {
                    // With four names, selectName gives only -1 to 3, so these branches cover
                    // every case.
                    tips = this.nullableBooleanAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // type is the only required key. A missing type is reported after the whole object has
        // been consumed.
        if (type != null) {
            return new EmailNotificationPreferenceRequestBodyDTO(type, newsletters, guides, tips);
        }
        JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
        throw exception;
    }

    /**
     * A null value throws NullPointerException rather than writing JSON null.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, EmailNotificationPreferenceRequestBodyDTO emailNotificationPreferenceRequestBodyDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (emailNotificationPreferenceRequestBodyDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.typeAdapter.toJson(jsonWriter, emailNotificationPreferenceRequestBodyDTO.getType());
            jsonWriter.name("newsletters");
            // A null flag is handed to the boxed adapter as a null value, while true and false are
            // written as JSON booleans.
            this.nullableBooleanAdapter.toJson(jsonWriter, emailNotificationPreferenceRequestBodyDTO.getNewsletters());
            jsonWriter.name("guides");
            this.nullableBooleanAdapter.toJson(jsonWriter, emailNotificationPreferenceRequestBodyDTO.getGuides());
            jsonWriter.name("tips");
            this.nullableBooleanAdapter.toJson(jsonWriter, emailNotificationPreferenceRequestBodyDTO.getTips());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(EmailNotificationPreferenceRequestBodyDTO). The 63 is only the
     * builder's starting capacity.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(63);
        builder.append("GeneratedJsonAdapter(");
        builder.append("EmailNotificationPreferenceRequestBodyDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
