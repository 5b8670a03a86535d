/*
 * Reads and writes PremiumGiftsCollectionsResultDTO as a JSON object with one required "result"
 * array, using Moshi. The constructor builds a one-entry name table and a delegate adapter for
 * List<PremiumGiftsCollectionWithPreviewsDTO>. fromJson scans the object, passes the "result"
 * value to that delegate, skips every other member, and wraps the list only once the object is
 * closed. toJson writes the single member back through the same delegate.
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

public final class PremiumGiftsCollectionsResultDTOJsonAdapter extends JsonAdapter<PremiumGiftsCollectionsResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<PremiumGiftsCollectionWithPreviewsDTO>> listOfPremiumGiftsCollectionWithPreviewsDTOAdapter;

    public PremiumGiftsCollectionsResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        // Types.newParameterizedType keeps the element type, so Moshi supplies a list adapter that
        // decodes each element with the PremiumGiftsCollectionWithPreviewsDTO adapter instead of
        // producing untyped maps.
        JsonAdapter<List<PremiumGiftsCollectionWithPreviewsDTO>> listOfPremiumGiftsCollectionWithPreviewsDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, PremiumGiftsCollectionWithPreviewsDTO.class), SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(listOfPremiumGiftsCollectionWithPreviewsDTOAdapter, "moshi.adapter(Types.newP…a), emptySet(), \"result\")");
        this.listOfPremiumGiftsCollectionWithPreviewsDTOAdapter = listOfPremiumGiftsCollectionWithPreviewsDTOAdapter;
    }

    @Override
    public PremiumGiftsCollectionsResultDTO fromJson(JsonReader reader) throws IOException {
        {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // A null here after the loop means "result" was never seen. An explicit JSON null is
            // caught by the unexpected-null check inside the loop.
            List<PremiumGiftsCollectionWithPreviewsDTO> list = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                // -1 means the name is not "result". Both the name and its value must be skipped,
                // or the reader would be left in the middle of a member.
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    // The double cast only adjusts the static generic type. If "result" appears
                    // twice, the later list replaces the earlier one.
                    list = (List<PremiumGiftsCollectionWithPreviewsDTO>) (List)this.listOfPremiumGiftsCollectionWithPreviewsDTOAdapter.fromJson(reader);
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                        throw unexpectedNull;
                    }
                }
            }
            reader.endObject();
            // An empty array passes: only absence or null fails, so {"result":[]} yields a DTO
            // whose list is empty.
            if (list != null) {
                return new PremiumGiftsCollectionsResultDTO(list);
            }
            JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumGiftsCollectionsResultDTO premiumGiftsCollectionsResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null DTOs are refused here rather than written as JSON null; wrapping with nullSafe() is
        // the way to allow them.
        if (premiumGiftsCollectionsResultDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
            jsonWriter.beginObject();
            jsonWriter.name("result");
            this.listOfPremiumGiftsCollectionWithPreviewsDTOAdapter.toJson(jsonWriter, premiumGiftsCollectionsResultDTO.getResult());
            jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 54 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 32 for the
        // class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(54);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumGiftsCollectionsResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
