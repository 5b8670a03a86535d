/*
 * Reads and writes HomeUserTabInspirationViewEvent as a JSON object with one key, screen_context.
 * The constructor gets the ScreenContext delegate from Moshi and encodes the key name once.
 * fromJson walks the keys, passes screen_context to the delegate, skips everything else, and after
 * closing the object fails if no non-null value was found. toJson refuses a null event and
 * otherwise writes the single key through the delegate.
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

public final class HomeUserTabInspirationViewEventJsonAdapter
        extends JsonAdapter<HomeUserTabInspirationViewEvent> {
    /**
     * Only one name is encoded: index 0 is screen_context, and any other key yields -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public HomeUserTabInspirationViewEventJsonAdapter(Moshi moshi) {
        JsonReader.Options optionNames = JsonReader.Options.of(new java.lang.String[] { "screen_context" });
        this.options = optionNames;

        // The empty set means no qualifier annotations; the delegate is stored so later calls do
        // not repeat the lookup.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter;
    }

    @Override
    public HomeUserTabInspirationViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // null marks "not seen yet" for the presence check after the loop.
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                case 0:
                    screenContext = screenContextAdapter.fromJson(reader);
                    // An explicit JSON null is reported immediately as an unexpected null; if the
                    // key repeats, the last value read is kept.
                    if (screenContext != null)
                        break;
                    JsonDataException nullScreenContext = Util.unexpectedNull("screenContext",
                            "screen_context", reader);
                    throw nullScreenContext;
                case -1:
                    // unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }

        // Closing first means extra unknown keys after screen_context are consumed before
        // validation; e.g. {"x":1} ends here with no screen context and fails as a missing
        // screen_context.
        reader.endObject();
        if (screenContext == null) {
            JsonDataException missingScreenContext = Util.missingProperty("screenContext",
                    "screen_context", reader);
            throw missingScreenContext;
        }

        return new HomeUserTabInspirationViewEvent(screenContext);
    }

    @Override
    public void toJson(JsonWriter writer, HomeUserTabInspirationViewEvent home_user_tab_inspirationViewEvent)
            throws IOException {
        // JSON null is not written; callers must wrap with nullSafe if the event can be null.
        if (home_user_tab_inspirationViewEvent == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, home_user_tab_inspirationViewEvent.getScreenContext());
        writer.endObject();
    }

    public final String toString() {
        // 53 is only an initial capacity; the string built is
        // GeneratedJsonAdapter(HomeUserTabInspirationViewEvent).
        java.lang.StringBuilder builder = new java.lang.StringBuilder(53).append("GeneratedJsonAdapter(");
        return builder.append("HomeUserTabInspirationViewEvent").append(')').toString();
    }
}
