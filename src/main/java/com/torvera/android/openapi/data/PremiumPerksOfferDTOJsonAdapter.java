/*
 * Converts between JSON objects and PremiumPerksOfferDTO instances for Moshi, mapping fourteen
 * snake_case keys onto the DTO's constructor arguments. The constructor asks the supplied Moshi
 * for one delegate adapter per value kind and builds a name table. fromJson and toJson then only
 * read those final fields. Reading gathers each key into a local, then checks that every required
 * key arrived before building the DTO; writing emits all fourteen keys in one fixed order. Only
 * original_price_title, original_price and original_price_period may be absent or null; every
 * other key is required and must be non-null.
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
 * Every field is final and assigned once in the constructor, so fromJson and toJson keep all
 * per-call state in locals and never change the adapter.
 */
public final class PremiumPerksOfferDTOJsonAdapter extends JsonAdapter<PremiumPerksOfferDTO> {
    /**
     * Name table used by selectName in fromJson; a name's position here is its case label in the
     * switch, so reordering or inserting names means renumbering the cases to match.
     */
    private final Options options;

    private final JsonAdapter<PremiumPerksOfferDTO.PremiumPerksOfferType> typeAdapter;

    /**
     * Built from String.class exactly like nullableStringAdapter, so the two behave the same; the
     * null rule lives in fromJson, which rejects null from the required string keys but accepts it
     * for original_price_title.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Requested for the primitive Boolean.TYPE; fromJson still keeps the result in a boxed Boolean
     * so that null can mean the key never appeared.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Boxed Integer.class adapter, used only for the optional original_price and
     * original_price_period, whose nulls fromJson keeps.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    /**
     * Primitive Integer.TYPE adapter, shared by the required price_period and price keys.
     */
    private final JsonAdapter<Integer> intAdapter;

