/*
 * Converts GlobalTrendingSharePreviewViewEvent to and from a JSON object with the keys
 * screen_context, country_context and ingredient_context. The constructor resolves one delegate
 * adapter per field from the given Moshi instance and encodes the key options once. fromJson
 * matches each key against those options, passes the value to the matching delegate, and only
 * after the object closes checks that all three fields were seen before building the event. toJson
 * writes the three keys in a fixed order through the same delegates. Unknown keys are skipped on
 * read, and a field that is null or absent fails with JsonDataException.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CountryContext;
import com.torvera.android.analyticscontract.snowplow.data.IngredientContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class GlobalTrendingSharePreviewViewEventJsonAdapter
        extends JsonAdapter<GlobalTrendingSharePreviewViewEvent> {
    private final JsonAdapter<List<CountryContext>> listOfCountryContextAdapter;
    /**
     * The order of names here fixes the indexes selectName returns: 0 for screen_context, 1 for
     * country_context, 2 for ingredient_context. The switch in fromJson relies on them.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<IngredientContext>> listOfIngredientContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public GlobalTrendingSharePreviewViewEventJsonAdapter(Moshi moshi) {
        JsonReader.Options optionNames = JsonReader.Options.of(new java.lang.String[] {
                "screen_context", "country_context", "ingredient_context"
        });
        this.options = optionNames;

        // The empty set means the field has no JSON qualifier annotations; the last argument names
        // the property the adapter serves.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter;

        // A list type has to be built with Types.newParameterizedType so Moshi knows the element
        // type; a raw List.class would not carry it.
        adapter = moshi.adapter(
                Types.newParameterizedType(List.class, new java.lang.reflect.Type[] { CountryContext.class }),
                SetsKt.emptySet(), "countryContextsList");
        this.listOfCountryContextAdapter = adapter;

        adapter = moshi.adapter(
                Types.newParameterizedType(List.class, new java.lang.reflect.Type[] { IngredientContext.class }),
                SetsKt.emptySet(), "ingredientContextsList");
        this.listOfIngredientContextAdapter = adapter;
    }

    @Override
    public GlobalTrendingSharePreviewViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Every local starts as null, so the checks after the loop can tell when a key never
        // appeared.
        ScreenContext screenContext = null;
        List<CountryContext> countryContexts = null;
        List<IngredientContext> ingredientContexts = null;
        while (reader.hasNext()) {
            // Gives the key's position in options, or -1 for any other key.
            int index = reader.selectName(this.options);
            switch (index) {
                case 0:
                    // If a key repeats, it is read again and the later value replaces the earlier
                    // one.
                    screenContext = screenContextAdapter.fromJson(reader);
                    // A key that is present but holds null fails right away; Util.unexpectedNull
                    // names both the Java property and the JSON key.
                    if (screenContext != null)
                        break;
                    JsonDataException nullScreenContext = Util.unexpectedNull("screenContext",
                            "screen_context", reader);
                    throw nullScreenContext;
                case 1:
                    countryContexts = listOfCountryContextAdapter.fromJson(reader);
                    if (countryContexts != null)
                        break;
                    JsonDataException nullCountryContexts = Util.unexpectedNull("countryContextsList",
                            "country_context", reader);
                    throw nullCountryContexts;
                case 2:
                    ingredientContexts = listOfIngredientContextAdapter.fromJson(reader);
                    if (ingredientContexts != null)
                        break;
                    JsonDataException nullIngredientContexts = Util.unexpectedNull("ingredientContextsList",
                            "ingredient_context", reader);
                    throw nullIngredientContexts;
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        // Validation runs after the object is closed, so a missing field is reported only once the
        // whole object has been read; e.g. an object holding only screen_context fails at the next
        // check for a missing country_context.
        reader.endObject();
        if (screenContext == null) {
            JsonDataException missingScreenContext = Util.missingProperty("screenContext",
                    "screen_context", reader);
            throw missingScreenContext;
        }

        if (countryContexts == null) {
            JsonDataException missingCountryContexts = Util.missingProperty("countryContextsList",
                    "country_context", reader);
            throw missingCountryContexts;
        }

        if (ingredientContexts == null) {
            JsonDataException missingIngredientContexts = Util.missingProperty("ingredientContextsList",
                    "ingredient_context", reader);
            throw missingIngredientContexts;
        }

        // All three locals are non-null here, so an event built by this adapter never holds a null
        // field.
        return new GlobalTrendingSharePreviewViewEvent(screenContext, countryContexts,
                ingredientContexts);
    }

    @Override
    public void toJson(JsonWriter writer, GlobalTrendingSharePreviewViewEvent event) throws IOException {
        // A null event is refused instead of being written as JSON null; callers that need null
        // must wrap this adapter with nullSafe, as the message says.
        if (event == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Keys are written in the same order as options, and every field is written, including an
        // empty list.
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.name("country_context");
        this.listOfCountryContextAdapter.toJson(writer, event.getCountryContexts());
        writer.name("ingredient_context");
        this.listOfIngredientContextAdapter.toJson(writer, event.getIngredientContexts());
        writer.endObject();
    }

    public String toString() {
        // 57 is only the builder's initial capacity; the result is
        // GeneratedJsonAdapter(GlobalTrendingSharePreviewViewEvent).
        java.lang.StringBuilder builder = new java.lang.StringBuilder(57).append("GeneratedJsonAdapter(");
        return builder.append("GlobalTrendingSharePreviewViewEvent").append(')').toString();
    }
}
