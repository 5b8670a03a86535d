/*
 * Moshi adapter for NextDto with two optional keys, "page" and "href". The constructor resolves an
 * Integer adapter, a String adapter and the key table. fromJson collects whatever keys are present
 * and builds the DTO without any required-field checks, so {} yields a NextDto with both fields
 * null.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

public final class NextDtoJsonAdapter extends JsonAdapter<NextDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public NextDtoJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is "page" and index 1 is "href"; any other key gives -1.
        JsonReader.Options readerOptions = JsonReader.Options.of("page", "href");
        this.options = readerOptions;
        JsonAdapter<Integer> pageAdapter = moshi.adapter((Type) Integer.class, SetsKt.emptySet(), "page");
        this.nullableIntAdapter = pageAdapter;
        JsonAdapter<String> hrefAdapter = moshi.adapter((Type) String.class, SetsKt.emptySet(), "href");
        this.nullableStringAdapter = hrefAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, NextDto value) throws IOException {
        // A null value is refused, so this adapter must be wrapped with nullSafe() for nullable
        // values.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("page");
            this.nullableIntAdapter.toJson(writer, value.getPage());
            writer.name("href");
            this.nullableStringAdapter.toJson(writer, value.getHref());
            writer.endObject();
        }
    }

    @Override
    public NextDto fromJson(JsonReader reader) throws IOException {
        Integer page = null;
        String href = null;
        reader.beginObject();

        // The body runs once, because the method returns as soon as the object closes.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // selectName leaves an unmatched name unconsumed, so the name and its
                        // value are both skipped.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // No null check follows, so a null result is kept as page, and a repeated
                        // key overwrites the earlier value.
                        page = this.nullableIntAdapter.fromJson(reader);
                        break;
                    case 1:
                        // href is likewise taken as is, null included, and the last occurrence
                        // wins.
                        href = this.nullableStringAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            return new NextDto(page, href);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(NextDto)";
    }
}
