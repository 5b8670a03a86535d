/*
 * Reads and writes CampaignContext, which has five nullable String properties: source, medium,
 * campaign, term and content. fromJson records which members actually appeared in a bit mask. When
 * all five are present it calls the normal constructor. Otherwise it calls a Kotlin
 * default-argument constructor, found through reflection and cached, so that absent properties
 * take their declared defaults. toJson always writes the five names in a fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignContextJsonAdapter extends JsonAdapter<CampaignContext> {
    /**
     * Filled lazily on the first read that lacks at least one member; volatile so later calls on
     * any thread see the stored constructor and skip the reflective lookup.
     */
    private volatile Constructor<CampaignContext> constructorRef;
    private final JsonReader.Options options;
    /**
     * One nullable String adapter serves all five members, both when reading and when writing.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public CampaignContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("source", "medium", "campaign", "term", "content");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"source\", \"medium\", \"\u2026\n      \"term\", \"content\")");
        this.options = opts;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "source");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026    emptySet(), \"source\")");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public CampaignContext fromJson(JsonReader reader) throws IOException {
        // Any throwable, including the checked reflection exceptions from the constructor lookup
        // and newInstance, is caught and rethrown unchanged through sneakyThrow.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // -1 has every bit set; bit i still set after the loop means the member at options
            // index i was absent.
            int mask = -1;
            String source = null;
            String medium = null;
            String campaign = null;
            String term = null;
            String content = null;
            while (reader.hasNext()) {
                int rcSelectName;
                rcSelectName = reader.selectName(this.options);
                if (rcSelectName != -1) {
                    if (rcSelectName == 0) {
                        source = this.nullableStringAdapter.fromJson(reader);
                        // -2 is ~1 and clears bit 0 for source; the later branches clear bits 1 to
                        // 4 with -3, -5, -9 and -17. An explicit JSON null also clears its bit, so
                        // it counts as present with a null value, not as absent.
                        mask &= -2;
                    } else if (rcSelectName == 1) {
                        medium = this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                    } else if (rcSelectName == 2) {
                        campaign = this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                    } else if (rcSelectName == 3) {
                        term = this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                    } else if (rcSelectName == 4) {
                        content = this.nullableStringAdapter.fromJson(reader);
                        mask &= -17;
                    }
                } else {
                    // Unknown names are skipped and leave the mask unchanged.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            String campaign2 = campaign;
            String term2 = term;
            String source2 = source;
            // -32 is -1 with the low five bits cleared, which means all five members were seen, so
            // no default is needed.
            if (mask == -32) {
                return new CampaignContext(source2, medium, campaign2, term2, content);
            }
            // Example: {"source":"a","medium":"b"} leaves mask -1 & ~1 & ~2 = -4, so bits 2, 3 and
            // 4 tell the constructor to use defaults for campaign, term and content.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is the five Strings, an int mask and Moshi's constructor marker
                // type, matching the Kotlin default-argument constructor.
                constructor = CampaignContext.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "CampaignContext::class.j\u2026his.constructorRef = it }");
            }
            // The marker argument is passed as null; the mask drives which parameters are
            // defaulted.
            CampaignContext constructor_ = (CampaignContext) constructor.newInstance(new Object[]{source2, medium, campaign2, term2, content, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(constructor_, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return constructor_;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CampaignContext value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null CampaignContext is refused rather than written as null; the message points to
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("source");
        // Each name is written even when its value is null; whether a null pair then appears in
        // the output depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.getSource());
        writer.name("medium");
        this.nullableStringAdapter.toJson(writer, value_.getMedium());
        writer.name("campaign");
        this.nullableStringAdapter.toJson(writer, value_.getCampaign());
        writer.name("term");
        this.nullableStringAdapter.toJson(writer, value_.getTerm());
        writer.name("content");
        this.nullableStringAdapter.toJson(writer, value_.getContent());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 37 is 20 for "GeneratedJsonAdapter", 2 for the parentheses and 15 for "CampaignContext".
        StringBuilder builder = new StringBuilder(37);
        String text;
        builder.append("GeneratedJsonAdapter").append('(');
        builder.append("CampaignContext");
        builder.append(')');
        text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write "throw sneakyThrow(t)" and
        // satisfy flow analysis, yet this cast and throw never actually return.
        throw (T) thrown;
    }
}
