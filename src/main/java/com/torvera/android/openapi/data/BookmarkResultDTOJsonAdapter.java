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
     * The single name in options has index 0, and that is the only index fromJson acts on.
     */
    private final JsonReader.Options options = JsonReader.Options.of("result");
    private final JsonAdapter<BookmarkDTO> bookmarkDTOAdapter;

    public BookmarkResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        JsonAdapter<BookmarkDTO> adapter = moshi.adapter(BookmarkDTO.class, SetsKt.d(), "result");
        Intrinsics.f(adapter, "moshi.adapter(BookmarkDT…    emptySet(), \"result\")");
        this.bookmarkDTOAdapter = adapter;
    }

    @Override
    public BookmarkResultDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.g(reader, "reader");
            reader.b();
            BookmarkDTO bookmarkDTO = null;
            while (reader.m()) {
                // Every index except -1 counts as a match. Index -1 goes to q0 and s0, so an
                // unmatched entry does not stop the loop.
                int index = reader.g0(this.options);
                if (index != -1) {
                    // Reading "result" as null throws at once. Each matched "result" entry
                    // overwrites bookmarkDTO, so when the name repeats the last entry wins.
                    if (index == 0 && (bookmarkDTO = this.bookmarkDTOAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.w("result", "result", reader);
                        Intrinsics.f(exception, "unexpectedNull(\"result\",…        \"result\", reader)");
                        throw exception;
                    }
                } else {
                    reader.q0();
                    reader.s0();
                }
            }
            reader.h();
            // bookmarkDTO can still be null here only if no "result" entry was read, so this
            // throws the absent-property exception, not the null-value one.
            if (bookmarkDTO != null) {
                return new BookmarkResultDTO(bookmarkDTO);
            }
            JsonDataException exception = Util.o("result", "result", reader);
            Intrinsics.f(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkResultDTO value_) throws IOException {
        Intrinsics.g(writer, "writer");
        if (value_ != null) {
            writer.g();
            writer.D("result");
            this.bookmarkDTOAdapter.toJson(writer, value_.getResult());
            writer.o();
            return;
        }
        // A null value is refused rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 39 is the exact length of the result: "GeneratedJsonAdapter(" is 21, "BookmarkResultDTO"
        // is 17, ")" is 1.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BookmarkResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Passes checked exceptions from the reader through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
