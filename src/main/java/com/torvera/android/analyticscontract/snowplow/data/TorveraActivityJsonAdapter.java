/*
 * Collects the three properties into locals while an int mask records which optional names were
 * seen. When both optional names were seen, fromJson calls the three-argument constructor
 * directly. Otherwise it passes the mask to a constructor found by reflection and caches that
 * constructor for later calls. Every throwable raised while reading, including checked reflection
 * exceptions, leaves through rethrow unchanged. toJson writes all three names every time.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps TorveraActivity to activity_id, version and activity_definitions_version. activity_id is
 * required and non-null. The other two may be null or absent.
 */
public final class TorveraActivityJsonAdapter extends JsonAdapter<TorveraActivity> {
    /**
     * Lazily filled cache of the mask-taking constructor. It is volatile so a lookup done on one
     * thread is visible to others; if two threads race, the lookup simply runs twice and stores
     * the same constructor.
     */
    private volatile Constructor<TorveraActivity> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Obtained with the same type and no qualifiers as stringAdapter. The difference is only in
     * fromJson, which accepts a null result from this adapter.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public TorveraActivityJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("activity_id", "version", "activity_definitions_version");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"activity_id\", \"versi…ity_definitions_version\")");
        this.options = readerOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "activityId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…et(),\n      \"activityId\")");
        this.stringAdapter = adapter;
        JsonAdapter<String> nullableAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "version");
        Intrinsics.checkNotNullExpressionValue(nullableAdapter, "moshi.adapter(String::cl…   emptySet(), \"version\")");
        this.nullableStringAdapter = nullableAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TorveraActivity fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Mask of unread properties, starting at -1 with all bits set. Reading version clears
            // bit 1 and reading activity_definitions_version clears bit 2. Bit 0, for activity_id,
            // is never cleared.
            int i = -1;
            String activityId = null;
            String version = null;
            String activityDefinitionsVersion = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        // An explicit JSON null is kept and still clears the bit, so
                        // {"activity_id":"a","version":null} passes null for version instead of
                        // marking it unread.
                        version = this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, so this clears bit 1; starting from -1 the mask becomes -3.
                        i &= -3;
                    } else if (index == 2) {
                        activityDefinitionsVersion = this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4, so this clears bit 2. With both optional names read, -1 & ~2 &
                        // ~4 = -7.
                        i &= -5;
                    }
                } else if ((activityId = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("activityId", "activity_id", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"activity…   \"activity_id\", reader)");
                    throw e;
                }
            }
            reader.endObject();
            // Both optional properties were read, so no defaults are needed.
            if (i == -7) {
                // Both optional names may be present while activity_id is missing, as in
                // {"version":"1","activity_definitions_version":"2"}.
                if (activityId != null) {
                    return new TorveraActivity(activityId, version, activityDefinitionsVersion);
                }
                JsonDataException e = Util.missingProperty("activityId", "activity_id", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"activit…d\",\n              reader)");
                throw e;
            }
            // Otherwise the synthetic defaults constructor fills in the properties missing from the mask.
            Constructor<TorveraActivity> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must match the constructor TorveraActivity declares (three
                // Strings, the int mask, the marker type). Otherwise the lookup throws
                // NoSuchMethodException.
                constructor = TorveraActivity.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "TorveraActivity::class.j…his.constructorRef = it }");
            }
            Object[] args = new Object[5];
            // This path runs whenever either optional name was absent, whether or not activity_id
            // appeared, so the required check is repeated here.
            if (activityId == null) {
                JsonDataException e = Util.missingProperty("activityId", "activity_id", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"activit…\", \"activity_id\", reader)");
                throw e;
            }
            args[0] = activityId;
            args[1] = version;
            args[2] = activityDefinitionsVersion;
            // For example, {"activity_id":"a","version":"1"} leaves i = -3, whose set bit 2 marks
            // activity_definitions_version as unread.
            args[3] = Integer.valueOf(i);
            // The last argument fills the marker parameter; null is passed.
            args[4] = null;
            // Exceptions from the reflective call, such as InvocationTargetException, reach the
            // catch below as they are.
            TorveraActivity newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
            return newInstance;
        } catch (Throwable thrown) {
            // rethrow always throws. Its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, TorveraActivity torveraActivity) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(torveraActivity, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // The names are written in a fixed order, regardless of which ones were present when the
        // object was read.
        writer.name("activity_id");
        this.stringAdapter.toJson(writer, torveraActivity.getActivityId());
        writer.name("version");
        this.nullableStringAdapter.toJson(writer, torveraActivity.getVersion());
        writer.name("activity_definitions_version");
        this.nullableStringAdapter.toJson(writer, torveraActivity.getActivityDefinitionsVersion());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 37 = 21 + "TorveraActivity" (15) + 1.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TorveraActivity");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, including checked reflection exceptions, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
