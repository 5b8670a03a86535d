/*
 * Converts a JSON object holding one "cookplan_item" key to and from CookplanRequestDto. It
 * delegates the nested object to the CookplanRequestItemDto adapter fetched from Moshi. The item
 * is required on both explicit-null and missing input.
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

public final class CookplanRequestDtoJsonAdapter extends JsonAdapter<CookplanRequestDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<CookplanRequestItemDto> cookplanRequestItemDtoAdapter;

    public CookplanRequestDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // A single-name table, so selectName yields 0 for "cookplan_item" and -1 for any other
        // key.
        JsonReader.Options options = JsonReader.Options.of("cookplan_item");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"cookplan_item\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter((Type) CookplanRequestItemDto.class, SetsKt.emptySet(), "item");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<CookplanRe…tions.emptySet(), \"item\")");
        this.cookplanRequestItemDtoAdapter = adapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CookplanRequestDto)";
    }

    @Override
    public CookplanRequestDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        CookplanRequestItemDto cookplanRequestItemDto = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Every other key is skipped with its value, nested or not.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    cookplanRequestItemDto = this.cookplanRequestItemDtoAdapter.fromJson(reader);
                    // An explicit JSON null for the item fails at once with the reader's path.
                    if (cookplanRequestItemDto != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'item' was null at " + reader.getPath());
                default:
                    break;
            }
        }
        reader.endObject();
        // Reached only after the whole object is consumed; a body without "cookplan_item" throws
        // here.
        if (cookplanRequestItemDto != null) {
            return new CookplanRequestDto(cookplanRequestItemDto);
        }
        throw new JsonDataException("Required property 'item' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, CookplanRequestDto cookplanRequestDto) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null DTO throws a NullPointerException instead of writing JSON null.
        if (cookplanRequestDto != null) {
            writer.beginObject();
            writer.name("cookplan_item");
            // The nested item is written by the delegate adapter, so its key names come from that
            // adapter.
            this.cookplanRequestItemDtoAdapter.toJson(writer, cookplanRequestDto.getItem());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
}
