/*
 * Converts a cookplan JSON object to and from CookplanDto using Moshi. fromJson gathers the five
 * fields from keys in any order and rejects explicit nulls in the non-null ones. After the object
 * ends it requires type, id and recipe. It builds the DTO in two steps: first with timesCooked
 * defaulted, then copying in the parsed count if one was read. toJson writes all five keys in a
 * fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CookplanDtoJsonAdapter extends JsonAdapter<CookplanDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * A separate adapter for the same String type as stringAdapter, but used only for "cooked_at",
     * where null is allowed.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Fetched with Integer.TYPE, so it reads and writes a primitive JSON number for
     * "cooked_index".
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<RecipeDto> recipeDtoAdapter;

    public CookplanDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Indexes 0 to 4 here are the case numbers in fromJson's switch.
        JsonReader.Options options = JsonReader.Options.of("type", "id", "cooked_at", "cooked_index", "recipe");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"t…\"cooked_index\", \"recipe\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"type\")");
        this.stringAdapter = adapter;
        adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "cookedAt");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…s.emptySet(), \"cookedAt\")");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter((Type) Integer.TYPE, SetsKt.emptySet(), "timesCooked");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::…mptySet(), \"timesCooked\")");
        this.intAdapter = adapter;
        adapter = moshi.adapter((Type) RecipeDto.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<RecipeDto>…ons.emptySet(), \"recipe\")");
        this.recipeDtoAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CookplanDto)";
    }

    @Override
    public CookplanDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String type = null;
        // Kept boxed, so null tells a missing "cooked_index" apart from an explicit 0.
        Integer timesCooked = null;
        RecipeDto recipeDto = null;
        reader.beginObject();
        String id = type;
        // Starts both id and cookedAt at null, since type is still null here.
        String cookedAt = id;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    type = this.stringAdapter.fromJson(reader);
                    if (type != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'type' was null at " + reader.getPath());
                case 1:
                    id = this.stringAdapter.fromJson(reader);
                    if (id != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                case 2:
                    // No null check: a JSON null or a missing key both leave cookedAt null.
                    cookedAt = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    // An explicit null count fails here. A missing key leaves timesCooked null,
                    // which is allowed.
                    Integer value = this.intAdapter.fromJson(reader);
                    if (value != null) {
                        timesCooked = Integer.valueOf(value.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'timesCooked' was null at " + reader.getPath());
                    }
                case 4:
                    recipeDto = this.recipeDtoAdapter.fromJson(reader);
                    if (recipeDto != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'recipe' was null at " + reader.getPath());
                default:
                    break;
            }
        }
        reader.endObject();
        // Checks the required fields in the order type, id, recipe, so only the first one absent
        // is reported.
        if (type == null) {
            throw new JsonDataException("Required property 'type' missing at " + reader.getPath());
        } else if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (recipeDto != null) {
            // Mask 8 makes the constructor default timesCooked to 0. For example, with no
            // "cooked_index" key the count passed on is getTimesCooked(), 0. With "cooked_index":
            // 3, the copy gets 3.
            CookplanDto cookplanDto = new CookplanDto(type, id, cookedAt, 0, recipeDto, 8, null);
            // mask 23 keeps every field of cookplanDto except timesCooked
            return CookplanDto.copyWithDefaults(cookplanDto, null, null, null, timesCooked != null ? timesCooked.intValue() : cookplanDto.getTimesCooked(), null, 23, null);
        } else {
            throw new JsonDataException("Required property 'recipe' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, CookplanDto cookplanDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null DTO throws a NullPointerException instead of writing JSON null.
        if (cookplanDto != null) {
            writer.beginObject();
            writer.name("type");
            this.stringAdapter.toJson(writer, cookplanDto.getType());
            writer.name("id");
            this.stringAdapter.toJson(writer, cookplanDto.getId());
            writer.name("cooked_at");
            this.nullableStringAdapter.toJson(writer, cookplanDto.getCookedAt());
            writer.name("cooked_index");
            // Boxes the primitive count for the int adapter, so it is always written as a number.
            this.intAdapter.toJson(writer, Integer.valueOf(cookplanDto.getTimesCooked()));
            writer.name("recipe");
            this.recipeDtoAdapter.toJson(writer, cookplanDto.getRecipe());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
