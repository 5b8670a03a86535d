/*
 * Moshi adapter for LinkDto with a single optional "next" key, whose value is handed to the
 * NextDto adapter resolved in the constructor. There are no required fields, so missing data never
 * makes reading fail: {} yields a LinkDto with a null next.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.collections.SetsKt;

public final class LinkDtoJsonAdapter extends JsonAdapter<LinkDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<NextDto> nullableNextDtoAdapter;

    public LinkDtoJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options readerOptions = JsonReader.Options.of("next");
        this.options = readerOptions;
        JsonAdapter<NextDto> nextAdapter = moshi.adapter((Type) NextDto.class, SetsKt.emptySet(), "next");
        this.nullableNextDtoAdapter = nextAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, LinkDto value) throws IOException {
        // A null value is refused, so this adapter must be wrapped with nullSafe() for nullable
        // values.
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("next");
            this.nullableNextDtoAdapter.toJson(writer, value.getNext());
            writer.endObject();
        }
    }

    @Override
    public LinkDto fromJson(JsonReader reader) throws IOException {
        NextDto next = null;
        reader.beginObject();

        // The body runs once, because the method returns as soon as the object closes.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The name must be skipped explicitly because selectName left it
                        // unconsumed.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // There is no null check, so an explicit null is kept, and a repeated key
                        // simply overwrites next.
                        next = this.nullableNextDtoAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            return new LinkDto(next);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LinkDto)";
    }
}
