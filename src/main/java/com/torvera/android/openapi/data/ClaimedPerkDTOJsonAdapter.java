/*
 * Converts between JSON objects and ClaimedPerkDTO instances for Moshi, mapping twelve snake_case
 * JSON keys to the DTO's properties. The constructor builds one Options table of key names and
 * gets a delegate adapter for each value type from the Moshi instance, and the string and boolean
 * delegates are shared by several properties. fromJson matches each key against the table and
 * hands the value to the matching delegate. It builds the DTO only after all twelve keys have been
 * seen with non-null values. toJson writes the same twelve keys back in table order.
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
import java.net.URI;
import java.util.Objects;


import kotlin.collections.SetsKt;

public final class ClaimedPerkDTOJsonAdapter extends JsonAdapter<ClaimedPerkDTO> {
    /**
     * Used for both expired and available_on_free_trial.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Table of the twelve JSON key names; selectName returns a key's position in it, and
     * fromJson's switch uses that position as its case number.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScarcityLabelDTO> scarcityLabelDTOAdapter;
    /**
     * Shared by title, partner_name, instructions, terms_and_conditions and voucher_code, so a
     * change to string handling affects all five.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<ClaimedPerkDTO.ClaimedPerkType> typeAdapter;
    private final JsonAdapter<URI> uRIAdapter;

    public ClaimedPerkDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Key order here fixes the indices 0 to 11 used by the switch in fromJson; inserting or
        // reordering a name without renumbering the cases would send values to the wrong property.
        JsonReader.Options options = JsonReader.Options.of("type", "id", "title", "partner_image", "partner_name", "expired", "scarcity_label", "available_on_free_trial", "instructions", "terms_and_conditions", "voucher_code", "redemption_link");
        // Each checkNotNullExpressionValue call throws if the library call returned null, so a
        // constructed adapter holds only non-null fields.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"title\"…code\", \"redemption_link\")");
        this.options = options;
        // The empty set means no qualifier annotations apply; the last argument is the property
        // name Moshi puts in its error if it cannot find an adapter for the type.
        JsonAdapter<ClaimedPerkDTO.ClaimedPerkType> typeAdapter = moshi.adapter(ClaimedPerkDTO.ClaimedPerkType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(ClaimedPer…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        // Integer.TYPE asks for the primitive int adapter, but results still arrive boxed, so
        // fromJson can use null to mean not yet read.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageDTO> imageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "partnerImage");
        Intrinsics.checkNotNullExpressionValue(imageDTOAdapter, "moshi.adapter(ImageDTO::…ptySet(), \"partnerImage\")");
        this.imageDTOAdapter = imageDTOAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "expired");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"expired\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<ScarcityLabelDTO> scarcityLabelDTOAdapter = moshi.adapter(ScarcityLabelDTO.class, SetsKt.emptySet(), "scarcityLabel");
        Intrinsics.checkNotNullExpressionValue(scarcityLabelDTOAdapter, "moshi.adapter(ScarcityLa…tySet(), \"scarcityLabel\")");
        this.scarcityLabelDTOAdapter = scarcityLabelDTOAdapter;
        // Moshi has no built-in adapter for java.net.URI, so the Moshi passed in must have one
        // registered or this lookup throws while the adapter is being constructed.
        JsonAdapter<URI> uRIAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "redemptionLink");
        Intrinsics.checkNotNullExpressionValue(uRIAdapter, "moshi.adapter(URI::class…,\n      \"redemptionLink\")");
        this.uRIAdapter = uRIAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // Capacity 36 is the exact result length: 21 characters of GeneratedJsonAdapter(, 14 of
        // ClaimedPerkDTO and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ClaimedPerkDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ClaimedPerkDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        // Throws unless the next token opens an object, so a top-level null or array is rejected
        // here; wrapping the adapter with nullSafe() is how JSON null gets accepted.
        jsonReader.beginObject();
        // Each local starts null and stays null until its key is read, and the primitives are held
        // boxed for the same reason, so the checks after the loop can tell that a key was absent.
        ClaimedPerkDTO.ClaimedPerkType claimedPerkType = null;
        Boolean expired = null;
        Boolean availableOnFreeTrial = null;
        Integer id = null;
        ImageDTO imageDTO = null;
        String title = null;
        String partnerName = null;
        ScarcityLabelDTO scarcityLabel = null;
        String instructions = null;
        String termsAndConditions = null;
        String voucherCode = null;
        URI uri = null;
        while (jsonReader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so extra fields do not fail parsing.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    claimedPerkType = this.typeAdapter.fromJson(jsonReader);
                    // An explicit JSON null fails immediately through unexpectedNull, which
                    // reports the property name, the JSON name and the reader path; an absent key
                    // is reported differently, after the loop.
                    if (claimedPerkType == null) {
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
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        JsonDataException e = Util.unexpectedNull("title", "title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw e;
                    }
                    break;
                case 3:
                    imageDTO = this.imageDTOAdapter.fromJson(jsonReader);
                    if (imageDTO == null) {
                        // The first argument is the DTO property name and the second the JSON key;
                        // they differ for snake_case keys such as partner_image.
                        JsonDataException e = Util.unexpectedNull("partnerImage", "partner_image", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"partnerI… \"partner_image\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    partnerName = this.stringAdapter.fromJson(jsonReader);
                    if (partnerName == null) {
                        JsonDataException e = Util.unexpectedNull("partnerName", "partner_name", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"partnerN…, \"partner_name\", reader)");
                        throw e;
                    }
                    break;
                case 5:
                    expired = this.booleanAdapter.fromJson(jsonReader);
                    if (expired == null) {
                        JsonDataException e = Util.unexpectedNull("expired", "expired", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"expired\"…       \"expired\", reader)");
                        throw e;
                    }
                    break;
                case 6:
                    scarcityLabel = this.scarcityLabelDTOAdapter.fromJson(jsonReader);
                    if (scarcityLabel == null) {
                        JsonDataException e = Util.unexpectedNull("scarcityLabel", "scarcity_label", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"scarcity…\"scarcity_label\", reader)");
                        throw e;
                    }
                    break;
                case 7:
                    availableOnFreeTrial = this.booleanAdapter.fromJson(jsonReader);
                    if (availableOnFreeTrial == null) {
                        JsonDataException e = Util.unexpectedNull("availableOnFreeTrial", "available_on_free_trial", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"availabl…e_on_free_trial\", reader)");
                        throw e;
                    }
                    break;
                case 8:
                    instructions = this.stringAdapter.fromJson(jsonReader);
                    if (instructions == null) {
                        JsonDataException e = Util.unexpectedNull("instructions", "instructions", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"instruct…, \"instructions\", reader)");
                        throw e;
                    }
                    break;
                case 9:
                    termsAndConditions = this.stringAdapter.fromJson(jsonReader);
                    if (termsAndConditions == null) {
                        JsonDataException e = Util.unexpectedNull("termsAndConditions", "terms_and_conditions", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"termsAnd…_and_conditions\", reader)");
                        throw e;
                    }
                    break;
                case 10:
                    voucherCode = this.stringAdapter.fromJson(jsonReader);
                    if (voucherCode == null) {
                        JsonDataException e = Util.unexpectedNull("voucherCode", "voucher_code", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"voucherC…, \"voucher_code\", reader)");
                        throw e;
                    }
                    break;
                case 11:
                    uri = this.uRIAdapter.fromJson(jsonReader);
                    if (uri == null) {
                        JsonDataException e = Util.unexpectedNull("redemptionLink", "redemption_link", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"redempti…redemption_link\", reader)");
                        throw e;
                    }
                    break;
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // at the next token.
        jsonReader.endObject();
        // Required keys are checked in a fixed order, and only the first missing one is reported:
        // for an object holding only type and title, the error names id, not any later key.
        if (claimedPerkType == null) {
            JsonDataException e = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        } else {
            // Unboxed once id is known to be non-null, because the DTO is built with a primitive
            // int.
            int idValue = id.intValue();
            if (title == null) {
                JsonDataException e = Util.missingProperty("title", "title", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
                throw e;
            } else if (imageDTO == null) {
                JsonDataException e = Util.missingProperty("partnerImage", "partner_image", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"partner…age\",\n            reader)");
                throw e;
            } else if (partnerName == null) {
                JsonDataException e = Util.missingProperty("partnerName", "partner_name", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"partner…ame\",\n            reader)");
                throw e;
            } else if (expired == null) {
                JsonDataException e = Util.missingProperty("expired", "expired", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"expired\", \"expired\", reader)");
                throw e;
            } else {
                // Same unboxing for expired, done only after its null check has passed.
                boolean expiredValue = expired.booleanValue();
                if (scarcityLabel == null) {
                    JsonDataException e = Util.missingProperty("scarcityLabel", "scarcity_label", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"scarcit…\"scarcity_label\", reader)");
                    throw e;
                } else if (availableOnFreeTrial == null) {
                    JsonDataException e = Util.missingProperty("availableOnFreeTrial", "available_on_free_trial", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"availab…e_on_free_trial\", reader)");
                    throw e;
                } else {
                    boolean availableOnFreeTrialValue = availableOnFreeTrial.booleanValue();
                    if (instructions == null) {
                        JsonDataException e = Util.missingProperty("instructions", "instructions", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"instruc…ons\",\n            reader)");
                        throw e;
                    } else if (termsAndConditions == null) {
                        JsonDataException e = Util.missingProperty("termsAndConditions", "terms_and_conditions", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"termsAn…_and_conditions\", reader)");
                        throw e;
                    } else if (voucherCode == null) {
                        JsonDataException e = Util.missingProperty("voucherCode", "voucher_code", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"voucher…ode\",\n            reader)");
                        throw e;
                    } else if (uri != null) {
                        // Arguments are passed in key-table order, with id, expired and the
                        // free-trial flag as primitives.
                        return new ClaimedPerkDTO(claimedPerkType, idValue, title, imageDTO, partnerName, expiredValue, scarcityLabel, availableOnFreeTrialValue, instructions, termsAndConditions, voucherCode, uri);
                    } else {
                        JsonDataException e = Util.missingProperty("redemptionLink", "redemption_link", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"redempt…redemption_link\", reader)");
                        throw e;
                    }
                }
            }
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ClaimedPerkDTO claimedPerkDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO throws NullPointerException with this message; wrapping the adapter with
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(claimedPerkDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // All twelve keys are written on every call, in the same order as the key table.
        writer.beginObject();
        writer.name("type");
        this.typeAdapter.toJson(writer, claimedPerkDTO.getType());
        writer.name("id");
        // The int id is boxed because the delegate is typed JsonAdapter<Integer>; Boolean.valueOf
        // below does the same for the two flags.
        this.intAdapter.toJson(writer, Integer.valueOf(claimedPerkDTO.getId()));
        writer.name("title");
        this.stringAdapter.toJson(writer, claimedPerkDTO.getTitle());
        writer.name("partner_image");
        this.imageDTOAdapter.toJson(writer, claimedPerkDTO.getPartnerImage());
        writer.name("partner_name");
        this.stringAdapter.toJson(writer, claimedPerkDTO.getPartnerName());
        writer.name("expired");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(claimedPerkDTO.getExpired()));
        writer.name("scarcity_label");
        this.scarcityLabelDTOAdapter.toJson(writer, claimedPerkDTO.getScarcityLabel());
        writer.name("available_on_free_trial");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(claimedPerkDTO.getAvailableOnFreeTrial()));
        writer.name("instructions");
        this.stringAdapter.toJson(writer, claimedPerkDTO.getInstructions());
        writer.name("terms_and_conditions");
        this.stringAdapter.toJson(writer, claimedPerkDTO.getTermsAndConditions());
        writer.name("voucher_code");
        this.stringAdapter.toJson(writer, claimedPerkDTO.getVoucherCode());
        writer.name("redemption_link");
        this.uRIAdapter.toJson(writer, claimedPerkDTO.getRedemptionLink());
        // Closes the object opened by beginObject; JsonWriter needs each begin call paired with an
        // end call.
        writer.endObject();
    }
}
