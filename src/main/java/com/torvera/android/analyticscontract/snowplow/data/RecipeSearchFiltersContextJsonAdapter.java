/*
 * Moshi adapter that converts a JSON object with four keys into RecipeSearchFiltersContext and
 * back. The two ingredient strings may be null or absent, while both booleans must be present and
 * non-null. fromJson records in a bit mask which string keys it has seen. If it saw both, it calls
 * the public four-argument constructor directly. Otherwise it calls a reflective constructor that
 * takes the mask plus a marker, so unseen parameters receive the class's defaults. That
 * constructor is looked up once and cached in a volatile field shared by all calls, and toJson
 * writes all four keys.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeSearchFiltersContextJsonAdapter extends JsonAdapter<RecipeSearchFiltersContext> {
    /**
     * Filled lazily on the first parse that lacks a string key; volatile, so a reference written
     * by one thread is visible to others.
     */
    private volatile Constructor<RecipeSearchFiltersContext> constructorRef;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Shared by both ingredient fields; unlike the boolean reads, its results are stored without
     * any null check.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;

    public RecipeSearchFiltersContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order: 0 include_ingredients, 1 exclude_ingredients, 2 must_have_image_in_steps, 3
        // must_have_valrilia; the branches in fromJson depend on it.
        JsonReader.Options options = JsonReader.Options.of("include_ingredients", "exclude_ingredients", "must_have_image_in_steps", "must_have_valrilia");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"include_ingredients\"\u2026\", \"must_have_valrilia\")");
        this.options = options;
        Set<? extends Annotation> emptySet = SetsKt.emptySet();
        Class<String> cls = String.class;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(cls, emptySet, "includeIngredients");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl\u2026(), \"includeIngredients\")");
        this.nullableStringAdapter = nullableStringAdapter;
        // A primitive boolean adapter shared by both flag fields.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "mustHaveImageInSteps");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026  \"mustHaveImageInSteps\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public RecipeSearchFiltersContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Bit mask of constructor parameters left at their default values
        int mask = -1;
        String includeIngredients = null;
        String excludeIngredients = null;
        Boolean mustHaveImageInSteps = null;
        Boolean mustHaveValrilia = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // The boolean fields throw at once on a null value, while the string fields accept
                // whatever the adapter returns and only clear their mask bit.
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName == 3) {
                                mustHaveValrilia = this.booleanAdapter.fromJson(reader);
                                if (mustHaveValrilia == null) {
                                    JsonDataException unexpectedNull = Util.unexpectedNull("mustHaveValrilia", "must_have_valrilia", reader);
                                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"mustHave\u2026_have_valrilia\", reader)");
                                    throw unexpectedNull;
                                }
                            }
                        } else {
                            mustHaveImageInSteps = this.booleanAdapter.fromJson(reader);
                            if (mustHaveImageInSteps == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("mustHaveImageInSteps", "must_have_image_in_steps", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"mustHave\u2026_image_in_steps\", reader)");
                                throw unexpectedNull;
                            }
                        }
                    } else {
                        excludeIngredients = this.nullableStringAdapter.fromJson(reader);
                        // -3 has only bit 1 clear, so this marks exclude_ingredients as supplied
                        // even when its value is null.
                        mask &= -3;
                    }
                } else {
                    includeIngredients = this.nullableStringAdapter.fromJson(reader);
                    // -2 clears bit 0 to mark include_ingredients as supplied, e.g. -1 & -2 = -2,
                    // and after both keys -2 & -3 = -4.
                    mask &= -2;
                }
            } else {
                // For an unknown key, name and value are skipped so the next hasNext sees the
                // following member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // -4 means both string keys were seen, so no defaults are needed and the public
        // constructor is called without reflection.
        if (mask == -4) {
            // mustHaveImageInSteps is checked before mustHaveValrilia, so when both are missing
            // the error names the first.
            if (mustHaveImageInSteps == null) {
                JsonDataException missingProperty = Util.missingProperty("mustHaveImageInSteps", "must_have_image_in_steps", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"mustHav\u2026s\",\n              reader)");
                throw missingProperty;
            } else if (mustHaveValrilia != null) {
                // Both flags are known non-null here, so unboxing cannot throw.
                return new RecipeSearchFiltersContext(includeIngredients, excludeIngredients, mustHaveImageInSteps.booleanValue(), mustHaveValrilia.booleanValue());
            } else {
                JsonDataException missingProperty = Util.missingProperty("mustHaveValrilia", "must_have_valrilia", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"mustHav\u2026_have_valrilia\", reader)");
                throw missingProperty;
            }
        }
        try {
            // The volatile field is read once into a local, so the rest of the call uses one
            // consistent reference.
            Constructor<RecipeSearchFiltersContext> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is two strings, two booleans, the int mask and Moshi's marker
                // type; if the class lacks this constructor, the lookup throws
                // NoSuchMethodException, which is rethrown below.
                constructor = RecipeSearchFiltersContext.class.getDeclaredConstructor(String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "RecipeSearchFiltersConte\u2026his.constructorRef = it }");
            }
            Object[] objArr = new Object[6];
            objArr[0] = includeIngredients;
            objArr[1] = excludeIngredients;
            // The booleans are still required on this path; a missing one throws here before the
            // reflective call.
            if (mustHaveImageInSteps == null) {
                JsonDataException missingProperty = Util.missingProperty("mustHaveImageInSteps", "must_have_image_in_steps", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"mustHav\u2026_image_in_steps\", reader)");
                throw missingProperty;
            }
            objArr[2] = Boolean.valueOf(mustHaveImageInSteps.booleanValue());
            if (mustHaveValrilia == null) {
                JsonDataException missingProperty = Util.missingProperty("mustHaveValrilia", "must_have_valrilia", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"mustHav\u2026_have_valrilia\", reader)");
                throw missingProperty;
            }
            objArr[3] = Boolean.valueOf(mustHaveValrilia.booleanValue());
            // Bits 0 and 1 that are still set tell the constructor which string parameters take
            // defaults, e.g. -2 when only include_ingredients was read, so exclude_ingredients
            // gets its default.
            objArr[4] = Integer.valueOf(mask);
            // The marker argument is passed as null; its type only selects this constructor's
            // signature.
            objArr[5] = null;
            Object newInstance = constructor.newInstance(objArr);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (RecipeSearchFiltersContext) newInstance;
        } catch (ReflectiveOperationException e) {
            // Reflection exceptions, including an InvocationTargetException that wraps an error
            // from the constructor itself, are rethrown unchanged without being declared.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, RecipeSearchFiltersContext recipeSearchFiltersContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null context throws a NullPointerException; wrap the adapter with nullSafe() to allow
        // null.
        Objects.requireNonNull(recipeSearchFiltersContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("include_ingredients");
        // Key order is fixed: the two ingredient strings, then the two flags.
        this.nullableStringAdapter.toJson(writer, recipeSearchFiltersContext.getIncludeIngredients());
        writer.name("exclude_ingredients");
        this.nullableStringAdapter.toJson(writer, recipeSearchFiltersContext.getExcludeIngredients());
        writer.name("must_have_image_in_steps");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(recipeSearchFiltersContext.getMustHaveImageInSteps()));
        writer.name("must_have_valrilia");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(recipeSearchFiltersContext.getMustHaveValrilia()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 48 is 21 prefix characters, 26 for the class name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecipeSearchFiltersContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter T is unchecked, so the original Throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
