/*
 * Moshi adapter that maps SearchRecipesHubViewEvent to and from a JSON object with a single
 * "screen_context" key. The constructor prepares the one-name options and a ScreenContext delegate
 * from the given Moshi instance. fromJson skips every other key and requires a non-null screen
 * context. toJson writes that context back under the same key.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesHubViewEventJsonAdapter extends JsonAdapter<SearchRecipesHubViewEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchRecipesHubViewEventJsonAdapter(Moshi moshi) {
        super();
        // With a single name, selectName returns 0 for "screen_context" and -1 for any other name.
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        this.options = names;
        // There are no qualifier annotations; "screenContext" is the property name Moshi reports
        // if it cannot find a ScreenContext adapter.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public SearchRecipesHubViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        ScreenContext screenContext = null;
        // If "screen_context" appears twice, the last value wins.
        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                case -1: {
                    // unknown name: skip it and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // Rejects "screen_context": null as soon as it is read, naming the property,
                    // the key and the reader's path.
                    if(screenContext == null) {
                        JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                        throw exception;
                    }
                }
            }
        }
        // The missing-key check has to follow endObject, since the key may appear anywhere in the
        // object; for example, {} or {"other":1} throws missingProperty.
        reader.endObject();
        if(screenContext == null) {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            throw exception;
        }
        return new SearchRecipesHubViewEvent(screenContext);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesHubViewEvent event) throws IOException {
        // Callers that need to write null must wrap this adapter with nullSafe().
        if(event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 0x2F = 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the class name and
        // 1 for ')'.
        StringBuilder builder = new StringBuilder(0x2F);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesHubViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
