/*
 * Converts between a JSON object {"result": [...]} and PremiumReferralsResultDTO. The constructor
 * asks Moshi for an adapter of the parameterized type List<PremiumReferralDTO>, and that adapter
 * reads and writes the array element by element. This class enforces only that "result" is present
 * with a non-null value and that a non-null response is written. An empty array is valid and gives
 * an empty list.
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

public final class PremiumReferralsResultDTOJsonAdapter
        extends JsonAdapter<PremiumReferralsResultDTO> {
    /**
     * Holds only "result": selectName gives 0 for that key and -1 otherwise.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<PremiumReferralDTO>> listOfPremiumReferralDTOAdapter;

    public PremiumReferralsResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"result\")");
        this.options = of;
        // newParameterizedType builds the List<PremiumReferralDTO> type so Moshi resolves a
        // collection adapter that delegates each element to the PremiumReferralDTO adapter.
        JsonAdapter<List<PremiumReferralDTO>> listOfPremiumReferralDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, PremiumReferralDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listOfPremiumReferralDTOAdapter, "moshi.adapter(Types.newP…    emptySet(), \"result\")");
        this.listOfPremiumReferralDTOAdapter = listOfPremiumReferralDTOAdapter;
    }

    @Override
    public PremiumReferralsResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Null until "result" is read, so null after the loop means the key never appeared.
        List<PremiumReferralDTO> result = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // If the list adapter returns null for the value, the read fails here, so the DTO
                // is never built with a null list.
                if (selectName == 0 && (result = this.listOfPremiumReferralDTOAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Other keys are skipped with their values, so an extra field does not abort
                // parsing.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Example: {"result":[]} returns a DTO with an empty list, while {"results":[]} skips the
        // misspelled key and throws missingProperty.
        if (result != null) {
            return new PremiumReferralsResultDTO(result);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumReferralsResultDTO premiumReferralsResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumReferralsResultDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("result");
            // The getter is non-null because the constructor rejects null, so the list adapter
            // always writes an array.
            this.listOfPremiumReferralDTOAdapter.toJson(jsonWriter, premiumReferralsResultDTO.getResult());
            jsonWriter.endObject();
            return;
        }
        // A null DTO is not written as JSON null; wrap with nullSafe() for that.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 47 is the exact result length: 21 + 25 for the type name + 1.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumReferralsResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
