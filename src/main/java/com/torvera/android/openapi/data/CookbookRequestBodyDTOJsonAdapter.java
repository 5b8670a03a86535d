/*
 * Converts CookbookRequestBodyDTO to and from a JSON object with keys "image_id", "name",
 * "description" and "hidden". The constructor builds the key table and the value adapters from
 * Moshi once. toJson writes all four keys in a fixed order. fromJson reads the keys in any order
 * into locals and checks the required ones only after the object closes. "name" and "hidden" must
 * be present and non-null, "image_id" and "description" may be null or absent, and unknown keys
 * are skipped.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class CookbookRequestBodyDTOJsonAdapter extends JsonAdapter<CookbookRequestBodyDTO> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public CookbookRequestBodyDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each name is the index selectName returns, and the nested branches in
        // fromJson rely on it: 0 is image_id, 1 is name, 2 is description and 3 is hidden.
        // Reordering this list means changing those branches too.
        JsonReader.Options of = JsonReader.Options.of("image_id", "name", "description", "hidden");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"image_id\", \"name\", \"…ription\",\n      \"hidden\")");
        this.options = of;
        // This adapter and stringAdapter come from the same String lookup. The difference between
        // optional and required exists only in the null checks inside fromJson.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "imageId");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…   emptySet(), \"imageId\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
        this.stringAdapter = stringAdapter;
        // Boolean.TYPE asks for the primitive boolean adapter, which matches the primitive hidden
        // field.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "hidden");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ptySet(),\n      \"hidden\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookRequestBodyDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("image_id");
            this.nullableStringAdapter.toJson(writer, value_.getImageId());
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.getName());
            writer.name("description");
            this.nullableStringAdapter.toJson(writer, value_.getDescription());
            writer.name("hidden");
            // The primitive flag is boxed because the adapter is typed on Boolean.
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getHidden()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public CookbookRequestBodyDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String imageId = null;
        String name = null;
        String description = null;
        // The flag is read into a boxed Boolean so that null can mean "hidden not seen yet", which
        // a primitive could not tell apart from false.
        Boolean bool = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // The nested ifs dispatch on index. For {"name":"A","hidden":true}, index 1 sets
                // name and index 3 sets bool, while imageId and description stay null. For any key
                // read twice, the last value wins.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Only hidden rejects an explicit JSON null at this point. Index 3 is
                            // the last one the four-name table can return.
                            if (index == 3 && (bool = this.booleanAdapter.fromJson(reader)) == null) {
                                JsonDataException unexpected = Util.unexpectedNull("hidden", "hidden", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"hidden\",…        \"hidden\", reader)");
                                throw unexpected;
                            }
                        } else {
                            // description, like imageId, takes a JSON null without error.
                            description = this.nullableStringAdapter.fromJson(reader);
                        }
                    } else {
                        name = this.stringAdapter.fromJson(reader);
                        // An explicit null name fails here with unexpectedNull, which differs from
                        // the missingProperty error raised after the loop when the key is absent.
                        if (name == null) {
                            JsonDataException unexpected = Util.unexpectedNull("name", "name", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"name\", \"name\",\n            reader)");
                            throw unexpected;
                        }
                    }
                } else {
                    imageId = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                // An unknown name is skipped together with its entire value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // name is checked before hidden, so an object lacking both reports only name.
        if (name == null) {
            JsonDataException missing = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"name\", \"name\", reader)");
            throw missing;
        } else if (bool != null) {
            // The flag is unboxed here; bool is known non-null because of the check just above.
            return new CookbookRequestBodyDTO(imageId, name, description, bool.booleanValue());
        } else {
            JsonDataException missing = Util.missingProperty("hidden", "hidden", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"hidden\", \"hidden\", reader)");
            throw missing;
        }
    }

    @Override
    public String toString() {
        // Capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the class name
        // and 1 for ')'.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookRequestBodyDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
