package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ee0.a_2;

import fg0.o_2;

import java.io.IOException;

import tf0.u0_2;

/**
 * The indexes handled in the read switch follow the order of names in options. Adding, removing or
 * reordering a name means renumbering the cases to match.
 */
public final class LimitedPromoOnboardingDTOJsonAdapter extends JsonAdapter<LimitedPromoOnboardingDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<ImageDTO> imageDTOAdapter;
    /**
     * One string adapter serves message, call_to_action, countdown_timer_label and color_block.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<LimitedPromoOnboardingDTO.PromoType> typeAdapter;

    public LimitedPromoOnboardingDTOJsonAdapter(Moshi moshi) {
        o_2.g(moshi, "moshi");
        // The positions here, 0 for type through 5 for color_block, are the case labels used in
        // b().
        JsonReader.Options options = JsonReader.Options.a("type", "image", "message", "call_to_action", "countdown_timer_label", "color_block");
        o_2.f(options, "of(\"type\", \"image\", \"mes\u2026er_label\", \"color_block\")");
        this.options = options;
        JsonAdapter adapter = moshi.f(LimitedPromoOnboardingDTO.PromoType.class, u0_2.d(), "type");
        o_2.f(adapter, "moshi.adapter(LimitedPro\u2026java, emptySet(), \"type\")");
        this.typeAdapter = adapter;
        adapter = moshi.f(ImageDTO.class, u0_2.d(), "image");
        o_2.f(adapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
        this.imageDTOAdapter = adapter;
        adapter = moshi.f(String.class, u0_2.d(), "message");
        o_2.f(adapter, "moshi.adapter(String::cl\u2026tySet(),\n      \"message\")");
        this.stringAdapter = adapter;
    }

    @Override
    public LimitedPromoOnboardingDTO b(JsonReader jsonReader) throws IOException {
        o_2.g(jsonReader, "reader");
        jsonReader.b();
        LimitedPromoOnboardingDTO.PromoType promoType = null;
        ImageDTO imageDTO = null;
        String message = null;
        String callToAction = null;
        String countdownTimerLabel = null;
        String colorBlock = null;
        while (jsonReader.m()) {
            switch (jsonReader.g0(this.options)) {
                case -1:
                    // Unknown name: skip it together with its value
                    jsonReader.q0();
                    jsonReader.s0();
                    break;
                case 0:
                    promoType = this.typeAdapter.b(jsonReader);
                    if (promoType == null) {
                        JsonDataException e = a_2.w("type", "type", jsonReader);
                        o_2.f(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    imageDTO = this.imageDTOAdapter.b(jsonReader);
                    if (imageDTO == null) {
                        JsonDataException e = a_2.w("image", "image", jsonReader);
                        o_2.f(e, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
                        throw e;
                    }
                    break;
                case 2:
                    message = this.stringAdapter.b(jsonReader);
                    if (message == null) {
                        JsonDataException e = a_2.w("message", "message", jsonReader);
                        o_2.f(e, "unexpectedNull(\"message\"\u2026       \"message\", reader)");
                        throw e;
                    }
                    break;
                case 3:
                    callToAction = this.stringAdapter.b(jsonReader);
                    if (callToAction == null) {
                        JsonDataException e = a_2.w("callToAction", "call_to_action", jsonReader);
                        o_2.f(e, "unexpectedNull(\"callToAc\u2026\"call_to_action\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    countdownTimerLabel = this.stringAdapter.b(jsonReader);
                    if (countdownTimerLabel == null) {
                        JsonDataException e = a_2.w("countdownTimerLabel", "countdown_timer_label", jsonReader);
                        o_2.f(e, "unexpectedNull(\"countdow\u2026own_timer_label\", reader)");
                        throw e;
                    }
                    break;
                case 5:
                    colorBlock = this.stringAdapter.b(jsonReader);
                    if (colorBlock == null) {
                        JsonDataException e = a_2.w("colorBlock", "color_block", jsonReader);
                        o_2.f(e, "unexpectedNull(\"colorBlo\u2026   \"color_block\", reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        jsonReader.h();
        // Missing fields are checked in declaration order, so when several are absent the error
        // names the first of type, image, message, call_to_action, countdown_timer_label and
        // color_block.
        if (promoType == null) {
            JsonDataException e = a_2.o("type", "type", jsonReader);
            o_2.f(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (imageDTO == null) {
            JsonDataException e = a_2.o("image", "image", jsonReader);
            o_2.f(e, "missingProperty(\"image\", \"image\", reader)");
            throw e;
        } else if (message == null) {
            JsonDataException e = a_2.o("message", "message", jsonReader);
            o_2.f(e, "missingProperty(\"message\", \"message\", reader)");
            throw e;
        } else if (callToAction == null) {
            JsonDataException e = a_2.o("callToAction", "call_to_action", jsonReader);
            o_2.f(e, "missingProperty(\"callToA\u2026ion\",\n            reader)");
            throw e;
        } else if (countdownTimerLabel == null) {
            JsonDataException e = a_2.o("countdownTimerLabel", "countdown_timer_label", jsonReader);
            o_2.f(e, "missingProperty(\"countdo\u2026own_timer_label\", reader)");
            throw e;
        } else if (colorBlock != null) {
            return new LimitedPromoOnboardingDTO(promoType, imageDTO, message, callToAction, countdownTimerLabel, colorBlock);
        } else {
            JsonDataException e = a_2.o("colorBlock", "color_block", jsonReader);
            o_2.f(e, "missingProperty(\"colorBl\u2026\", \"color_block\", reader)");
            throw e;
        }
    }

    @Override
    public void i(JsonWriter writer, LimitedPromoOnboardingDTO limitedPromoOnboardingDTO) throws IOException {
        o_2.g(writer, "writer");
        if (limitedPromoOnboardingDTO != null) {
            writer.g();
            writer.D("type");
            this.typeAdapter.i(writer, limitedPromoOnboardingDTO.f());
            writer.D("image");
            this.imageDTOAdapter.i(writer, limitedPromoOnboardingDTO.d());
            writer.D("message");
            this.stringAdapter.i(writer, limitedPromoOnboardingDTO.e());
            writer.D("call_to_action");
            this.stringAdapter.i(writer, limitedPromoOnboardingDTO.a());
            writer.D("countdown_timer_label");
            this.stringAdapter.i(writer, limitedPromoOnboardingDTO.c());
            writer.D("color_block");
            this.stringAdapter.i(writer, limitedPromoOnboardingDTO.b());
            writer.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity is the exact output length: 21 for "GeneratedJsonAdapter(", 25 for the
        // class name and 1 for ")" make 47.
        StringBuilder stringBuilder = new StringBuilder(47);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("LimitedPromoOnboardingDTO");
        stringBuilder.append(')');
        String sb = stringBuilder.toString();
        o_2.f(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
