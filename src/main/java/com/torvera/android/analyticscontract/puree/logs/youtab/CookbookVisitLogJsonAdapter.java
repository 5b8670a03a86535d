/*
 * Moshi adapter for CookbookVisitLog, whose JSON has one required string key,
 * cookbook_unguessable_id, and five keys that may be null: find_method, via, metadata, recipe_id
 * and resource_id. fromJson collects the keys into locals and records in a bit mask which of via,
 * recipe_id and resource_id appeared. When all three are present it calls the six-argument
 * constructor directly. Otherwise it calls, by reflection, a constructor that also takes the mask
 * and a marker argument, and caches that constructor in constructorRef. toJson always writes all
 * six keys in the same order.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class CookbookVisitLogJsonAdapter extends JsonAdapter<CookbookVisitLog> {

    /**
     * Looked up lazily on the first read that needs it and then reused; volatile, so a constructor
     * stored by one thread is visible to the others.
     */
    private volatile Constructor<CookbookVisitLog> constructorRef;
    private final JsonReader.Options options;

    private final JsonAdapter<FindMethod> nullableFindMethodAdapter;

    /**
     * Reads and writes metadata, recipe_id and resource_id with no null check, unlike
     * stringAdapter, which is checked only for the cookbook id.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Via> nullableViaAdapter;

    private final JsonAdapter<String> stringAdapter;

    public CookbookVisitLogJsonAdapter(Moshi moshi) {
        // Indexes returned by selectName follow this order, 0 through 5, and they are also the bit
        // positions the mask uses for via (2), recipe_id (4) and resource_id (5).
        JsonReader.Options readerOptions = JsonReader.Options.of("cookbook_unguessable_id", "find_method", "via", "metadata", "recipe_id", "resource_id");
        this.options = readerOptions;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "cookbookId");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<FindMethod> findMethodJsonAdapter = moshi.adapter(FindMethod.class, SetsKt.emptySet(), "findMethod");
        this.nullableFindMethodAdapter = findMethodJsonAdapter;
        JsonAdapter<Via> viaJsonAdapter = moshi.adapter(Via.class, SetsKt.emptySet(), "via");
        this.nullableViaAdapter = viaJsonAdapter;
        JsonAdapter<String> nullableStringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "metadata");
        this.nullableStringAdapter = nullableStringJsonAdapter;
    }

    @Override
    public CookbookVisitLog fromJson(JsonReader reader) throws IOException {
        String cookbookId = null;
        reader.beginObject();
        // Bits are cleared for each defaulted property that was present in the JSON.
        int mask = -1;
        FindMethod findMethod = null;
        Via via = null;
        String metadata = null;
        String recipeId = null;
        String resourceId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped, name and value, so parsing carries on at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    cookbookId = this.stringAdapter.fromJson(reader);
                    // Only the cookbook id rejects an explicit null; the other five keys accept
                    // null values.
                    if (cookbookId == null) {
                        JsonDataException e = Util.unexpectedNull("cookbookId", "cookbook_unguessable_id", reader);
                        throw e;
                    }
                    break;
                case 1:
                    // find_method and metadata clear no mask bit, so whether they appear has no
                    // effect on which constructor is chosen.
                    findMethod = this.nullableFindMethodAdapter.fromJson(reader);
                    break;
                case 2:
                    via = this.nullableViaAdapter.fromJson(reader);
                    // -5 is ~4 and clears bit 2; likewise -17 clears bit 4 and -33 clears bit 5,
                    // and clearing a bit twice for a repeated key changes nothing.
                    mask &= -5;
                    break;
                case 3:
                    metadata = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    recipeId = this.nullableStringAdapter.fromJson(reader);
                    mask &= -17;
                    break;
                case 5:
                    resourceId = this.nullableStringAdapter.fromJson(reader);
                    mask &= -33;
                    break;
            }
        }
        reader.endObject();
        // -53 is -1 with bits 2, 4 and 5 cleared (-1 - 4 - 16 - 32), so this fast path needs via,
        // recipe_id and resource_id all to be present; for example, leaving out resource_id keeps
        // the mask at -21 and takes the reflective path.
        if (mask == -53) {
            if (cookbookId != null) {
                return new CookbookVisitLog(cookbookId, findMethod, via, metadata, recipeId, resourceId);
            }
            JsonDataException e = Util.missingProperty("cookbookId", "cookbook_unguessable_id", reader);
            throw e;
        }
        try {
            Constructor<CookbookVisitLog> constructor = this.constructorRef;
            if (constructor == null) {
                Class<CookbookVisitLog> logClass = CookbookVisitLog.class;
                // The parameter list is the six properties followed by an int for the mask and the
                // marker type from Util, so the lookup fails if CookbookVisitLog has no
                // constructor with that shape.
                constructor = logClass.getDeclaredConstructor(String.class, FindMethod.class, Via.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            Object[] args = new Object[8];
            if (cookbookId != null) {
                args[0] = cookbookId;
                args[1] = findMethod;
                args[2] = via;
                args[3] = metadata;
                args[4] = recipeId;
                args[5] = resourceId;
                // Bits still set mark properties absent from the JSON; this mask is the only way
                // the constructor learns which ones they were.
                args[6] = mask;
                // The marker slot is always given null.
                args[7] = null;
                CookbookVisitLog log = constructor.newInstance(args);
                return log;
            }
            // The missing-id check runs after the constructor lookup, so a missing
            // cookbook_unguessable_id is still reported as missingProperty on this path.
            JsonDataException e = Util.missingProperty("cookbookId", "cookbook_unguessable_id", reader);
            throw e;
        } catch (ReflectiveOperationException exception) {
            throw sneakyThrow(exception);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CookbookVisitLog value_) throws IOException {
        // A null log throws rather than being written as JSON null; nullSafe() is the wrapper
        // meant for nullable values.
        if (value_ != null) {
            writer.beginObject();
            writer.name("cookbook_unguessable_id");
            this.stringAdapter.toJson(writer, value_.cookbookId());
            writer.name("find_method");
            this.nullableFindMethodAdapter.toJson(writer, value_.findMethod());
            writer.name("via");
            this.nullableViaAdapter.toJson(writer, value_.via());
            writer.name("metadata");
            this.nullableStringAdapter.toJson(writer, value_.metadata());
            writer.name("recipe_id");
            this.nullableStringAdapter.toJson(writer, value_.recipeId());
            writer.name("resource_id");
            this.nullableStringAdapter.toJson(writer, value_.resourceId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Returns "GeneratedJsonAdapter(CookbookVisitLog)"; 38 is only the builder's starting
        // capacity.
        StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CookbookVisitLog");
        builder.append(')');
        String result = builder.toString();
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so at run time the original exception is thrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
