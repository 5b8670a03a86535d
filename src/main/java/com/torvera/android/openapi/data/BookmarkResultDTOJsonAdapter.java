/*
 * Converts between a JSON object with a single "result" key and a BookmarkResultDTO. Reading and
 * writing of the nested value go to a BookmarkDTO adapter that the constructor obtains from the
 * given Moshi instance. fromJson walks the object's names, decodes "result" through that delegate
 * and skips every other name and its value. It fails when "result" is null or absent, and if the
 * key appears twice the later value replaces the earlier one. toJson writes the same one-key shape
 * and rejects a null value.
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

public final class BookmarkResultDTOJsonAdapter extends JsonAdapter<BookmarkResultDTO> {

    /**
     * selectName matches against this prebuilt list, so it yields 0 for "result" and -1 for any
     * other name.
     */
    private final JsonReader.Options options = JsonReader.Options.of("result");
    private final JsonAdapter<BookmarkDTO> bookmarkDTOAdapter;

    public BookmarkResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The empty set means the delegate is looked up with no qualifier annotations; the last
        // argument names the field for Moshi's lookup errors.
        JsonAdapter<BookmarkDTO> adapter = moshi.adapter(BookmarkDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(BookmarkDT…    emptySet(), \"result\")");
        this.bookmarkDTOAdapter = adapter;
    }

    @Override
    public BookmarkResultDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            BookmarkDTO bookmarkDTO = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    // The assignment inside the condition keeps the decoded value, so an explicit
                    // JSON null throws here instead of leaving the field unset.
                    if (index == 0 && (bookmarkDTO = this.bookmarkDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("result", "result", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\",…        \"result\", reader)");
                        throw exception;
                    }
                } else {
                    // Both the unknown name and its whole value must be consumed, or the next
                    // hasNext/selectName would start in the wrong place.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // A JSON null has already thrown above, so null here can only mean the key never
            // appeared.
            if (bookmarkDTO != null) {
                return new BookmarkResultDTO(bookmarkDTO);
            }
            JsonDataException exception = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
        } catch (Throwable thrown) {
            // The generic helper rethrows the original exception unchanged, including checked
            // IOException from the reader, without a declared throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkResultDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws instead of writing JSON null; callers that need nulls wrap this
        // adapter with nullSafe().
        if (value_ != null) {
            writer.beginObject();
            writer.name("result");
            this.bookmarkDTOAdapter.toJson(writer, value_.getResult());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 39 is the exact output length: "GeneratedJsonAdapter(" (21) +
        // "BookmarkResultDTO" (17) + ")" (1).
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BookmarkResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Passes checked exceptions from the reader through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
