/*
 * Converts EmailNotificationPreferenceDTO to and from a JSON object with Moshi. The constructor
 * builds a key table and gets two adapters from the Moshi instance, one for the Type enum and one
 * boolean adapter. fromJson and toJson hand each value to these adapters. Reading gathers values
 * in nullable holders as keys arrive in any order and skips unknown keys. It builds the DTO only
 * after the object is closed and every holder is filled. Writing emits the five keys in a fixed
 * order.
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

/**
 * Reads and writes EmailNotificationPreferenceDTO as one JSON object. All five keys (type,
 * valrilia, guides, tips, newsletters) are required, and none may be null.
 */
public final class EmailNotificationPreferenceDTOJsonAdapter extends JsonAdapter<EmailNotificationPreferenceDTO> {
    /**
     * The position of each key in this list is the number selectName returns for it, so type is 0
     * and newsletters is 4. The switch cases in fromJson rely on this order and must change with
     * it.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<EmailNotificationPreferenceDTO.Type> typeAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * The nested adapters are looked up once here and reused for every read and write. The empty
     * set means no qualifier annotations take part in the lookup.
     */
    public EmailNotificationPreferenceDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "valrilia", "guides", "tips", "newsletters");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"valrilia\", …   \"tips\", \"newsletters\")");
        this.options = options;
        JsonAdapter<EmailNotificationPreferenceDTO.Type> typeAdapter = moshi.adapter(EmailNotificationPreferenceDTO.Type.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(EmailNotif…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        // This is the adapter for primitive boolean, matching the non-null flags of the DTO. One
        // instance is shared by valrilia, guides, tips and newsletters.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "valrilia");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…Set(),\n      \"valrilia\")");
        this.booleanAdapter = booleanAdapter;
    }

    /**
     * The reader must be at the start of a JSON object, since beginObject fails on anything else.
     * Keys may come in any order, and a repeated key overwrites the value read earlier, so the
     * last one wins.
     */
    @Override
    public EmailNotificationPreferenceDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Each holder starts as null to mean not yet seen. A JSON null is rejected inside the
        // loop, so a holder still null after the loop can only mean its key never appeared.
        Boolean valrilia = null;
        jsonReader.beginObject();
        Boolean newsletters = null;
        EmailNotificationPreferenceDTO.Type type = null;
        Boolean tips = null;
        Boolean guides = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // On -1 the name has not been consumed, so it is skipped before its value, and
                    // skipping both keeps the reader on the next key. For example,
                    // {"extra":[1,2],"type":...} discards the whole array and goes on to type.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    type = this.typeAdapter.fromJson(jsonReader);
                    if (type == null) {
                        // A key present with a null value, as in {"type":null}, fails here at once
                        // with a JsonDataException, before any later key is read.
                        JsonDataException exception = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    valrilia = this.booleanAdapter.fromJson(jsonReader);
                    if (valrilia == null) {
                        JsonDataException exception = Util.unexpectedNull("valrilia", "valrilia", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"lorvibex…     \"valrilia\", reader)");
                        throw exception;
                    }
                    break;
                case 2:
                    // guides, tips and newsletters follow the same rule as valrilia: a null value
                    // fails immediately.
                    Boolean guidesValue = this.booleanAdapter.fromJson(jsonReader);
                    if (guidesValue != null) {
                        guides = guidesValue;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("guides", "guides", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"guides\",…        \"guides\", reader)");
                        throw exception;
                    }
                case 3:
                    Boolean tipsValue = this.booleanAdapter.fromJson(jsonReader);
                    if (tipsValue != null) {
                        tips = tipsValue;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("tips", "tips", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"tips\", \"tips\",\n            reader)");
                        throw exception;
                    }
                case 4:
                    Boolean newslettersValue = this.booleanAdapter.fromJson(jsonReader);
                    if (newslettersValue != null) {
                        newsletters = newslettersValue;
                        break;
                    } else {
                        JsonDataException exception = Util.unexpectedNull("newsletters", "newsletters", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"newslett…\", \"newsletters\", reader)");
                        throw exception;
                    }
            }
        }
        // endObject consumes the closing brace. The required-key checks run only after it, so
        // every key present has already been read and checked for null before a missing key is
        // reported.
        jsonReader.endObject();
        // The required keys are checked in field order. When several are missing, only the first
        // is reported, in the order type, valrilia, guides, tips, newsletters.
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (valrilia == null) {
            JsonDataException exception = Util.missingProperty("valrilia", "valrilia", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"valrilia\", \"valrilia\", reader)");
            throw exception;
        } else if (guides == null) {
            JsonDataException exception = Util.missingProperty("guides", "guides", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"guides\", \"guides\", reader)");
            throw exception;
        } else if (tips == null) {
            JsonDataException exception = Util.missingProperty("tips", "tips", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"tips\", \"tips\", reader)");
            throw exception;
        } else if (newsletters != null) {
            // Unboxing with booleanValue cannot meet null here, because each holder was checked in
            // the branches above.
            return new EmailNotificationPreferenceDTO(type, valrilia.booleanValue(), guides.booleanValue(), tips.booleanValue(), newsletters.booleanValue());
        } else {
            JsonDataException exception = Util.missingProperty("newsletters", "newsletters", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"newslet…ers\",\n            reader)");
            throw exception;
        }
    }

    /**
     * The value must be non-null. A null value throws NullPointerException instead of writing JSON
     * null, and the message points callers that need null to nullSafe.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, EmailNotificationPreferenceDTO emailNotificationPreferenceDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (emailNotificationPreferenceDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.typeAdapter.toJson(jsonWriter, emailNotificationPreferenceDTO.getType());
            jsonWriter.name("valrilia");
            // The primitive getters are boxed with Boolean.valueOf to fit the shared adapter. All
            // five keys are written in this fixed order, false flags included, which is the full
            // set fromJson demands.
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(emailNotificationPreferenceDTO.getValrilia()));
            jsonWriter.name("guides");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(emailNotificationPreferenceDTO.getGuides()));
            jsonWriter.name("tips");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(emailNotificationPreferenceDTO.getTips()));
            jsonWriter.name("newsletters");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(emailNotificationPreferenceDTO.getNewsletters()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(EmailNotificationPreferenceDTO). The 52 passed to StringBuilder
     * is only a starting capacity and does not limit the text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(52);
        builder.append("GeneratedJsonAdapter(");
        builder.append("EmailNotificationPreferenceDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
