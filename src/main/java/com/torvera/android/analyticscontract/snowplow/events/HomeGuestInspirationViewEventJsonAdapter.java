/*
 * Reads and writes HomeGuestInspirationViewEvent as a JSON object with the single key
 * screen_context. The constructor gets the ScreenContext adapter from the given Moshi instance and
 * encodes that key once. fromJson scans the object's keys, passes the matching value to the
 * delegate and skips any other key. Once the object is closed, fromJson requires that the value
 * was present and non-null. toJson writes the same key back through the same delegate.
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

public final class HomeGuestInspirationViewEventJsonAdapter
        extends JsonAdapter<HomeGuestInspirationViewEvent> {
    /**
     * Holds one name, so selectName returns 0 for screen_context and -1 for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public HomeGuestInspirationViewEventJsonAdapter(Moshi moshi) {
        JsonReader.Options optionNames = JsonReader.Options.of(new java.lang.String[] { "screen_context" });
        this.options = optionNames;

        // Resolved once here and reused for every read and write, instead of being looked up on
        // each call.
        JsonAdapter adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter;
    }

    @Override
    public HomeGuestInspirationViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Stays null until the key is read, which lets the check after the loop detect an absent
        // key.
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                case 0:
                    screenContext = screenContextAdapter.fromJson(reader);
                    // A literal null value fails at once with JsonDataException; a repeated key is
                    // read again and the last value wins.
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

        // e.g. an empty object {} gets here with screenContext still null and fails with a
        // missing-property error naming screen_context.
        reader.endObject();
        if (screenContext == null) {
            JsonDataException missingScreenContext = Util.missingProperty("screenContext",
                    "screen_context", reader);
            throw missingScreenContext;
        }

        return new HomeGuestInspirationViewEvent(screenContext);
    }

    @Override
    public void toJson(JsonWriter writer, HomeGuestInspirationViewEvent home_guest_inspirationViewEvent)
            throws IOException {
        // A null event is refused rather than written as JSON null; wrap with nullSafe to allow
        // it.
        if (home_guest_inspirationViewEvent == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, home_guest_inspirationViewEvent.getScreenContext());
        writer.endObject();
    }

    public final String toString() {
        // 51 is only the builder's starting capacity; the output is
        // GeneratedJsonAdapter(HomeGuestInspirationViewEvent).
        java.lang.StringBuilder builder = new java.lang.StringBuilder(51).append("GeneratedJsonAdapter(");
        return builder.append("HomeGuestInspirationViewEvent").append(')').toString();
    }
}
