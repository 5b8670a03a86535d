/*
 * Converts PerkResultExtraDTO to and from a JSON object with the keys perks_left,
 * next_claim_period_date and max_perks_per_period. The constructor gets the reader options and two
 * delegate adapters once from the given Moshi instance, and fromJson and toJson reuse them on
 * every call. Reading collects each field into a nullable local while keys arrive in any order.
 * After the object closes, it checks that all three were seen before building the DTO. Writing
 * emits the three keys in a fixed order and refuses a null value.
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

public final class PerkResultExtraDTOJsonAdapter extends JsonAdapter<PerkResultExtraDTO> {
    /**
     * One adapter serves both int properties, perks_left and max_perks_per_period, because both
     * are plain ints.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public PerkResultExtraDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each name here is the index selectName returns: 0 is perks_left, 1 is
        // next_claim_period_date and 2 is max_perks_per_period. The branches in fromJson depend on
        // this order, so reordering the names without the branches would send values to the wrong
        // fields.
        JsonReader.Options readerOptions = JsonReader.Options.of("perks_left", "next_claim_period_date", "max_perks_per_period");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"perks_left\",\n      \u2026, \"max_perks_per_period\")");
        this.options = readerOptions;
        JsonAdapter<Integer> adapterForInt = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "perksLeft");
        Intrinsics.checkNotNullExpressionValue(adapterForInt, "moshi.adapter(Int::class\u2026 emptySet(), \"perksLeft\")");
        this.intAdapter = adapterForInt;
        JsonAdapter<String> adapterForString = moshi.adapter(String.class, SetsKt.emptySet(), "nextClaimPeriodDate");
        Intrinsics.checkNotNullExpressionValue(adapterForString, "moshi.adapter(String::cl\u2026   \"nextClaimPeriodDate\")");
        this.stringAdapter = adapterForString;
    }

    @Override
    public PerkResultExtraDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer perksLeft = null;
        Integer maxPerksPerPeriod = null;
        String nextClaimPeriodDate = null;
        while (jsonReader.hasNext()) {
            // selectName matches the next key against options and returns its position, or -1 for
            // a key not in the list.
            int index = jsonReader.selectName(this.options);
            // An unknown key is dropped together with its whole value, nested or not. For example,
            // {"perks_left":2,"foo":{"a":1},...} reads as if foo were absent.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // A key that appears twice is read twice and the later value wins, because each
                // branch simply reassigns its local.
                perksLeft = this.intAdapter.fromJson(jsonReader);
                // An explicit JSON null for a required field fails at once with a
                // JsonDataException naming the Java property and the JSON key. An absent key is
                // reported differently, and only after the object ends.
                if (perksLeft == null) {
                    JsonDataException exception = Util.unexpectedNull("perksLeft", "perks_left", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"perksLef\u2026    \"perks_left\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                nextClaimPeriodDate = this.stringAdapter.fromJson(jsonReader);
                if (nextClaimPeriodDate == null) {
                    JsonDataException exception = Util.unexpectedNull("nextClaimPeriodDate", "next_claim_period_date", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"nextClai\u2026aim_period_date\", reader)");
                    throw exception;
                }
            } else if (index == 2) {
                maxPerksPerPeriod = this.intAdapter.fromJson(jsonReader);
                if (maxPerksPerPeriod == null) {
                    JsonDataException exception = Util.unexpectedNull("maxPerksPerPeriod", "max_perks_per_period", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"maxPerks\u2026erks_per_period\", reader)");
                    throw exception;
                }
            }
        }
        // endObject consumes the closing brace, and only after the whole object is read can a
        // missing key be told apart from one that hasn't come yet.
        jsonReader.endObject();
        // Missing keys are checked in the order perks_left, next_claim_period_date,
        // max_perks_per_period, so when several are absent the exception names the first of these.
        // For example, {"max_perks_per_period":5} reports perksLeft.
        if (perksLeft == null) {
            JsonDataException exception = Util.missingProperty("perksLeft", "perks_left", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"perksLeft\", \"perks_left\", reader)");
            throw exception;
        }
        int intValue = perksLeft.intValue();
        if (nextClaimPeriodDate == null) {
            JsonDataException exception = Util.missingProperty("nextClaimPeriodDate", "next_claim_period_date", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"nextCla\u2026aim_period_date\", reader)");
            throw exception;
        } else if (maxPerksPerPeriod != null) {
            // Arguments go in constructor order (perks left, claim date, maximum), which differs
            // from the order of keys in options.
            return new PerkResultExtraDTO(intValue, nextClaimPeriodDate, maxPerksPerPeriod.intValue());
        } else {
            JsonDataException exception = Util.missingProperty("maxPerksPerPeriod", "max_perks_per_period", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"maxPerk\u2026erks_per_period\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PerkResultExtraDTO perkResultExtraDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is not written as JSON null; callers who need that must wrap this adapter
        // with nullSafe(), as the exception message says.
        if (perkResultExtraDTO != null) {
            jsonWriter.beginObject();
            // Each key name written here must match its entry in options so fromJson can read the
            // output back; the ints are boxed to pass through the shared Integer adapter.
            jsonWriter.name("perks_left");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(perkResultExtraDTO.getPerksLeft()));
            jsonWriter.name("next_claim_period_date");
            this.stringAdapter.toJson(jsonWriter, perkResultExtraDTO.getNextClaimPeriodDate());
            jsonWriter.name("max_perks_per_period");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(perkResultExtraDTO.getMaxPerksPerPeriod()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Describes the adapter as GeneratedJsonAdapter(PerkResultExtraDTO) for logs and debugging.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PerkResultExtraDTO");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
        return description;
    }
}
