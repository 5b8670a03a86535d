/*
 * Converts between a FeedSeasonalIngredientsIngredientClickEvent and a JSON object with the keys
 * seasonal_ingredient_context and screen_context. Each key's value is handed to a nested Moshi
 * adapter for that context type. The constructor resolves the two nested adapters and the key
 * table once, and fromJson and toJson reuse them on every call. Reading accepts the keys in any
 * order and skips unknown keys. It fails on a null value or a missing key, so every event it
 * returns holds both contexts. Writing emits both keys in a fixed order.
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

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class FeedSeasonalIngredientsIngredientClickEventJsonAdapter extends JsonAdapter<FeedSeasonalIngredientsIngredientClickEvent> {
    /**
     * Key table for selectName. Position 0 is seasonal_ingredient_context and position 1 is
     * screen_context, and the index branches in fromJson depend on that order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SeasonalIngredientContext> seasonalIngredientContextAdapter;

    public FeedSeasonalIngredientsIngredientClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("seasonal_ingredient_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"seasonal_ingredient_…,\n      \"screen_context\")");
        this.options = readerOptions;
        // The empty set asks for no qualifier annotations. The last argument is the property name
        // Moshi uses when it reports a failed adapter lookup.
        JsonAdapter<SeasonalIngredientContext> seasonalAdapter = moshi.adapter(SeasonalIngredientContext.class, SetsKt.emptySet(), "seasonalIngredientContext");
        Intrinsics.checkNotNullExpressionValue(seasonalAdapter, "moshi.adapter(SeasonalIn…asonalIngredientContext\")");
        this.seasonalIngredientContextAdapter = seasonalAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public FeedSeasonalIngredientsIngredientClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both locals start as null, so a null after the loop means the key never appeared in the
        // object.
        SeasonalIngredientContext seasonalIngredientContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Returns the key's position in options and consumes the name. For a name outside the
            // table it returns -1 and leaves the name unread, which is why the next branch still
            // has to skip it.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip both its name and its value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // If the key repeats, this assignment overwrites the earlier value, so the last
                // occurrence wins.
                seasonalIngredientContext = this.seasonalIngredientContextAdapter.fromJson(reader);
                // A JSON null fails at once with a JsonDataException that names both the Java
                // property and the JSON key, instead of looking like an absent key.
                if (seasonalIngredientContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("seasonalIngredientContext", "seasonal_ingredient_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"seasonal…ext\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (index == 1) {
                screenContext = this.screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        // Absence can only be decided once the whole object has been read. For an empty object {},
        // the first check below fires and names seasonal_ingredient_context.
        reader.endObject();
        if (seasonalIngredientContext == null) {
            JsonDataException missingProperty = Util.missingProperty("seasonalIngredientContext", "seasonal_ingredient_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"seasona…ext\",\n            reader)");
            throw missingProperty;
        }
        if (screenContext == null) {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        // Both locals are non-null by this point and are passed in the order seasonal context,
        // then screen context.
        return new FeedSeasonalIngredientsIngredientClickEvent(seasonalIngredientContext, screenContext);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FeedSeasonalIngredientsIngredientClickEvent feedSeasonalIngredientsIngredientClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event is rejected rather than written as JSON null. A caller that needs null
        // output must wrap this adapter with nullSafe().
        if (feedSeasonalIngredientsIngredientClickEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("seasonal_ingredient_context");
            // Each nested adapter writes the value for the name emitted just before it, so every
            // name call must stay directly ahead of its value call.
            this.seasonalIngredientContextAdapter.toJson(jsonWriter, feedSeasonalIngredientsIngredientClickEvent.getSeasonalIngredientContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, feedSeasonalIngredientsIngredientClickEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 65 is only the builder's starting capacity, and the builder grows if needed. The result
        // is GeneratedJsonAdapter(FeedSeasonalIngredientsIngredientClickEvent).
        StringBuilder builder = new StringBuilder(65);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FeedSeasonalIngredientsIngredientClickEvent");
        builder.append(')');
        String description = builder.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
