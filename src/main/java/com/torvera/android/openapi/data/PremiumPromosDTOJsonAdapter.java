/*
 * Reads and writes PremiumPromosDTO as a JSON object with the keys recipe_views_threshold, banners
 * and pop_up. The constructor gets three nullable delegates from Moshi: a boxed Integer adapter, a
 * List<PremiumPromoBannerDTO> adapter and the pop-up adapter. fromJson and toJson route each key
 * to its delegate. No field is required, so absent keys and explicit nulls both end as null in the
 * DTO, and fromJson raises no missing-property errors.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class PremiumPromosDTOJsonAdapter extends JsonAdapter<PremiumPromosDTO> {
    /**
     * Index 0 is recipe_views_threshold, 1 is banners and 2 is pop_up; the branches in fromJson
     * depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<PremiumPromoBannerDTO>> nullableListOfPremiumPromoBannerDTOAdapter;
    private final JsonAdapter<PremiumPromoPopUpDTO> nullablePremiumPromoPopUpDTOAdapter;

    public PremiumPromosDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_views_threshold", "banners", "pop_up");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"recipe_views_thresho\u2026     \"banners\", \"pop_up\")");
        this.options = readerOptions;
        // The boxed Integer.class, rather than the primitive int type, lets the threshold be JSON
        // null.
        JsonAdapter nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "recipeViewsThreshold");
        Intrinsics.checkNotNullExpressionValue(nullableIntAdapter, "moshi.adapter(Int::class\u2026, \"recipeViewsThreshold\")");
        this.nullableIntAdapter = nullableIntAdapter;
        // Types.newParameterizedType builds the List<PremiumPromoBannerDTO> type at runtime,
        // because a class literal cannot carry an element type, and Moshi needs that element type
        // to choose the adapter for each banner.
        JsonAdapter nullableListOfPremiumPromoBannerDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, PremiumPromoBannerDTO.class), SetsKt.emptySet(), "banners");
        Intrinsics.checkNotNullExpressionValue(nullableListOfPremiumPromoBannerDTOAdapter, "moshi.adapter(Types.newP\u2026), emptySet(), \"banners\")");
        this.nullableListOfPremiumPromoBannerDTOAdapter = nullableListOfPremiumPromoBannerDTOAdapter;
        JsonAdapter nullablePremiumPromoPopUpDTOAdapter = moshi.adapter(PremiumPromoPopUpDTO.class, SetsKt.emptySet(), "popUp");
        Intrinsics.checkNotNullExpressionValue(nullablePremiumPromoPopUpDTOAdapter, "moshi.adapter(PremiumPro\u2026ava, emptySet(), \"popUp\")");
        this.nullablePremiumPromoPopUpDTOAdapter = nullablePremiumPromoPopUpDTOAdapter;
    }

    @Override
    public PremiumPromosDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer recipeViewsThreshold = null;
        List<PremiumPromoBannerDTO> banners = null;
        PremiumPromoPopUpDTO premiumPromoPopUpDTO = null;
        while (jsonReader.hasNext()) {
            // A result of -1 means the name is not one of the three known keys.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // With three names, 2 is the only index left, so no else is needed.
                        if (index == 2) {
                            premiumPromoPopUpDTO = this.nullablePremiumPromoPopUpDTOAdapter.fromJson(jsonReader);
                        }
                    } else {
                        banners = this.nullableListOfPremiumPromoBannerDTOAdapter.fromJson(jsonReader);
                    }
                } else {
                    recipeViewsThreshold = this.nullableIntAdapter.fromJson(jsonReader);
                }
            } else {
                // Unknown keys are dropped with their values, so new server fields do not break
                // the read.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Any key never seen stays null, so {} produces a DTO whose fields are all null; a
        // repeated key keeps its last value.
        return new PremiumPromosDTO(recipeViewsThreshold, banners, premiumPromoPopUpDTO);
    }

    /**
     * Null fields are handed to their delegates rather than skipped here, so whether a null shows
     * up in the output is left to those adapters and the writer's settings.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, PremiumPromosDTO premiumPromosDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumPromosDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("recipe_views_threshold");
            this.nullableIntAdapter.toJson(jsonWriter, premiumPromosDTO.getRecipeViewsThreshold());
            jsonWriter.name("banners");
            this.nullableListOfPremiumPromoBannerDTOAdapter.toJson(jsonWriter, premiumPromosDTO.getBanners());
            jsonWriter.name("pop_up");
            this.nullablePremiumPromoPopUpDTOAdapter.toJson(jsonWriter, premiumPromosDTO.getPopUp());
            jsonWriter.endObject();
            return;
        }
        // Reached only for a null DTO, before anything has been written.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns the label "GeneratedJsonAdapter(PremiumPromosDTO)"; the capacity only presizes the
     * buffer.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumPromosDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
