/*
 * Moshi adapter that converts between a JSON object and PerkPreviewDTO, delegating each property
 * to an adapter fetched from the Moshi instance once, at construction time. fromJson reads keys in
 * any order into nullable locals, skips unknown keys, throws on an explicit JSON null, and checks
 * after the object closes that all eight properties were seen before calling the constructor.
 * toJson writes the same eight keys in a fixed order and never omits one.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;


import kotlin.collections.SetsKt;

/**
 * Holds only the options and the child adapters, none of which change after construction, so one
 * instance can be reused for many reads and writes.
 */
public final class PerkPreviewDTOJsonAdapter extends JsonAdapter<PerkPreviewDTO> {

    /**
     * The position of each name in this table is the index selectName returns, and the switch in
     * fromJson relies on that exact order, 0 for type through 7 for available_on_free_trial.
     */
    private final Options options;

    private final JsonAdapter<PerkPreviewDTO.PerkPreviewType> typeAdapter;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * This one adapter serves both title and partnerName, and booleanAdapter below serves both
     * expired and availableOnFreeTrial, because Moshi needs only one adapter per type.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<ImageDTO> imageDTOAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    private final JsonAdapter<ScarcityLabelDTO> scarcityLabelDTOAdapter;

    public PerkPreviewDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Adding or reordering names here shifts the indexes, so the switch cases in fromJson must
        // change to match.
        Options readerOptions = Options.of("type", "id", "title", "partner_image", "partner_name", "expired", "scarcity_label", "available_on_free_trial");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"id\", \"title\"…available_on_free_trial\")");
        this.options = readerOptions;
        // The last argument is only the field name Moshi uses in error messages; the empty set
        // means no qualifier annotations, so Moshi returns its default adapter for each type.
        JsonAdapter<PerkPreviewDTO.PerkPreviewType> typeJsonAdapter = moshi.adapter(PerkPreviewDTO.PerkPreviewType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "moshi.adapter(PerkPrevie…java, emptySet(), \"type\")");
        this.typeAdapter = typeJsonAdapter;
        // Integer.TYPE and Boolean.TYPE ask for the primitive int and boolean adapters rather than
        // those for the boxed classes.
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<ImageDTO> imageJsonAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "partnerImage");
        Intrinsics.checkNotNullExpressionValue(imageJsonAdapter, "moshi.adapter(ImageDTO::…ptySet(), \"partnerImage\")");
        this.imageDTOAdapter = imageJsonAdapter;
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "expired");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"expired\")");
        this.booleanAdapter = booleanJsonAdapter;
        JsonAdapter<ScarcityLabelDTO> scarcityLabelJsonAdapter = moshi.adapter(ScarcityLabelDTO.class, SetsKt.emptySet(), "scarcityLabel");
        Intrinsics.checkNotNullExpressionValue(scarcityLabelJsonAdapter, "moshi.adapter(ScarcityLa…tySet(), \"scarcityLabel\")");
        this.scarcityLabelDTOAdapter = scarcityLabelJsonAdapter;
    }

    @Override
    public PerkPreviewDTO fromJson(JsonReader reader) throws IOException {
        // Each local starts as null to mean not seen yet. id and the two flags are boxed so that a
        // missing value can be told apart from 0 or false.
        PerkPreviewDTO.PerkPreviewType type = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String title = null;
        ImageDTO partnerImage = null;
        String partnerName = null;
        ScarcityLabelDTO scarcityLabel = null;
        Boolean expired = null;
        Boolean availableOnFreeTrial = null;
        Integer id = null;
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the table.
            switch (reader.selectName(this.options)) {
                // Keys not in the table are skipped with their values, so extra properties in the
                // payload never cause an error.
                case -1:
                    // Unknown property: skip its name and value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A property present with the value null fails here with unexpectedNull, which
                    // tells it apart from a property that is absent. That case is caught only
                    // after the loop.
                    type = this.typeAdapter.fromJson(reader);
                    if (type == null) {
                        JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    // A key that appears twice is read twice, and the later value replaces the
                    // earlier one.
                    id = this.intAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                        throw exception;
                    }
                    break;
                case 2:
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    partnerImage = this.imageDTOAdapter.fromJson(reader);
                    if (partnerImage == null) {
                        JsonDataException exception = Util.unexpectedNull("partnerImage", "partner_image", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"partnerI… \"partner_image\", reader)");
                        throw exception;
                    }
                    break;
                case 4:
                    partnerName = this.stringAdapter.fromJson(reader);
                    if (partnerName == null) {
                        JsonDataException exception = Util.unexpectedNull("partnerName", "partner_name", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"partnerN…, \"partner_name\", reader)");
                        throw exception;
                    }
                    break;
                case 5:
                    expired = this.booleanAdapter.fromJson(reader);
                    if (expired == null) {
                        JsonDataException exception = Util.unexpectedNull("expired", "expired", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"expired\"…       \"expired\", reader)");
                        throw exception;
                    }
                    break;
                case 6:
                    scarcityLabel = this.scarcityLabelDTOAdapter.fromJson(reader);
                    if (scarcityLabel == null) {
                        JsonDataException exception = Util.unexpectedNull("scarcityLabel", "scarcity_label", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"scarcity…\"scarcity_label\", reader)");
                        throw exception;
                    }
                    break;
                case 7:
                    availableOnFreeTrial = this.booleanAdapter.fromJson(reader);
                    if (availableOnFreeTrial == null) {
                        JsonDataException exception = Util.unexpectedNull("availableOnFreeTrial", "available_on_free_trial", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"availabl…e_on_free_trial\", reader)");
                        throw exception;
                    }
                    break;
            }
        }
        // Required properties are checked in declaration order once the object has closed, so when
        // several are missing only the first one, type, is named in the JSONDataException.
        reader.endObject();
        if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        }
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        }
        // id is unboxed only after its null check; doing it earlier would throw a
        // NullPointerException instead of a JsonDataException naming the property.
        int idValue = id.intValue();
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        }
        if (partnerImage == null) {
            JsonDataException exception = Util.missingProperty("partnerImage", "partner_image", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"partner…age\",\n            reader)");
            throw exception;
        }
        if (partnerName == null) {
            JsonDataException exception = Util.missingProperty("partnerName", "partner_name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"partner…ame\",\n            reader)");
            throw exception;
        }
        if (expired == null) {
            JsonDataException exception = Util.missingProperty("expired", "expired", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"expired\", \"expired\", reader)");
            throw exception;
        }
        // expired is unboxed the same way, once it is known to be present.
        boolean expiredValue = expired.booleanValue();
        if (scarcityLabel == null) {
            JsonDataException exception = Util.missingProperty("scarcityLabel", "scarcity_label", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"scarcit…\"scarcity_label\", reader)");
            throw exception;
        }
        // The last check is inverted: when the trial flag is present the object is built at once.
        // Otherwise the missingProperty error below is thrown.
        if (availableOnFreeTrial != null) {
            return new PerkPreviewDTO(type, idValue, title, partnerImage, partnerName, expiredValue, scarcityLabel, availableOnFreeTrial.booleanValue());
        }
        JsonDataException exception = Util.missingProperty("availableOnFreeTrial", "available_on_free_trial", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"availab…e_on_free_trial\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, PerkPreviewDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // This adapter never writes JSON null itself. A nullable reference must go through
        // nullSafe(), which handles null before this method is called.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All eight keys are always written, in the same order and with the same snake_case names
        // as options, so the output reads back through fromJson.
        writer.beginObject();
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.getType());
        writer.name("id");
        // Primitive getters are boxed here because the child adapters take Integer and Boolean.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.getTitle());
        writer.name("partner_image");
        this.imageDTOAdapter.toJson(writer, value_.getPartnerImage());
        writer.name("partner_name");
        this.stringAdapter.toJson(writer, value_.getPartnerName());
        writer.name("expired");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getExpired()));
        writer.name("scarcity_label");
        this.scarcityLabelDTOAdapter.toJson(writer, value_.getScarcityLabel());
        writer.name("available_on_free_trial");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getAvailableOnFreeTrial()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // 36 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 14 for
        // PerkPreviewDTO, plus the two brackets.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("PerkPreviewDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
