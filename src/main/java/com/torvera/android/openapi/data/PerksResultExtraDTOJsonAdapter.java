/*
 * Converts PerksResultExtraDTO to and from a JSON object with five required keys: perks_left,
 * available_perks, perk_expiries, max_perks_per_period and next_claim_period_date. The constructor
 * asks Moshi once for three adapters: an int adapter shared by the three counters, a list adapter
 * for the expiry entries, and a string adapter for the date. fromJson gathers values into nullable
 * locals while walking keys in any order. After the closing brace it checks each value in a fixed
 * sequence and unboxes the ints before calling the constructor. toJson writes the five keys in
 * constructor order and refuses a null DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class PerksResultExtraDTOJsonAdapter extends JsonAdapter<PerksResultExtraDTO> {
    /**
     * Shared by perks_left, available_perks and max_perks_per_period, because all three are plain
     * ints.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<PerksResultExtraPerkExpiriesDTO>> listOfPerksResultExtraPerkExpiriesDTOAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public PerksResultExtraDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 4 in this list are the indexes fromJson branches on. The key order here
        // must stay in step with those branches, but it need not match the order of keys in the
        // incoming JSON.
        JsonReader.Options readerOptions = JsonReader.Options.of("perks_left", "available_perks", "perk_expiries", "max_perks_per_period", "next_claim_period_date");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"perks_left\", \"availa\u2026\"next_claim_period_date\")");
        this.options = readerOptions;
        JsonAdapter<Integer> adapterForInt = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "perksLeft");
        Intrinsics.checkNotNullExpressionValue(adapterForInt, "moshi.adapter(Int::class\u2026 emptySet(), \"perksLeft\")");
        this.intAdapter = adapterForInt;
        // The parameterized List type makes Moshi return a collection adapter whose elements go
        // through its adapter for PerksResultExtraPerkExpiriesDTO.
        JsonAdapter<List<PerksResultExtraPerkExpiriesDTO>> adapterForList = moshi.adapter(Types.newParameterizedType(List.class, PerksResultExtraPerkExpiriesDTO.class), SetsKt.emptySet(), "perkExpiries");
        Intrinsics.checkNotNullExpressionValue(adapterForList, "moshi.adapter(Types.newP\u2026ptySet(), \"perkExpiries\")");
        this.listOfPerksResultExtraPerkExpiriesDTOAdapter = adapterForList;
        JsonAdapter<String> adapterForString = moshi.adapter(String.class, SetsKt.emptySet(), "nextClaimPeriodDate");
        Intrinsics.checkNotNullExpressionValue(adapterForString, "moshi.adapter(String::cl\u2026   \"nextClaimPeriodDate\")");
        this.stringAdapter = adapterForString;
    }

    @Override
    public PerksResultExtraDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer perksLeft = null;
        Integer availablePerks = null;
        List<PerksResultExtraPerkExpiriesDTO> perkExpiries = null;
        Integer maxPerksPerPeriod = null;
        String nextClaimPeriodDate = null;
        while (jsonReader.hasNext()) {
            // Returns the matched key's index, or -1 when the key is not one of the five.
            int index = jsonReader.selectName(this.options);
            // An unrecognised key and its value, however deeply nested, are consumed and ignored.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                // Each branch reassigns its local, so a duplicated key keeps its last value. For
                // example, "perks_left":1 followed by "perks_left":4 yields 4.
                perksLeft = this.intAdapter.fromJson(jsonReader);
                // An explicit null is rejected on the spot as unexpectedNull, naming both the Java
                // property and the JSON key. This keeps it distinct from an absent key, which is
                // reported only after the object ends.
                if (perksLeft == null) {
                    JsonDataException exception = Util.unexpectedNull("perksLeft", "perks_left", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"perksLef\u2026    \"perks_left\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                availablePerks = this.intAdapter.fromJson(jsonReader);
                if (availablePerks == null) {
                    JsonDataException exception = Util.unexpectedNull("availablePerks", "available_perks", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"availabl\u2026available_perks\", reader)");
                    throw exception;
                }
            } else if (index == 2) {
                // An error while reading any element of perk_expiries propagates from here and
                // aborts the whole object.
                perkExpiries = this.listOfPerksResultExtraPerkExpiriesDTOAdapter.fromJson(jsonReader);
                if (perkExpiries == null) {
                    JsonDataException exception = Util.unexpectedNull("perkExpiries", "perk_expiries", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"perkExpi\u2026 \"perk_expiries\", reader)");
                    throw exception;
                }
            } else if (index == 3) {
                maxPerksPerPeriod = this.intAdapter.fromJson(jsonReader);
                if (maxPerksPerPeriod == null) {
                    JsonDataException exception = Util.unexpectedNull("maxPerksPerPeriod", "max_perks_per_period", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"maxPerks\u2026erks_per_period\", reader)");
                    throw exception;
                }
            } else if (index == 4) {
                nextClaimPeriodDate = this.stringAdapter.fromJson(jsonReader);
                if (nextClaimPeriodDate == null) {
                    JsonDataException exception = Util.unexpectedNull("nextClaimPeriodDate", "next_claim_period_date", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"nextClai\u2026aim_period_date\", reader)");
                    throw exception;
                }
            }
        }
        // Closing the object first means the presence checks below see every key, whatever order
        // they arrived in.
        jsonReader.endObject();
        // Missing keys are checked in the order perks_left, available_perks, perk_expiries,
        // max_perks_per_period, next_claim_period_date, and only the first one found missing is
        // reported. For example, an object holding only perk_expiries reports perksLeft.
        if (perksLeft == null) {
            JsonDataException exception = Util.missingProperty("perksLeft", "perks_left", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"perksLeft\", \"perks_left\", reader)");
            throw exception;
        }
        // Each int is unboxed right after its presence check, so no null Integer reaches the
        // primitive constructor parameters.
        int perksLeftValue = perksLeft.intValue();
        if (availablePerks == null) {
            JsonDataException exception = Util.missingProperty("availablePerks", "available_perks", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"availab\u2026available_perks\", reader)");
            throw exception;
        }
        int availablePerksValue = availablePerks.intValue();
        if (perkExpiries == null) {
            JsonDataException exception = Util.missingProperty("perkExpiries", "perk_expiries", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"perkExp\u2026ies\",\n            reader)");
            throw exception;
        } else if (maxPerksPerPeriod == null) {
            JsonDataException exception = Util.missingProperty("maxPerksPerPeriod", "max_perks_per_period", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"maxPerk\u2026erks_per_period\", reader)");
            throw exception;
        } else {
            int maxPerksPerPeriodValue = maxPerksPerPeriod.intValue();
            // nextClaimPeriodDate is checked last, inside the branch where the other four are
            // already known to be present.
            if (nextClaimPeriodDate != null) {
                return new PerksResultExtraDTO(perksLeftValue, availablePerksValue, perkExpiries, maxPerksPerPeriodValue, nextClaimPeriodDate);
            }
            JsonDataException exception = Util.missingProperty("nextClaimPeriodDate", "next_claim_period_date", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"nextCla\u2026aim_period_date\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PerksResultExtraDTO perksResultExtraDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO throws NullPointerException instead of being written as JSON null; calling
        // nullSafe() on this adapter allows it.
        if (perksResultExtraDTO != null) {
            jsonWriter.beginObject();
            // Keys are written in constructor order, and each name matches an entry in options so
            // fromJson can read the output back.
            jsonWriter.name("perks_left");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(perksResultExtraDTO.getPerksLeft()));
            jsonWriter.name("available_perks");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(perksResultExtraDTO.getAvailablePerks()));
            jsonWriter.name("perk_expiries");
            this.listOfPerksResultExtraPerkExpiriesDTOAdapter.toJson(jsonWriter, perksResultExtraDTO.getPerkExpiries());
            jsonWriter.name("max_perks_per_period");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(perksResultExtraDTO.getMaxPerksPerPeriod()));
            jsonWriter.name("next_claim_period_date");
            this.stringAdapter.toJson(jsonWriter, perksResultExtraDTO.getNextClaimPeriodDate());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(PerksResultExtraDTO) as the adapter's description.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PerksResultExtraDTO");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
        return description;
    }
}
