/*
 * Converts LimitedPromoOnboardingDTO to and from a JSON object with Moshi. The constructor builds
 * the key table and fetches delegate adapters once from the supplied Moshi instance. fromJson
 * walks the object's keys, sends each known key's value to its delegate and keeps the result in a
 * local. Only after the closing brace does it check that all six values arrived, and then it calls
 * the DTO constructor. toJson mirrors this, writing the six keys in a fixed order through the
 * DTO's accessors. A null returned by a delegate fails with unexpectedNull, while an absent key
 * fails with missingProperty.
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

public final class LimitedPromoOnboardingDTOJsonAdapter extends JsonAdapter<LimitedPromoOnboardingDTO> {
    /**
     * The key order here fixes the indexes selectName returns: 0 type, 1 image, 2 message, 3
     * call_to_action, 4 countdown_timer_label, 5 color_block.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    /**
     * A single String adapter serves all four string keys, because they share one type and carry
     * no qualifiers.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<LimitedPromoOnboardingDTO.PromoType> typeAdapter;

    public LimitedPromoOnboardingDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "image", "message", "call_to_action", "countdown_timer_label", "color_block");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"image\", \"mes\u2026er_label\", \"color_block\")");
        this.options = options;
        // The empty set means no qualifier annotations, so Moshi returns its plain enum adapter,
        // which matches wire strings against the constants' @Json names.
        JsonAdapter adapter = moshi.adapter(LimitedPromoOnboardingDTO.PromoType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LimitedPro\u2026java, emptySet(), \"type\")");
        this.typeAdapter = adapter;
        adapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.imageDTOAdapter = adapter;
        adapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026tySet(),\n      \"message\")");
        this.stringAdapter = adapter;
    }

    @Override
    public LimitedPromoOnboardingDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // A null local means the key has not been seen yet. Any null from a delegate throws at
        // once, so after the loop a null can only mean the key was absent.
        LimitedPromoOnboardingDTO.PromoType promoType = null;
        ImageDTO imageDTO = null;
        String message = null;
        String callToAction = null;
        String countdownTimerLabel = null;
        String colorBlock = null;
        while (jsonReader.hasNext()) {
            // A key that appears twice is read twice, and the later value replaces the earlier
            // one.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // Unknown name: skip it together with its value
                    jsonReader.skipName();
                    // skipName consumes only the key, so skipValue must follow to consume its
                    // value, including whole nested objects or arrays, before the next selectName.
                    jsonReader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null comes back as null and fails immediately; the error
                    // carries the property name first and the JSON key second.
                    promoType = this.typeAdapter.fromJson(jsonReader);
                    if (promoType == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    imageDTO = this.imageDTOAdapter.fromJson(jsonReader);
                    if (imageDTO == null) {
                        JsonDataException e = Util.unexpectedNull("image", "image", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
                        throw e;
                    }
                    break;
                case 2:
                    message = this.stringAdapter.fromJson(jsonReader);
                    if (message == null) {
                        JsonDataException e = Util.unexpectedNull("message", "message", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"message\"\u2026       \"message\", reader)");
                        throw e;
                    }
                    break;
                case 3:
                    // This and the following string cases differ only in the key and the target
                    // local. In each error, the first name is the property name and the second is
                    // the JSON key.
                    callToAction = this.stringAdapter.fromJson(jsonReader);
                    if (callToAction == null) {
                        JsonDataException e = Util.unexpectedNull("callToAction", "call_to_action", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"callToAc\u2026\"call_to_action\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    countdownTimerLabel = this.stringAdapter.fromJson(jsonReader);
                    if (countdownTimerLabel == null) {
                        JsonDataException e = Util.unexpectedNull("countdownTimerLabel", "countdown_timer_label", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"countdow\u2026own_timer_label\", reader)");
                        throw e;
                    }
                    break;
                case 5:
                    colorBlock = this.stringAdapter.fromJson(jsonReader);
                    if (colorBlock == null) {
                        JsonDataException e = Util.unexpectedNull("colorBlock", "color_block", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"colorBlo\u2026   \"color_block\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        // Consumes the closing brace before validating, so missing-key errors are raised only
        // after the whole object has been read.
        jsonReader.endObject();
        // Checks run in constructor order and the first absent key is the one reported. For
        // example, an object lacking both "message" and "color_block" reports only message.
        if (promoType == null) {
            JsonDataException e = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (imageDTO == null) {
            JsonDataException e = Util.missingProperty("image", "image", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"image\", \"image\", reader)");
            throw e;
        } else if (message == null) {
            JsonDataException e = Util.missingProperty("message", "message", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"message\", \"message\", reader)");
            throw e;
        } else if (callToAction == null) {
            JsonDataException e = Util.missingProperty("callToAction", "call_to_action", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"callToA\u2026ion\",\n            reader)");
            throw e;
        } else if (countdownTimerLabel == null) {
            JsonDataException e = Util.missingProperty("countdownTimerLabel", "countdown_timer_label", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"countdo\u2026own_timer_label\", reader)");
            throw e;
        } else if (colorBlock != null) {
            return new LimitedPromoOnboardingDTO(promoType, imageDTO, message, callToAction, countdownTimerLabel, colorBlock);
        } else {
            JsonDataException e = Util.missingProperty("colorBlock", "color_block", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"colorBl\u2026\", \"color_block\", reader)");
            throw e;
        }
    }

    @Override
    public void toJson(JsonWriter writer, LimitedPromoOnboardingDTO limitedPromoOnboardingDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null input is refused rather than written as JSON null; wrapping this adapter with
        // nullSafe() is how null gets emitted.
        if (limitedPromoOnboardingDTO != null) {
            writer.beginObject();
            // Keys are written in options order, each value read through the accessor that returns
            // its field, for example f() for type and a() for call_to_action.
            writer.name("type");
            this.typeAdapter.toJson(writer, limitedPromoOnboardingDTO.f());
            writer.name("image");
            this.imageDTOAdapter.toJson(writer, limitedPromoOnboardingDTO.d());
            writer.name("message");
            this.stringAdapter.toJson(writer, limitedPromoOnboardingDTO.e());
            writer.name("call_to_action");
            this.stringAdapter.toJson(writer, limitedPromoOnboardingDTO.a());
            writer.name("countdown_timer_label");
            this.stringAdapter.toJson(writer, limitedPromoOnboardingDTO.c());
            writer.name("color_block");
            this.stringAdapter.toJson(writer, limitedPromoOnboardingDTO.b());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 47 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 25
        // for the class name and 1 for the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(47);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("LimitedPromoOnboardingDTO");
        stringBuilder.append(')');
        String sb = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