    public PremiumPerksOfferDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Fourteen names, indexed 0 to 13 in this order, which matches the case labels below and
        // the order toJson writes.
        Options options = Options.of("type", "title", "subtitle", "price_title", "original_price_title",
            "price_subtitle", "cta_title", "message", "ever_premium", "original_price",
            "original_price_period", "price_period", "price", "currency");
        // Fails at once with a NullPointerException if the value is null; the second argument is
        // only the text put into that exception.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"title\", \"sub\u2026price\",\n      \"currency\")");
        this.options = options;
        // The empty set means no qualifier annotations; the last argument names the property in
        // Moshi's message if no adapter can be found for the type.
        JsonAdapter<PremiumPerksOfferDTO.PremiumPerksOfferType> typeAdapter = moshi.adapter(PremiumPerksOfferDTO.PremiumPerksOfferType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(PremiumPer\u2026java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "originalPriceTitle");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026(), \"originalPriceTitle\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "everPremium");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026t(),\n      \"everPremium\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "originalPrice");
        Intrinsics.checkNotNullExpressionValue(nullableIntAdapter, "moshi.adapter(Int::class\u2026tySet(), \"originalPrice\")");
        this.nullableIntAdapter = nullableIntAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "pricePeriod");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026t(),\n      \"pricePeriod\")");
        this.intAdapter = intAdapter;
    }

    /**
     * Reads exactly one JSON object. Unknown keys are skipped. A repeated key overwrites its
     * earlier value, since each case just reassigns its local. A required key holding JSON null
     * fails at once through unexpectedNull, which names both the property and its JSON key.
     */
    @Override
    public PremiumPerksOfferDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Every local starts as null, so after the loop null means a required key never appeared;
        // for the three optional keys it means absent or explicitly null, and both cases end the
        // same way.
        Boolean everPremium = null;
        Integer pricePeriod = null;
        PremiumPerksOfferDTO.PremiumPerksOfferType type = null;
        Integer price = null;
        String title = null;
        String subtitle = null;
        String priceTitle = null;
        String originalPriceTitle = null;
        String priceSubtitle = null;
        String ctaTitle = null;
        String message = null;
        Integer originalPrice = null;

        Integer originalPricePeriod = null;
        String currency = null;
        // Requires the next token to be the start of an object, so an array or primitive at this
        // position fails here before any key is read.
        reader.beginObject();

        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the key is
            // not in the table.
            switch (reader.selectName(this.options)) {
            case -1:
                // The unmatched name and its whole value, nested objects and arrays included, are
                // consumed so that the next hasNext starts at the following key.
                reader.skipName();
                reader.skipValue();
                continue;
            case 0:
                // The enum adapter decodes the string into a PremiumPerksOfferType constant and
                // fails on a string that names no constant.
                type = this.typeAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException e = Util.unexpectedNull("type", "type",
                        reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw e;
                }
                continue;

            case 1:
                // The same stringAdapter serves title, subtitle, price_title, price_subtitle,
                // cta_title, message and currency; each case repeats its own null check with its
                // own property and key names.
                title = this.stringAdapter.fromJson(reader);
                if (title == null) {
                    JsonDataException e = Util.unexpectedNull("title", "title",
                        reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                    throw e;
                }
                continue;

            case 2:
                subtitle = this.stringAdapter.fromJson(reader);
                if (subtitle == null) {
                    JsonDataException e = Util.unexpectedNull("subtitle",
                        "subtitle", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
                    throw e;
                }
                continue;

            case 3:
                priceTitle = this.stringAdapter.fromJson(reader);
                if (priceTitle == null) {
                    JsonDataException e = Util.unexpectedNull("priceTitle",
                        "price_title", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"priceTit\u2026   \"price_title\", reader)");
                    throw e;
                }
                continue;

            case 4:
                // No null check: JSON null is stored as null, and a later null for a repeated key
                // wipes out an earlier string.
                originalPriceTitle = this.nullableStringAdapter.fromJson(reader);
                continue;

            case 5:
                priceSubtitle = this.stringAdapter.fromJson(reader);
                if (priceSubtitle == null) {
                    JsonDataException e = Util.unexpectedNull("priceSubtitle",
                        "price_subtitle", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"priceSub\u2026\"price_subtitle\", reader)");
                    throw e;
                }
                continue;

            case 6:
                ctaTitle = this.stringAdapter.fromJson(reader);
                if (ctaTitle == null) {
                    JsonDataException e = Util.unexpectedNull("ctaTitle",
                        "cta_title", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"ctaTitle\u2026     \"cta_title\", reader)");
                    throw e;
                }
                continue;

            case 7:
                message = this.stringAdapter.fromJson(reader);
                if (message == null) {
                    JsonDataException e = Util.unexpectedNull("message",
                        "message", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"message\"\u2026       \"message\", reader)");
                    throw e;
                }
                continue;

            case 8:
                // A null here is rejected like a required string, so ever_premium must be a real
                // true or false.
                everPremium = this.booleanAdapter.fromJson(reader);
                if (everPremium == null) {
                    JsonDataException e = Util.unexpectedNull("everPremium",
                        "ever_premium", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"everPrem\u2026, \"ever_premium\", reader)");
                    throw e;
                }
                continue;

            case 9:
                // original_price and original_price_period share the boxed adapter and, like
                // original_price_title, keep a JSON null.
                originalPrice = this.nullableIntAdapter.fromJson(reader);
                continue;

            case 10:
                originalPricePeriod = this.nullableIntAdapter.fromJson(reader);
                continue;

            case 11:
                // price_period and price use the primitive adapter but still pass through a boxed
                // local, so the null checks after the loop can spot a missing key.
                pricePeriod = this.intAdapter.fromJson(reader);
                if (pricePeriod == null) {
                    JsonDataException e = Util.unexpectedNull("pricePeriod",
                        "price_period", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"pricePer\u2026  \"price_period\", reader)");
                    throw e;
                }
                continue;

            case 12:
                price = this.intAdapter.fromJson(reader);
                if (price == null) {
                    JsonDataException e = Util.unexpectedNull("price", "price",
                        reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"price\", \u2026ice\",\n            reader)");
                    throw e;
                }
                continue;

            case 13:
                currency = this.stringAdapter.fromJson(reader);
                if (currency == null) {
                    JsonDataException e = Util.unexpectedNull("currency",
                        "currency", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"currency\u2026      \"currency\", reader)");
                    throw e;
                }
                continue;

            default:
                continue;
            }
        }

        // Consumes the closing brace; it runs only after every key has been read or skipped.
        reader.endObject();
        // The missing-key checks run in constructor order, and the first failure throws, so a
        // payload lacking both title and price reports only title.
        if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        }
        if (title == null) {
            JsonDataException e = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
            throw e;
        }
        if (subtitle == null) {
            JsonDataException e = Util.missingProperty("subtitle", "subtitle",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
            throw e;
        }
        if (priceTitle == null) {
            JsonDataException e = Util.missingProperty("priceTitle",
                "price_title", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"priceTi\u2026\", \"price_title\", reader)");
            throw e;
        }
        if (priceSubtitle == null) {
            JsonDataException e = Util.missingProperty("priceSubtitle",
                "price_subtitle", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"priceSu\u2026\"price_subtitle\", reader)");
            throw e;
        }
        if (ctaTitle == null) {
            JsonDataException e = Util.missingProperty("ctaTitle", "cta_title",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"ctaTitle\", \"cta_title\", reader)");
            throw e;
        }
        if (message == null) {
            JsonDataException e = Util.missingProperty("message", "message",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"message\", \"message\", reader)");
            throw e;
        }
        if (everPremium == null) {
            JsonDataException e = Util.missingProperty("everPremium",
                "ever_premium", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"everPre\u2026ium\",\n            reader)");
            throw e;
        }
        // Unboxing waits until after the null check, because unboxing a null Boolean would throw a
        // bare NullPointerException instead of the descriptive missingProperty error.
        boolean everPremiumValue = everPremium.booleanValue();
        if (pricePeriod == null) {
            JsonDataException e = Util.missingProperty("pricePeriod",
                "price_period", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"pricePe\u2026iod\",\n            reader)");
            throw e;
        }
        int pricePeriodValue = pricePeriod.intValue();
        if (price == null) {
            JsonDataException e = Util.missingProperty("price", "price",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"price\", \"price\", reader)");
            throw e;
        }
        int priceValue = price.intValue();
        if (currency == null) {
            JsonDataException e = Util.missingProperty("currency", "currency",
                reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"currency\", \"currency\", reader)");
            throw e;
        }
        // Arguments are positional and follow the constructor's order; only originalPriceTitle,
        // originalPrice and originalPricePeriod may reach it as null.
        return new PremiumPerksOfferDTO(type, title, subtitle, priceTitle,
            originalPriceTitle, priceSubtitle, ctaTitle, message, everPremiumValue,
            originalPrice, originalPricePeriod, pricePeriodValue, priceValue, currency);
    }

    /**
     * Writes one JSON object with all fourteen keys in the same order as the options table,
     * whatever the values hold.
     */
    @Override
    public void toJson(JsonWriter writer, PremiumPerksOfferDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused outright; a caller that must write null wraps this adapter with
        // nullSafe(), which writes the JSON null itself.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("type");
        this.typeAdapter.toJson(writer, value_.getType());
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.getTitle());
        writer.name("subtitle");
        this.stringAdapter.toJson(writer, value_.getSubtitle());
        writer.name("price_title");
        this.stringAdapter.toJson(writer, value_.getPriceTitle());
        writer.name("original_price_title");
        // When the value is null, the writer either emits a JSON null or drops the pending name,
        // depending on its serializeNulls setting; the same holds for the two optional prices
        // below.
        this.nullableStringAdapter.toJson(writer, value_
            .getOriginalPriceTitle());
        writer.name("price_subtitle");
        this.stringAdapter.toJson(writer, value_.getPriceSubtitle());
        writer.name("cta_title");
        this.stringAdapter.toJson(writer, value_.getCtaTitle());
        writer.name("message");
        this.stringAdapter.toJson(writer, value_.getMessage());
        writer.name("ever_premium");
        // The DTO exposes a primitive boolean, so it is boxed to fit the JsonAdapter<Boolean>
        // delegate; the int fields below are boxed the same way.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_
                .getEverPremium()));
        writer.name("original_price");
        this.nullableIntAdapter.toJson(writer, value_.getOriginalPrice());
        writer.name("original_price_period");
        this.nullableIntAdapter.toJson(writer, value_
            .getOriginalPricePeriod());
        writer.name("price_period");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getPricePeriod()));
        writer.name("price");
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getPrice()));
        writer.name("currency");
        this.stringAdapter.toJson(writer, value_.getCurrency());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 42 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 20 for
        // "PremiumPerksOfferDTO" and 1 for the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(42);
        stringBuilder.append("GeneratedJsonAdapter(").append("PremiumPerksOfferDTO").append(')');
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
