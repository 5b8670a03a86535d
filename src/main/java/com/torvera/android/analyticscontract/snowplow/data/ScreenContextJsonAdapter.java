/*
 * Converts a ScreenContext to and from a JSON object with the keys dwell_id and name, delegating
 * each value to an adapter obtained from the supplied Moshi. Reading requires name to be present
 * and non-null, while dwell_id may be absent or null. When dwell_id is absent, the object is built
 * through a reflective constructor that takes a default mask, so the constructor's own default
 * fills that field in. Writing names both keys in that order.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

public final class ScreenContextJsonAdapter extends JsonAdapter<ScreenContext> {
    /**
     * Key table for selectName: index 0 is dwell_id, 1 is name, and any other key gives -1.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<ScreenContext.Name> nameAdapter;
    /**
     * Looked up on first use of the default path and then reused; volatile so one thread's stored
     * lookup is seen by others, and a race at worst repeats the lookup.
     */
    private volatile Constructor<ScreenContext> constructorRef;

    public ScreenContextJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("dwell_id", "name");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "dwellId");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<ScreenContext.Name> nameAdapter = moshi.adapter(ScreenContext.Name.class, SetsKt.emptySet(), "name");
        this.nameAdapter = nameAdapter;
    }

    @Override
    public ScreenContext fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            String dwellId = null;
            ScreenContext.Name name = null;
            // Bit 0 is cleared once dwell_id has been read; while it is set the constructor's default applies.
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            name = this.nameAdapter.fromJson(reader);
                            if (name == null) {
                                throw Util.unexpectedNull("name", "name", reader);
                            } else {
                                continue;
                            }
                        }
                    } else {
                        dwellId = this.nullableStringAdapter.fromJson(reader);
                        // An explicit null also clears the bit, so "dwell_id": null yields a null
                        // field rather than the default.
                        mask &= -2;
                    }
                } else {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -2 means dwell_id was seen, so the two-argument constructor gets every value; an
            // object holding only name leaves mask at -1 and takes the reflective path below.
            if (mask == -2) {
                if (name == null) {
                    throw Util.missingProperty("name", "name", reader);
                }
                return new ScreenContext(dwellId, name);
            }
            Constructor<ScreenContext> constructor = this.constructorRef;
            if (constructor == null) {
                Class<ScreenContext> contextClass = ScreenContext.class;
                Class stringClass = String.class;
                // The int parameter carries the mask and the marker type sets this constructor
                // apart from the two-argument one; the marker argument itself is passed as null.
                constructor = contextClass.getDeclaredConstructor(new Class[]{stringClass, ScreenContext.Name.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
            }
            Object[] args = new Object[4];
            args[0] = dwellId;
            if (name == null) {
                throw Util.missingProperty("name", "name", reader);
            }
            args[1] = name;
            // Here mask is -1, so bit 0 stays set and the null in args[0] is replaced by the
            // constructor's default.
            args[2] = Integer.valueOf(mask);
            args[3] = null;
            return constructor.newInstance(args);
        } catch (Throwable thrown) {
            // Every failure, including the exceptions from missingProperty and unexpectedNull and
            // any reflection exception, leaves without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ScreenContext screenContext) throws IOException {
        Objects.requireNonNull(screenContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("dwell_id");
        this.nullableStringAdapter.toJson(writer, screenContext.getDwellId());
        writer.name("name");
        this.nameAdapter.toJson(writer, screenContext.getName());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 35 is the exact result length: 21 prefix characters, 13 for ScreenContext and
        // one parenthesis.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ScreenContext");
        builder.append(')');
        return builder.toString();
    }

    // Rethrows checked reflection and I/O exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
