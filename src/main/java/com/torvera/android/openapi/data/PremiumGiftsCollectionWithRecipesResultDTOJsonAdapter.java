/*
 * Converts between JSON objects holding a "result" and an "extra" member and
 * PremiumGiftsCollectionWithRecipesResultDTO values, following Moshi's JsonAdapter contract. The
 * constructor gets one delegate adapter per member from the given Moshi instance. fromJson matches
 * each member name against a prebuilt options table, hands the value to the matching delegate, and
 * builds the DTO only after the whole object has been read. toJson writes both members back
 * through the same delegates. Both members are required and must be non-null when reading, and
 * both are always written.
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

public final class PremiumGiftsCollectionWithRecipesResultDTOJsonAdapter extends JsonAdapter<PremiumGiftsCollectionWithRecipesResultDTO> {
    private final JsonAdapter<BookmarkedRecipeIdsExtraDTO> bookmarkedRecipeIdsExtraDTOAdapter;
    private final JsonAdapter<PremiumGiftsCollectionWithRecipesDTO> premiumGiftsCollectionWithRecipesDTOAdapter;
    /**
     * Name table built once and reused on every read; selectName returns 0 for "result", 1 for
     * "extra" and -1 for any other name, and these indices drive the branches in fromJson.
     */
    private final JsonReader.Options options;

    public PremiumGiftsCollectionWithRecipesResultDTOJsonAdapter(Moshi moshi) {
        super();
        // Fails at once with a NullPointerException if a Java caller passes null, before any
        // adapter lookup is attempted.
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result", "extra");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\", \"extra\")");
        this.options = options;
        // Delegates are requested with an empty qualifier set; the last argument is the property
        // name Moshi uses in errors raised by that delegate.
        JsonAdapter<PremiumGiftsCollectionWithRecipesDTO> premiumGiftsCollectionWithRecipesDTOAdapter = moshi.adapter(PremiumGiftsCollectionWithRecipesDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(premiumGiftsCollectionWithRecipesDTOAdapter, "moshi.adapter(PremiumGif…va, emptySet(), \"result\")");
        this.premiumGiftsCollectionWithRecipesDTOAdapter = premiumGiftsCollectionWithRecipesDTOAdapter;
        JsonAdapter<BookmarkedRecipeIdsExtraDTO> bookmarkedRecipeIdsExtraDTOAdapter = moshi.adapter(BookmarkedRecipeIdsExtraDTO.class, SetsKt.emptySet(), "extra");
        Intrinsics.checkNotNullExpressionValue(bookmarkedRecipeIdsExtraDTOAdapter, "moshi.adapter(Bookmarked…ava, emptySet(), \"extra\")");
        this.bookmarkedRecipeIdsExtraDTOAdapter = bookmarkedRecipeIdsExtraDTOAdapter;
    }

    @Override
    public PremiumGiftsCollectionWithRecipesResultDTO fromJson(JsonReader reader) throws IOException {
        {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Both locals start as null, so after the loop a null means the key never appeared. An
            // explicit JSON null is rejected inside the loop instead, so the two cases throw
            // different errors.
            PremiumGiftsCollectionWithRecipesDTO premiumGiftsCollectionWithRecipesDTO = null;
            BookmarkedRecipeIdsExtraDTO bookmarkedRecipeIdsExtraDTO = null;
            // Members may arrive in any order, and a repeated key overwrites the earlier value.
            // For {"extra":{…},"result":{…}}, the first pass gets index 1 and the second gets
            // index 0.
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName == 1 && (bookmarkedRecipeIdsExtraDTO = this.bookmarkedRecipeIdsExtraDTOAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("extra", "extra", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"extra\", \"extra\", reader)");
                            throw unexpectedNull;
                        }
                    } else if ((premiumGiftsCollectionWithRecipesDTO = this.premiumGiftsCollectionWithRecipesDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                        throw unexpectedNull;
                    }
                } else {
                    // Unknown names are consumed together with their values, whatever their shape,
                    // so the reader moves on to the next member and unexpected fields do not stop
                    // parsing.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // The object is closed before the required-member checks. The checks run in the order
            // result, then extra, so if both are absent the error names result.
            reader.endObject();
            if (premiumGiftsCollectionWithRecipesDTO == null) {
                JsonDataException missingProperty = Util.missingProperty("result", "result", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
                throw missingProperty;
            } else if (bookmarkedRecipeIdsExtraDTO != null) {
                return new PremiumGiftsCollectionWithRecipesResultDTO(premiumGiftsCollectionWithRecipesDTO, bookmarkedRecipeIdsExtraDTO);
            } else {
                JsonDataException missingProperty = Util.missingProperty("extra", "extra", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"extra\", \"extra\", reader)");
                throw missingProperty;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumGiftsCollectionWithRecipesResultDTO premiumGiftsCollectionWithRecipesResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumGiftsCollectionWithRecipesResultDTO == null) {
            // The adapter itself never writes JSON null; callers that need nullable values wrap it
            // with nullSafe(), as the message says.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
            // Always writes both members, result first and then extra, each through the same
            // delegate used for reading.
            jsonWriter.beginObject();
            jsonWriter.name("result");
            this.premiumGiftsCollectionWithRecipesDTOAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesResultDTO.getResult());
            jsonWriter.name("extra");
            this.bookmarkedRecipeIdsExtraDTOAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesResultDTO.getExtra());
            jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 64 is exactly the final length: 21 characters for "GeneratedJsonAdapter(",
        // 42 for the class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(64);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumGiftsCollectionWithRecipesResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
