/*
 * Converts between TrendingContentRecipesPerGroupDTO and a JSON object with the keys "type",
 * "title", "objects" and "initial_recipes". The constructor asks the Moshi instance for one
 * delegate adapter per field and builds a name table whose order fixes the switch cases in
 * fromJson. fromJson reads every key, hands each value to its delegate, skips unknown keys, and
 * then requires all four fields. A JSON null value or a missing key ends in a JsonDataException.
 * toJson always writes the same four keys in a fixed order.
 */
package com.torvera.android.openapi.data;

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

import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentRecipesPerGroupDTOJsonAdapter extends JsonAdapter<TrendingContentRecipesPerGroupDTO> {
    /**
     * Each name's position in this table is the index selectName returns, so index 0 is "type" and
     * index 3 is "initial_recipes". Reordering the names without reordering the fromJson cases
     * would send values to the wrong delegate.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<List<TrendingContentObjectDTO>> listOfTrendingContentObjectDTOAdapter;

    private final JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter;

    public TrendingContentRecipesPerGroupDTOJsonAdapter(Moshi moshi) {
                Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("type", "title", "objects", "initial_recipes");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"type\", \"title\", \"obj\u2026\n      \"initial_recipes\")");
        this.options = names;
        // The empty set means no qualifier annotations, so Moshi resolves the plain adapter
        // registered for the type.
        JsonAdapter<TrendingContentItemTypeDTO> typeAdapter = moshi.adapter(TrendingContentItemTypeDTO.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(TrendingCo\u2026java, emptySet(), \"type\")");
        this.trendingContentItemTypeDTOAdapter = typeAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
        this.stringAdapter = titleAdapter;
        JsonAdapter<List<TrendingContentObjectDTO>> objectsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingContentObjectDTO.class), SetsKt.emptySet(), "objects");
        Intrinsics.checkNotNullExpressionValue(objectsAdapter, "moshi.adapter(Types.newP\u2026), emptySet(), \"objects\")");
        this.listOfTrendingContentObjectDTOAdapter = objectsAdapter;
        // The field is named initialRecipes but its JSON key is "initial_recipes". The key mapping
        // lives only in the options table and in toJson.
        JsonAdapter<List<TrendingRecipeDTO>> initialRecipesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingRecipeDTO.class), SetsKt.emptySet(), "initialRecipes");
        Intrinsics.checkNotNullExpressionValue(initialRecipesAdapter, "moshi.adapter(Types.newP\u2026ySet(), \"initialRecipes\")");
        this.listOfTrendingRecipeDTOAdapter = initialRecipesAdapter;
    }

    @Override
    public TrendingContentRecipesPerGroupDTO fromJson(JsonReader reader) throws IOException {
                Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null in these locals means "not seen yet". That works only because every case below
        // rejects a null value before assigning it.
        TrendingContentItemTypeDTO trendingContentType = null;
        String title = null;
        List<TrendingContentObjectDTO> objects = null;
        List<TrendingRecipeDTO> initialRecipes = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in the options table. Both the name and its value must
                // be skipped to keep the reader aligned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // For {"type": null} the delegate returns null, and unexpectedNull throws here
                    // without reading any remaining keys.
                    TrendingContentItemTypeDTO typeValue = this.trendingContentItemTypeDTOAdapter.fromJson(reader);
                    if (typeValue == null) {
                        JsonDataException typeException = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(typeException, "unexpectedNull(\"type\", \"type\", reader)");
                        throw typeException;
                    }
                    trendingContentType = typeValue;
                    break;
                case 1:
                    String titleValue = this.stringAdapter.fromJson(reader);
                    if (titleValue == null) {
                        JsonDataException titleException = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(titleException, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw titleException;
                    }
                    title = titleValue;
                    break;
                case 2:
                    List<TrendingContentObjectDTO> objectsValue = this.listOfTrendingContentObjectDTOAdapter.fromJson(reader);
                    if (objectsValue == null) {
                        JsonDataException objectsException = Util.unexpectedNull("objects", "objects", reader);
                        Intrinsics.checkNotNullExpressionValue(objectsException, "unexpectedNull(\"objects\", \"objects\", reader)");
                        throw objectsException;
                    }
                    objects = objectsValue;
                    break;
                case 3:
                    List<TrendingRecipeDTO> initialRecipesValue = this.listOfTrendingRecipeDTOAdapter.fromJson(reader);
                    if (initialRecipesValue == null) {
                        // The first argument is the property name and the second is the JSON key,
                        // so the error can mention both spellings.
                        JsonDataException initialRecipesException = Util.unexpectedNull("initialRecipes", "initial_recipes", reader);
                        Intrinsics.checkNotNullExpressionValue(initialRecipesException, "unexpectedNull(\"initialR\u2026initial_recipes\", reader)");
                        throw initialRecipesException;
                    }
                    initialRecipes = initialRecipesValue;
                    break;
            }
        }
        // The closing brace is consumed before validation, so a missing key is reported only for a
        // well-formed object.
        reader.endObject();
        // Only the first missing field is reported, in the order type, title, objects,
        // initial_recipes. For example, {"title":"x"} fails on "type", even though objects and
        // initial_recipes are also absent.
        if (trendingContentType == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        }
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        }
        if (objects == null) {
            JsonDataException exception = Util.missingProperty("objects", "objects", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"objects\", \"objects\", reader)");
            throw exception;
        }
        // All four fields are non-null once this point is reached, so construction can proceed.
        // Otherwise initial_recipes is the only field left missing.
        if (initialRecipes != null) {
            return new TrendingContentRecipesPerGroupDTO(trendingContentType, title, objects, initialRecipes);
        }
        JsonDataException exception = Util.missingProperty("initialRecipes", "initial_recipes", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"initial\u2026initial_recipes\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, TrendingContentRecipesPerGroupDTO value_) throws IOException {
                Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("type");
            this.trendingContentItemTypeDTOAdapter.toJson(writer, value_.getType());
            writer.name("title");
            this.stringAdapter.toJson(writer, value_.getTitle());
            writer.name("objects");
            this.listOfTrendingContentObjectDTOAdapter.toJson(writer, value_.getObjects());
            writer.name("initial_recipes");
            this.listOfTrendingRecipeDTOAdapter.toJson(writer, value_.getInitialRecipes());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 55 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 33 for
        // the class name, and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter(").append("TrendingContentRecipesPerGroupDTO").append(')');
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
