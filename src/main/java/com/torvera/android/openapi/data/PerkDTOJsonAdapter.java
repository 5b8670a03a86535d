/*
 * Converts between a PerkDTO and a JSON object with ten snake_case keys, as a Moshi JsonAdapter.
 * The constructor gets one adapter per distinct value type from the given Moshi, so the string
 * adapter serves four properties and the boolean adapter two. Both directions use these stored
 * adapters. fromJson collects each recognised key into a nullable local and skips unknown keys. It
 * requires all ten keys before calling the PerkDTO constructor, and a JSON null or absent key ends
 * parsing with a JsonDataException. toJson writes all ten keys in the order of the key table.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;


/**
 * Keeps no state beyond the adapters built in the constructor, so fromJson and toJson hold all
 * per-call data in local variables and parameters.
 */
public final class PerkDTOJsonAdapter extends JsonAdapter<PerkDTO> {

    /**
     * Shared by expired and available_on_free_trial.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Key table whose order fixes the switch cases in fromJson: type is 0, id is 1, and so on up
     * to terms_and_conditions at 9. Reordering it without renumbering the switch would assign
     * values to the wrong fields.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScarcityLabelDTO> scarcityLabelDTOAdapter;
    /**
     * Shared by title, partner_name, instructions and terms_and_conditions; only the case number
     * in fromJson decides which local receives each string.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Adapter for the nested enum; it decides how the JSON string under type maps to a PerkType
     * constant.
     */
    private final JsonAdapter<PerkDTO.PerkType> typeAdapter;

