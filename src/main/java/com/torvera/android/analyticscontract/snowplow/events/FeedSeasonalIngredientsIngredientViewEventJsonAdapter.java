/*
 * Converts a FeedSeasonalIngredientsIngredientViewEvent to and from a JSON object with the two
 * keys seasonal_ingredient_context and screen_context. The constructor obtains one Moshi adapter
 * per context type. fromJson hands each recognised key to its adapter, skips all other keys, and
 * builds the event only when both values are present and non-null. toJson writes the two keys in a
 * fixed order through the same adapters.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SeasonalIngredientContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class FeedSeasonalIngredientsIngredientViewEventJsonAdapter extends JsonAdapter<FeedSeasonalIngredientsIngredientViewEvent> {
    /**
     * Index 0 is seasonal_ingredient_context and index 1 is screen_context, which are the values
     * the fromJson branches test.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public FeedSeasonalIngredientsIngredientViewEventJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("seasonal_ingredient_context", "screen_context");
        this.options = options;
        // The empty set requests the adapter with no qualifier annotations. The final string names
        // the property it serves.
        JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter = moshi.adapter(SeasonalIngredientContext.class, SetsKt.emptySet(), "seasonalIngredientContext");
        this.seasonalIngredientContextAdapter = seasonalIngredientContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FeedSeasonalIngredientsIngredientViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Both locals start null, and a null after the loop means the key never appeared.
        SeasonalIngredientContext seasonalIngredientContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Unknown keys give -1 without being consumed, so the name and its value are both
            // skipped.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // A repeated key overwrites the earlier value. An explicit JSON null throws here
                // rather than being treated as missing.
                seasonalIngredientContext = this.seasonalIngredientContextAdapter.fromJson(reader);
                if (seasonalIngredientContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("seasonalIngredientContext", "seasonal_ingredient_context", reader);
                    throw unexpectedNull;
                }
            } else if (selectName == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // seasonal_ingredient_context is checked first. For example, an empty object {} reports
        // that key, and screen_context is reported only when it alone is missing.
        if (seasonalIngredientContext == null) {
            JsonDataException missingProperty = Util.missingProperty("seasonalIngredientContext", "seasonal_ingredient_context", reader);
            throw missingProperty;
        } else if (screenContext != null) {
            return new FeedSeasonalIngredientsIngredientViewEvent(seasonalIngredientContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FeedSeasonalIngredientsIngredientViewEvent feedSeasonalIngredientsIngredientViewEvent) throws IOException {
        // A null event throws a NullPointerException with this message. Nullable writes need the
        // nullSafe() wrapper.
        Objects.requireNonNull(feedSeasonalIngredientsIngredientViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // The key order is fixed, and each value is written by its context adapter as a nested
        // value.
        writer.beginObject();
        writer.name("seasonal_ingredient_context");
        this.seasonalIngredientContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientViewEvent.getSeasonalIngredientContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, feedSeasonalIngredientsIngredientViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // Names the adapter and its target type for logs and debugging.
        return "GeneratedJsonAdapter(FeedSeasonalIngredientsIngredientViewEvent)";
    }
}
