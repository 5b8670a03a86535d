/*
 * Converts JSON objects to and from LinkDTO through Moshi, passing each value to a shared
 * page-object adapter or a shared string adapter. Reading matches keys by index against a fixed
 * name table and clears one bit of a mask for each property it sees. It then calls the plain
 * six-argument constructor, or a constructor found by reflection that also receives the mask.
 * Writing emits the six names in a fixed order. The reflected constructor is looked up once and
 * kept in a volatile field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.internal.Util;

/**
 * Moshi adapter for {@link LinkDTO}.
 */
public final class LinkDTOJsonAdapter extends JsonAdapter<LinkDTO> {

    /**
     * Positions 0 to 5 of this table are the indexes selectName returns, and the switch cases and
     * mask bits in fromJson follow them, so reordering the names shifts every case.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<LinkPageDTO> nullableLinkPageDTOAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private volatile Constructor<LinkDTO> constructorRef;

    public LinkDTOJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions = JsonReader.Options.of("previous", "prev", "next", "after", "before", "next_cursor");
        this.options = readerOptions;
        JsonAdapter<LinkPageDTO> linkPageAdapter = moshi.adapter(LinkPageDTO.class, SetsKt.emptySet(), "previous");
        this.nullableLinkPageDTOAdapter = linkPageAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "after");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public String toString() {
        // Capacity 29 is the exact length of the result: 21 characters of prefix, 7 of type name
        // and the closing parenthesis.
        StringBuilder builder = new StringBuilder(29);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LinkDTO");
        builder.append(')');
        return builder.toString();
    }

    @Override
    public LinkDTO fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // each set bit marks a property that was not present in the JSON
            int mask = -1;
            LinkPageDTO previous = null;
            LinkPageDTO prev = null;
            LinkPageDTO next = null;
            String after = null;
            String before = null;
            String nextCursor = null;
            while (reader.hasNext()) {
                // Unknown keys give -1 and are skipped along with their value; a repeated key
                // overwrites the earlier value.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        previous = this.nullableLinkPageDTOAdapter.fromJson(reader);
                        // Each step clears one bit: -2 clears bit 0, -3 bit 1, -5 bit 2, -9 bit 3,
                        // -17 bit 4 and -33 bit 5. A JSON null still clears its bit, so the mask
                        // records presence rather than non-null values.
                        mask &= -2;
                        break;
                    case 1:
                        prev = this.nullableLinkPageDTOAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        next = this.nullableLinkPageDTOAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        after = this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        before = this.nullableStringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        nextCursor = this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                }
            }
            reader.endObject();
            // all six properties present: no defaults needed
            if (mask == -64) {
                return new LinkDTO(previous, prev, next, after, before, nextCursor);
            }
            Constructor<LinkDTO> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // Looks up the constructor that takes the six values, an int mask and Moshi's
                // marker type; the mask tells that constructor which arguments came from absent
                // keys.
                Constructor<LinkDTO> declaredConstructor = LinkDTO.class.getDeclaredConstructor(LinkPageDTO.class, LinkPageDTO.class, LinkPageDTO.class, String.class, String.class, String.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                constructor = declaredConstructor;
            }
            return constructor.newInstance(previous, prev, next, after, before, nextCursor, Integer.valueOf(mask), null);
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, checked exceptions included, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, LinkDTO linkDTO) throws IOException {
        if (linkDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("previous");
        this.nullableLinkPageDTOAdapter.toJson(writer, linkDTO.getPrevious());
        writer.name("prev");
        this.nullableLinkPageDTOAdapter.toJson(writer, linkDTO.getPrev());
        writer.name("next");
        this.nullableLinkPageDTOAdapter.toJson(writer, linkDTO.getNext());
        writer.name("after");
        this.nullableStringAdapter.toJson(writer, linkDTO.getAfter());
        writer.name("before");
        this.nullableStringAdapter.toJson(writer, linkDTO.getBefore());
        writer.name("next_cursor");
        this.nullableStringAdapter.toJson(writer, linkDTO.getNextCursor());
        writer.endObject();
    }

    /**
     * At the call site T is inferred as an unchecked type, so any Throwable can be thrown here;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