    public PerkDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("type", "id", "title", "partner_image", "partner_name",
                "expired", "scarcity_label", "available_on_free_trial", "instructions", "terms_and_conditions");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"type\", \"id\", \"title\"\u2026, \"terms_and_conditions\")");
        options = opts;
        // Each adapter is looked up once here and reused on every call, so the Moshi instance is
        // not consulted again while reading or writing.
        JsonAdapter adapterType = moshi.adapter(PerkDTO.PerkType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapterType, "moshi.adapter(PerkDTO.Ty\u2026      emptySet(), \"type\")");
        typeAdapter = adapterType;
        JsonAdapter adapterInt = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapterInt, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        intAdapter = adapterInt;
        JsonAdapter adapterString = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapterString, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
        stringAdapter = adapterString;
        JsonAdapter adapterImage = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "partnerImage");
        Intrinsics.checkNotNullExpressionValue(adapterImage, "moshi.adapter(ImageDTO::\u2026ptySet(), \"partnerImage\")");
        imageDTOAdapter = adapterImage;
        // Boolean.TYPE is the primitive boolean class, matching the int.class request made for id.
        JsonAdapter adapterBoolean = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "expired");
        Intrinsics.checkNotNullExpressionValue(adapterBoolean, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"expired\")");
        booleanAdapter = adapterBoolean;
        JsonAdapter adapterScarcity = moshi.adapter(ScarcityLabelDTO.class, SetsKt.emptySet(), "scarcityLabel");
        Intrinsics.checkNotNullExpressionValue(adapterScarcity, "moshi.adapter(ScarcityLa\u2026tySet(), \"scarcityLabel\")");
        scarcityLabelDTOAdapter = adapterScarcity;
    }

    @Override
    public PerkDTO fromJson(JsonReader _jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(_jsonReader, "reader");
        _jsonReader.beginObject();
        Integer id = null;
        Boolean expired = null;
        PerkDTO.PerkType perkType = null;
        Boolean availableOnFreeTrial = null;
        String title = null;
        ImageDTO imageDTO = null;
        String partnerName = null;
        ScarcityLabelDTO scarcityLabel = null;
        String instructions = null;
        String termsAndConditions = null;
        while (_jsonReader.hasNext()) {
            switch (_jsonReader.selectName(this.options)) {
                // Unknown key: both the name and its entire value, including nested structures,
                // are consumed so that the next hasNext and selectName calls start at the
                // following key.
                case -1:
                    _jsonReader.skipName();
                    _jsonReader.skipValue();
                    break;
                case 0:
                    perkType = this.typeAdapter.fromJson(_jsonReader);
                    // Turns a null result from the enum adapter into a JsonDataException naming
                    // both the property and the key. This keeps null out of a local that the later
                    // checks would treat as missing.
                    if (perkType == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    id = this.intAdapter.fromJson(_jsonReader);
                    if (id == null) {
                        JsonDataException e = Util.unexpectedNull("id", "id", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                        throw e;
                    }
                    break;
                case 2:
                    title = this.stringAdapter.fromJson(_jsonReader);
                    if (title == null) {
                        JsonDataException e = Util.unexpectedNull("title", "title", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw e;
                    }
                    break;
                case 3:
                    imageDTO = this.imageDTOAdapter.fromJson(_jsonReader);
                    if (imageDTO == null) {
                        JsonDataException e = Util.unexpectedNull("partnerImage", "partner_image", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"partnerI\u2026 \"partner_image\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    partnerName = this.stringAdapter.fromJson(_jsonReader);
                    if (partnerName == null) {
                        JsonDataException e = Util.unexpectedNull("partnerName", "partner_name", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"partnerN\u2026, \"partner_name\", reader)");
                        throw e;
                    }
                    break;
                case 5:
                    // expired and availableOnFreeTrial use the same booleanAdapter but go into
                    // separate locals, chosen by the case number.
                    expired = this.booleanAdapter.fromJson(_jsonReader);
                    if (expired == null) {
                        JsonDataException e = Util.unexpectedNull("expired", "expired", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"expired\"\u2026       \"expired\", reader)");
                        throw e;
                    }
                    break;
                case 6:
                    scarcityLabel = this.scarcityLabelDTOAdapter.fromJson(_jsonReader);
                    if (scarcityLabel == null) {
                        JsonDataException e = Util.unexpectedNull("scarcityLabel", "scarcity_label", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"scarcity\u2026\"scarcity_label\", reader)");
                        throw e;
                    }
                    break;
                case 7:
                    availableOnFreeTrial = this.booleanAdapter.fromJson(_jsonReader);
                    if (availableOnFreeTrial == null) {
                        JsonDataException e = Util.unexpectedNull("availableOnFreeTrial", "available_on_free_trial",
                                _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"availabl\u2026e_on_free_trial\", reader)");
                        throw e;
                    }
                    break;
                case 8:
                    instructions = this.stringAdapter.fromJson(_jsonReader);
                    if (instructions == null) {
                        JsonDataException e = Util.unexpectedNull("instructions", "instructions", _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"instruct\u2026, \"instructions\", reader)");
                        throw e;
                    }
                    break;
                case 9:
                    termsAndConditions = this.stringAdapter.fromJson(_jsonReader);
                    if (termsAndConditions == null) {
                        JsonDataException e = Util.unexpectedNull("termsAndConditions", "terms_and_conditions",
                                _jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"termsAnd\u2026_and_conditions\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        // After endObject, the ten required checks run in the constructor's parameter order. When
        // several keys are absent, only the first in that order is reported; for example, an
        // object holding only "type" and "id" fails on title.
        _jsonReader.endObject();
        if (perkType == null) {
            JsonDataException e = Util.missingProperty("type", "type", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        }
        if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        }
        // Values are unboxed only after their null checks, because unboxing a null Integer or
        // Boolean would throw a plain NullPointerException instead of the descriptive
        // JsonDataException.
        int idValue = id;
        if (title == null) {
            JsonDataException e = Util.missingProperty("title", "title", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
            throw e;
        }
        if (imageDTO == null) {
            JsonDataException e = Util.missingProperty("partnerImage", "partner_image", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"partner\u2026age\",\n            reader)");
            throw e;
        }
        if (partnerName == null) {
            JsonDataException e = Util.missingProperty("partnerName", "partner_name", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"partner\u2026ame\",\n            reader)");
            throw e;
        }
        if (expired == null) {
            JsonDataException e = Util.missingProperty("expired", "expired", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"expired\", \"expired\", reader)");
            throw e;
        }
        boolean expiredValue = expired;
        if (scarcityLabel == null) {
            JsonDataException e = Util.missingProperty("scarcityLabel", "scarcity_label", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"scarcit\u2026\"scarcity_label\", reader)");
            throw e;
        }
        if (availableOnFreeTrial == null) {
            JsonDataException e = Util.missingProperty("availableOnFreeTrial", "available_on_free_trial",
                    _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"availab\u2026e_on_free_trial\", reader)");
            throw e;
        }
        boolean availableOnFreeTrialValue = availableOnFreeTrial;
        if (instructions == null) {
            JsonDataException e = Util.missingProperty("instructions", "instructions", _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"instruc\u2026ons\",\n            reader)");
            throw e;
        }
        if (termsAndConditions == null) {
            JsonDataException e = Util.missingProperty("termsAndConditions", "terms_and_conditions",
                    _jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"termsAn\u2026_and_conditions\", reader)");
            throw e;
        }
        // Every reference here is non-null, so the constructor's checkNotNullParameter calls pass;
        // id, expired and availableOnFreeTrial are passed as unboxed primitives.
        return new PerkDTO(perkType, idValue, title, imageDTO, partnerName, expiredValue, scarcityLabel,
                availableOnFreeTrialValue, instructions, termsAndConditions);
    }

    @Override
    public void toJson(JsonWriter _jsonWriter, PerkDTO _value) throws IOException {
        Intrinsics.checkNotNullParameter(_jsonWriter, "writer");
        if (_value != null) {
            _jsonWriter.beginObject();
            _jsonWriter.name("type");
            this.typeAdapter.toJson(_jsonWriter, _value.getType());
            _jsonWriter.name("id");
            this.intAdapter.toJson(_jsonWriter, _value.getId());
            _jsonWriter.name("title");
            this.stringAdapter.toJson(_jsonWriter, _value.getTitle());
            _jsonWriter.name("partner_image");
            this.imageDTOAdapter.toJson(_jsonWriter, _value.getPartnerImage());
            _jsonWriter.name("partner_name");
            this.stringAdapter.toJson(_jsonWriter, _value.getPartnerName());
            _jsonWriter.name("expired");
            this.booleanAdapter.toJson(_jsonWriter, _value.getExpired());
            _jsonWriter.name("scarcity_label");
            this.scarcityLabelDTOAdapter.toJson(_jsonWriter, _value.getScarcityLabel());
            _jsonWriter.name("available_on_free_trial");
            this.booleanAdapter.toJson(_jsonWriter, _value.getAvailableOnFreeTrial());
            _jsonWriter.name("instructions");
            this.stringAdapter.toJson(_jsonWriter, _value.getInstructions());
            _jsonWriter.name("terms_and_conditions");
            this.stringAdapter.toJson(_jsonWriter, _value.getTermsAndConditions());
            _jsonWriter.endObject();
            return;
        }
        // A null PerkDTO cannot be written as an object. Wrapping this adapter with nullSafe()
        // makes it write a JSON null before this point is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String sb = new StringBuilder(29).append("GeneratedJsonAdapter(").append("PerkDTO").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
