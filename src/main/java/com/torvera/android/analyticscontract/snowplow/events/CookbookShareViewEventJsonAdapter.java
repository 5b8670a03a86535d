/*
 * Reads and writes CookbookShareViewEvent as a JSON object with cookbook_context and
 * screen_context, using nested Moshi adapters created once per adapter instance. Only
 * cookbook_context is required: fromJson throws when it is null or missing. screen_context may be
 * null or absent, in which case the event's screen context stays null. Unknown keys are skipped,
 * and toJson writes both keys in a fixed order, passing the possibly null screen context to its
 * adapter. The activity name is not part of the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class CookbookShareViewEventJsonAdapter extends JsonAdapter<CookbookShareViewEvent> {

    /**
     * Index 0 is cookbook_context and index 1 is screen_context.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<CookbookContext> cookbookContextAdapter;

    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    public CookbookShareViewEventJsonAdapter(Moshi moshi) {
        Set<? extends Annotation> annotations;
        JsonReader.Options jsonOptions = JsonReader.Options.of("cookbook_context", "screen_context");
        this.options = jsonOptions;
        annotations = SetsKt.emptySet();
        JsonAdapter<CookbookContext> cookbookAdapter = moshi.adapter(CookbookContext.class, annotations, "cookbookContext");
        this.cookbookContextAdapter = cookbookAdapter;
        annotations = SetsKt.emptySet();
        // The lookup is the same as for a required field; the field name only marks that this one
        // accepts null.
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, annotations, "screenContext");
        this.nullableScreenContextAdapter = screenAdapter;
    }

    @Override
    public CookbookShareViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        CookbookContext cookbookContext = null;
        ScreenContext screenContext = null;
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            // Index of the next name in options, or -1 for a name that is not mapped
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // There is no null check: a JSON null or a repeated key simply sets or overwrites
                // the local, and an absent key leaves it null.
                if (index == 1) {
                    screenContext = this.nullableScreenContextAdapter.fromJson(reader);
                }
            } else if ((cookbookContext = this.cookbookContextAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedCookbookContext = Util.unexpectedNull("cookbookContext", "cookbook_context", reader);
                throw unexpectedCookbookContext;
            }
        }
        reader.endObject();
        // Only cookbook_context is checked after the object ends; screenContext passes through as
        // it is, possibly null.
        if (cookbookContext != null) {
            return new CookbookShareViewEvent(cookbookContext, screenContext);
        }
        JsonDataException missingCookbookContext = Util.missingProperty("cookbookContext", "cookbook_context", reader);
        throw missingCookbookContext;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookShareViewEvent cookbookShareViewEvent) throws IOException {
        // The event itself must be non-null, even though its screen context need not be.
        Objects.requireNonNull(cookbookShareViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("cookbook_context");
        this.cookbookContextAdapter.toJson(writer, cookbookShareViewEvent.getCookbookContext());
        writer.name("screen_context");
        // A null screen context is passed straight to the nested adapter, which decides how it is
        // written.
        this.nullableScreenContextAdapter.toJson(writer, cookbookShareViewEvent.getScreenContext());
        writer.endObject();
    }

    public String toString() {
        // 44 matches the length of the result: a 21-character prefix, a 22-character class name
        // and the closing parenthesis.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookShareViewEvent");
        sb.append(')');
        return sb.toString();
    }
}
