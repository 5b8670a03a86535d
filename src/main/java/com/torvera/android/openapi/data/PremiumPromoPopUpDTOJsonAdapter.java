/*
 * Converts a promo pop-up between a JSON object and PremiumPromoPopUpDTO using Moshi. The
 * constructor asks the supplied Moshi for one delegate adapter per value type and builds the table
 * of the seven JSON names; fromJson and toJson then reuse those delegates on every call and keep
 * no per-read state. fromJson accepts the keys in any order and rejects an explicit null for every
 * field except image. Only after the object is closed does it check that the six required fields
 * arrived, and then it builds the DTO. toJson writes all seven names in one fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PremiumPromoPopUpDTOJsonAdapter extends JsonAdapter<PremiumPromoPopUpDTO> {
    /**
     * Index order here (type=0, id=1, image=2, title=3, subtitle=4, call_to_action_text=5,
     * dismiss_text=6) must match the case labels in fromJson; reordering these names without the
     * switch would route values into the wrong fields.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumPromoPopUpDTO.PremiumPromoPopUpType> typeAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    /**
     * One string adapter serves title, subtitle, call_to_action_text and dismiss_text, since all
     * four are non-null strings.
     */
    private final JsonAdapter<String> stringAdapter;

    public PremiumPromoPopUpDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("type", "id", "image", "title", "subtitle", "call_to_action_text", "dismiss_text");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"id\", \"image\"\u2026on_text\", \"dismiss_text\")");
        this.options = readerOptions;
        JsonAdapter typeAdapter = moshi.adapter(PremiumPromoPopUpDTO.PremiumPromoPopUpType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(PremiumPro\u2026java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        // Integer.TYPE requests Moshi's primitive int adapter, unlike the boxed Integer.class used
        // for nullable numbers such as the threshold in PremiumPromosDTOJsonAdapter.
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        // Image is the only optional field, so no null check follows its read and no presence
        // check follows the loop.
        JsonAdapter nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = nullableImageDTOAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
        this.stringAdapter = stringAdapter;
    }

    /**
     * Locals start as null, meaning "not seen yet". Each case overwrites its local, so a key that
     * appears twice keeps its last value: {"id":1, ..., "id":2} yields id 2. For image, an
     * explicit null and a missing key both leave imageDTO null.
     */
    @Override
    public PremiumPromoPopUpDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer id = null;
        PremiumPromoPopUpDTO.PremiumPromoPopUpType premiumPromoPopUpType = null;
        ImageDTO imageDTO = null;
        String dismissText = null;
        String title = null;
        String callToActionText = null;
        String subtitle = null;
        while (jsonReader.hasNext()) {
            // selectName returns the name's position in options, or -1 for a name not in the
            // table.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not fail the read.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    premiumPromoPopUpType = this.typeAdapter.fromJson(jsonReader);
                    // An explicit JSON null for a required field fails here at once with
                    // unexpectedNull, naming both the property and its JSON key, instead of being
                    // reported later as a missing property.
                    if (premiumPromoPopUpType == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    id = this.intAdapter.fromJson(jsonReader);
                    if (id == null) {
                        JsonDataException e = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                        throw e;
                    }
                    break;
                case 2:
                    imageDTO = this.nullableImageDTOAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        JsonDataException e = Util.unexpectedNull("title", "title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw e;
                    }
                    break;
                case 4:
                    subtitle = this.stringAdapter.fromJson(jsonReader);
                    if (subtitle == null) {
                        JsonDataException e = Util.unexpectedNull("subtitle", "subtitle", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
                        throw e;
                    }
                    break;
                case 5:
                    callToActionText = this.stringAdapter.fromJson(jsonReader);
                    if (callToActionText == null) {
                        JsonDataException e = Util.unexpectedNull("callToActionText", "call_to_action_text", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"callToAc\u2026_to_action_text\", reader)");
                        throw e;
                    }
                    break;
                case 6:
                    dismissText = this.stringAdapter.fromJson(jsonReader);
                    if (dismissText == null) {
                        JsonDataException e = Util.unexpectedNull("dismissText", "dismiss_text", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"dismissT\u2026, \"dismiss_text\", reader)");
                        throw e;
                    }
                    break;
                // With a seven-name table selectName yields only -1 to 6, all handled above, so
                // this branch does nothing.
                default:
                    break;
            }
        }
        // Presence checks run only after endObject, so an incomplete object fails after it has
        // been fully consumed. They test type, id, title, subtitle, call_to_action_text and
        // dismiss_text in that order, and only the first gap is reported: an object holding only
        // "title" fails on type.
        jsonReader.endObject();
        if (premiumPromoPopUpType == null) {
            JsonDataException e = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        } else {
            // Unboxes id for the DTO's int parameter; the null case has already thrown above.
            int intValue = id.intValue();
            if (title == null) {
                JsonDataException e = Util.missingProperty("title", "title", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
                throw e;
            } else if (subtitle == null) {
                JsonDataException e = Util.missingProperty("subtitle", "subtitle", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
                throw e;
            } else if (callToActionText == null) {
                JsonDataException e = Util.missingProperty("callToActionText", "call_to_action_text", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"callToA\u2026_to_action_text\", reader)");
                throw e;
            } else if (dismissText != null) {
                return new PremiumPromoPopUpDTO(premiumPromoPopUpType, intValue, imageDTO, title, subtitle, callToActionText, dismissText);
            } else {
                JsonDataException e = Util.missingProperty("dismissText", "dismiss_text", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"dismiss\u2026ext\",\n            reader)");
                throw e;
            }
        }
    }

    /**
     * Writes the keys in the same order as the option table. A null image is handed to its
     * delegate rather than skipped here, so how it appears in the output depends on that adapter
     * and the writer.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, PremiumPromoPopUpDTO premiumPromoPopUpDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumPromoPopUpDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.typeAdapter.toJson(jsonWriter, premiumPromoPopUpDTO.getType());
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(premiumPromoPopUpDTO.getId()));
            jsonWriter.name("image");
            this.nullableImageDTOAdapter.toJson(jsonWriter, premiumPromoPopUpDTO.getImage());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, premiumPromoPopUpDTO.getTitle());
            jsonWriter.name("subtitle");
            this.stringAdapter.toJson(jsonWriter, premiumPromoPopUpDTO.getSubtitle());
            jsonWriter.name("call_to_action_text");
            this.stringAdapter.toJson(jsonWriter, premiumPromoPopUpDTO.getCallToActionText());
            jsonWriter.name("dismiss_text");
            this.stringAdapter.toJson(jsonWriter, premiumPromoPopUpDTO.getDismissText());
            jsonWriter.endObject();
            return;
        }
        // Reached only for a null DTO, before anything has been written to the writer.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns the label "GeneratedJsonAdapter(PremiumPromoPopUpDTO)"; the builder's initial
     * capacity only presizes the buffer.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumPromoPopUpDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
