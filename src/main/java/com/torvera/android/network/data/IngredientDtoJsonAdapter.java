/*
 * Converts ingredient JSON objects to IngredientDto and back with Moshi, using the eight keys
 * named in IngredientDto's @Json annotations. The constructor resolves one String, one Integer and
 * one Boolean delegate. fromJson matches keys by their index in the options and accepts a null or
 * absent value for every key. It builds the result through IngredientDto's mask constructor and
 * copyWithDefaults. toJson writes all eight keys in a fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IngredientDtoJsonAdapter extends JsonAdapter<IngredientDto> {

    private final JsonReader.Options options;

    /**
     * This one adapter serves id, name, quantity, type and rawText, just as nullableBooleanAdapter
     * serves both isDeleted and isHeadline.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public IngredientDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // The case numbers in fromJson are indexes into this list, so its order must match the
        // switch.
        JsonReader.Options options = JsonReader.Options.of("id", "position", "name", "quantity", "_destroy", "type", "quantity_and_name", "headline");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i\u2026ty_and_name\", \"headline\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S\u2026ections.emptySet(), \"id\")");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "position");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int?>(Int:\u2026s.emptySet(), \"position\")");
        this.nullableIntAdapter = adapter;
        adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isDeleted");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean?>(\u2026.emptySet(), \"isDeleted\")");
        this.nullableBooleanAdapter = adapter;
    }

    /**
     * No key is required: a missing property and a null property both end up null. Unknown keys
     * are skipped, and a repeated key keeps its last value.
     */
    @Override
    public IngredientDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String id = (String)null;
        Integer position = (Integer)null;
        Boolean isDeleted = (Boolean)null;
        reader.beginObject();
        // Records whether "position" was present, so that an explicit null overrides the default.
        boolean positionSet = false;
        // The String locals start as null through the chained assignments, and isHeadline copies
        // isDeleted while that is still null.
        String name = (String)null;
        String quantity = name;
        String type = name;
        String rawText = name;
        Boolean isHeadline = isDeleted;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            // A result of -1 marks an unrecognised key. skipName and skipValue consume the key and
            // its whole value before the loop continues.
            case -1:
                reader.skipName();
                reader.skipValue();
                break;
            case 0:
                // Only position tracks presence. The other locals simply stay null when their key
                // is absent, and that null is passed straight to the constructor.
                id = this.nullableStringAdapter.fromJson(reader);
                break;
            case 1:
                position = this.nullableIntAdapter.fromJson(reader);
                positionSet = true;
                break;
            case 2:
                name = this.nullableStringAdapter.fromJson(reader);
                break;
            case 3:
                quantity = this.nullableStringAdapter.fromJson(reader);
                break;
            case 4:
                isDeleted = this.nullableBooleanAdapter.fromJson(reader);
                break;
            case 5:
                type = this.nullableStringAdapter.fromJson(reader);
                break;
            case 6:
                rawText = this.nullableStringAdapter.fromJson(reader);
                break;
            case 7:
                isHeadline = this.nullableBooleanAdapter.fromJson(reader);
                break;
            default:
                break;
            }
        }

        reader.endObject();
        // Mask 2 gives position its default of null, and the other properties are passed straight
        // through.
        IngredientDto ingredient = new IngredientDto(id, (Integer)null, name, quantity, isDeleted, type, rawText, isHeadline, 2, (DefaultConstructorMarker)null);
        // Mask 253 (0xFD) sets every bit except the one with value 2. So copyWithDefaults keeps
        // all of ingredient's values except position, which becomes the parsed position if the key
        // appeared and ingredient's null otherwise. Example: {"position": 3} gives position 3,
        // while no position key, or "position": null, gives null.
        return IngredientDto.copyWithDefaults(ingredient, (String)null, positionSet ? position : ingredient.getPosition(), (String)null, (String)null, (Boolean)null, (String)null, (String)null, (Boolean)null, 253, (Object)null);
    }

    @Override
    public void toJson(JsonWriter writer, IngredientDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.nullableStringAdapter.toJson(writer, value.getId());
            writer.name("position");
            this.nullableIntAdapter.toJson(writer, value.getPosition());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, value.getName());
            writer.name("quantity");
            this.nullableStringAdapter.toJson(writer, value.getQuantity());
            writer.name("_destroy");
            this.nullableBooleanAdapter.toJson(writer, value.getIsDeleted());
            writer.name("type");
            this.nullableStringAdapter.toJson(writer, value.getType());
            writer.name("quantity_and_name");
            this.nullableStringAdapter.toJson(writer, value.getRawText());
            writer.name("headline");
            this.nullableBooleanAdapter.toJson(writer, value.getIsHeadline());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(IngredientDto)";
    }
}
