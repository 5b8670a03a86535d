package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import checks.NullChecks;

import java.io.IOException;
import java.util.List;

import collections.SetFactory;

/**
 * Reads and writes the promos wrapper. No key is required, so an empty object yields a DTO with
 * every field null.
 */
public final class PremiumPromosDTOJsonAdapter extends JsonAdapter<PremiumPromosDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<List<PremiumPromoBannerDTO>> nullableListOfPremiumPromoBannerDTOAdapter;
    private final JsonAdapter<PremiumPromoPopUpDTO> nullablePremiumPromoPopUpDTOAdapter;

    public PremiumPromosDTOJsonAdapter(Moshi moshi) {
        NullChecks.checkParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("recipe_views_threshold", "banners", "pop_up");
        NullChecks.checkValue(readerOptions, "of(\"recipe_views_thresho\u2026     \"banners\", \"pop_up\")");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(Integer.class, SetFactory.emptySet(), "recipeViewsThreshold");
        NullChecks.checkValue(adapter, "moshi.adapter(Int::class\u2026, \"recipeViewsThreshold\")");
        this.nullableIntAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, PremiumPromoBannerDTO.class), SetFactory.emptySet(), "banners");
        NullChecks.checkValue(adapter2, "moshi.adapter(Types.newP\u2026), emptySet(), \"banners\")");
        this.nullableListOfPremiumPromoBannerDTOAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(PremiumPromoPopUpDTO.class, SetFactory.emptySet(), "popUp");
        NullChecks.checkValue(adapter3, "moshi.adapter(PremiumPro\u2026ava, emptySet(), \"popUp\")");
        this.nullablePremiumPromoPopUpDTOAdapter = adapter3;
    }

    @Override
    public PremiumPromosDTO fromJson(JsonReader jsonReader) throws IOException {
        NullChecks.checkParameter(jsonReader, "reader");
        jsonReader.b();
        Integer num = null;
        List<PremiumPromoBannerDTO> list = null;
        PremiumPromoPopUpDTO premiumPromoPopUpDTO = null;
        while (jsonReader.m()) {
            // Indexes 0, 1 and 2 are the positions of "recipe_views_threshold", "banners" and
            // "pop_up" in options. -1 means an unlisted name.
            int g0 = jsonReader.g0(this.options);
            if (g0 != -1) {
                if (g0 != 0) {
                    if (g0 != 1) {
                        if (g0 == 2) {
                            // Errors raised while reading a nested pop-up, such as a missing
                            // required field, are not caught here. They abort the whole read.
                            premiumPromoPopUpDTO = this.nullablePremiumPromoPopUpDTOAdapter.fromJson(jsonReader);
                        }
                    } else {
                        list = this.nullableListOfPremiumPromoBannerDTOAdapter.fromJson(jsonReader);
                    }
                } else {
                    // A repeated key overwrites the earlier value. An explicit JSON null leaves or
                    // sets the field to null.
                    num = this.nullableIntAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.q0();
                jsonReader.s0();
            }
        }
        jsonReader.h();
        // No missing-property checks are made, unlike the pop-up adapter, so any combination of
        // absent keys is accepted.
        return new PremiumPromosDTO(num, list, premiumPromoPopUpDTO);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumPromosDTO premiumPromosDTO) throws IOException {
        NullChecks.checkParameter(jsonWriter, "writer");
        if (premiumPromosDTO != null) {
            jsonWriter.g();
            // All three keys are always written, even when their values are null.
            jsonWriter.D("recipe_views_threshold");
            this.nullableIntAdapter.toJson(jsonWriter, premiumPromosDTO.getRecipeViewsThreshold());
            jsonWriter.D("banners");
            this.nullableListOfPremiumPromoBannerDTOAdapter.toJson(jsonWriter, premiumPromosDTO.getBanners());
            jsonWriter.D("pop_up");
            this.nullablePremiumPromoPopUpDTOAdapter.toJson(jsonWriter, premiumPromosDTO.getPopUp());
            jsonWriter.o();
            return;
        }
        // Only the DTO itself must be non-null here. Its fields may each be null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 38 is the exact result length: 21 for "GeneratedJsonAdapter(", 16 for
        // "PremiumPromosDTO" and 1 for ")".
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumPromosDTO");
        sb.append(')');
        String sb2 = sb.toString();
        NullChecks.checkValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
