/*
 * Reads and writes ImageDto as JSON with Moshi, mapping snake_case names such as url_query,
 * should_load_from_local and _destroy onto the six properties. The four string properties share
 * one String adapter and the two flags share one Boolean adapter, both looked up once in the
 * constructor. fromJson collects values plus a presence flag per property, then builds the result
 * from a default instance, taking each parsed value only if its name appeared. toJson writes all
 * six names in a fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

/**
 * ConstructorProperties: (id,url,uri,urlQuery,shouldLoadFromLocal,isDeleted)
 */
public final class ImageDtoJsonAdapter extends JsonAdapter<ImageDto> {
    //  Types: (java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.Boolean, java.lang.Boolean)
    private final JsonReader.Options options;
    /**
     * Shared by id, url, uri and urlQuery; fromJson stores its result without a null check, so
     * JSON null is accepted for each.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public ImageDtoJsonAdapter(Moshi moshi) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) moshi, "moshi");
        // Entry order defines the indexes 0 to 5 matched in fromJson's switch; "_destroy" at index
        // 5 feeds isDeleted.
        JsonReader.Options options = JsonReader.Options.of("id", "url", "uri", "url_query", "should_load_from_local", "_destroy");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) options, "JsonReader.Options.of(\"i…_from_local\", \"_destroy\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "id");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "moshi.adapter<String?>(S…ections.emptySet(), \"id\")");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter((Type) Boolean.class, SetsKt.emptySet(), "shouldLoadFromLocal");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "moshi.adapter<Boolean?>(…), \"shouldLoadFromLocal\")");
        this.nullableBooleanAdapter = adapter;
    }

    @Override
    public ImageDto fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) reader, "reader");
        String id = null;
        Boolean shouldLoadFromLocal = null;
        String url = null;
        String uri = null;
        String urlQuery = null;
        Boolean isDeleted = null;
        // Presence flags separate a name that appeared with JSON null from a name that never
        // appeared; with all defaults null, both cases currently yield null.
        boolean idSet = false;
        boolean urlSet = false;
        boolean uriSet = false;
        boolean urlQuerySet = false;
        boolean shouldLoadFromLocalSet = false;
        boolean isDeletedSet = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown names are dropped together with their whole value, so extra fields in
                // the payload are tolerated.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated name overwrites the earlier value and the flag stays true, so the
                    // last occurrence wins.
                    id = this.nullableStringAdapter.fromJson(reader);
                    idSet = true;
                    break;
                case 1:
                    url = this.nullableStringAdapter.fromJson(reader);
                    urlSet = true;
                    break;
                case 2:
                    uri = this.nullableStringAdapter.fromJson(reader);
                    uriSet = true;
                    break;
                case 3:
                    urlQuery = this.nullableStringAdapter.fromJson(reader);
                    urlQuerySet = true;
                    break;
                case 4:
                    shouldLoadFromLocal = this.nullableBooleanAdapter.fromJson(reader);
                    shouldLoadFromLocalSet = true;
                    break;
                case 5:
                    isDeleted = this.nullableBooleanAdapter.fromJson(reader);
                    isDeletedSet = true;
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Properties absent from the JSON keep the defaults of a freshly built instance.
        ImageDto imageDto = new ImageDto(null, null, null, null, null, null, 63, null);
        // Each argument takes the parsed value when its flag is set, else the default's getter;
        // e.g. {"url":"x","_destroy":true} yields url "x", isDeleted true and the other four null.
        return imageDto.copy(idSet ? id : imageDto.getId(), urlSet ? url : imageDto.getUrl(), uriSet ? uri : imageDto.getUri(), urlQuerySet ? urlQuery : imageDto.getUrlQuery(), shouldLoadFromLocalSet ? shouldLoadFromLocal : imageDto.getShouldLoadFromLocal(), isDeletedSet ? isDeleted : imageDto.isDeleted());
    }

    @Override
    public void toJson(JsonWriter writer, ImageDto imageDto) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull((Object) writer, "writer");
        // Null input throws rather than producing JSON null.
        if (imageDto == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        // name is called for every property even when its value is null; whether such a pair shows
        // up in the output rests on the writer's null handling.
        this.nullableStringAdapter.toJson(writer, imageDto.getId());
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, imageDto.getUrl());
        writer.name("uri");
        this.nullableStringAdapter.toJson(writer, imageDto.getUri());
        writer.name("url_query");
        this.nullableStringAdapter.toJson(writer, imageDto.getUrlQuery());
        writer.name("should_load_from_local");
        this.nullableBooleanAdapter.toJson(writer, imageDto.getShouldLoadFromLocal());
        writer.name("_destroy");
        this.nullableBooleanAdapter.toJson(writer, imageDto.isDeleted());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ImageDto)";
    }
}
