/*
 * Converts JSON objects to and from LinkPageDTO through Moshi, using a URI adapter for href and a
 * boxed Integer adapter for page. Reading records in a bitmask which of the two keys appeared. It
 * uses the plain constructor when both appeared, and otherwise a constructor found by reflection
 * that receives the mask; that constructor is cached in a volatile field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;

import com.squareup.moshi.internal.Util;

/**
 * Moshi adapter for {@link LinkPageDTO}.
 */
public final class LinkPageDTOJsonAdapter extends JsonAdapter<LinkPageDTO> {

    private final JsonReader.Options options;

    private final JsonAdapter<URI> nullableURIAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private volatile Constructor<LinkPageDTO> constructorRef;

    public LinkPageDTOJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions = JsonReader.Options.of("href", "page");
        this.options = readerOptions;
        JsonAdapter<URI> uriAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "href");
        this.nullableURIAdapter = uriAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "page");
        this.nullableIntAdapter = intAdapter;
    }

    @Override
    public String toString() {
        // Capacity 33 is 21 characters of prefix, 11 of type name and the closing parenthesis.
        StringBuilder builder = new StringBuilder(33);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LinkPageDTO");
        builder.append(')');
        return builder.toString();
    }

    @Override
    public LinkPageDTO fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // each set bit marks a property that was not present in the JSON
            int mask = -1;
            URI uri = null;
            Integer page = null;
            while (reader.hasNext()) {
                // Index -1 marks an unknown key, which is skipped with its value; 0 is href and 1
                // is page, following the name table.
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    uri = this.nullableURIAdapter.fromJson(reader);
                    // -2 clears bit 0, and -3 below clears bit 1; a JSON null still clears its
                    // bit.
                    mask &= -2;
                } else if (index == 1) {
                    page = this.nullableIntAdapter.fromJson(reader);
                    mask &= -3;
                }
            }
            reader.endObject();
            // both properties present: no defaults needed
            if (mask == -4) {
                return new LinkPageDTO(uri, page);
            }
            Constructor<LinkPageDTO> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is both values, the int mask and Moshi's marker type; the marker
                // is passed as null below.
                constructor = LinkPageDTO.class.getDeclaredConstructor(URI.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            return constructor.newInstance(uri, page, Integer.valueOf(mask), null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes href and then page; a null DTO is rejected rather than written.
     */
    @Override
    public void toJson(JsonWriter writer, LinkPageDTO linkPageDTO) throws IOException {
        if (linkPageDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("href");
        this.nullableURIAdapter.toJson(writer, linkPageDTO.getHref());
        writer.name("page");
        this.nullableIntAdapter.toJson(writer, linkPageDTO.getPage());
        writer.endObject();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
