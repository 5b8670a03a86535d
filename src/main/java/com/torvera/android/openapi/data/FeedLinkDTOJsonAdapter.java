/*
 * Converts FeedLinkDTO to and from a JSON object with the keys previous and next. Both values go
 * through one Moshi adapter for FeedLinkPageDTO, which the constructor obtains once. Reading
 * accepts the keys in any order, skips unknown keys and leaves a missing key as a null link.
 * Writing names both keys, always in the order previous, next.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FeedLinkDTOJsonAdapter extends JsonAdapter<FeedLinkDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<FeedLinkPageDTO> nullableFeedLinkPageDTOAdapter;

    public FeedLinkDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the indices that selectName returns: 0 for previous and 1 for next.
        JsonReader.Options selectOptions = JsonReader.Options.of("previous", "next");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"previous\", \"next\")");
        this.options = selectOptions;
        // One page adapter serves both keys because they share a type.
        JsonAdapter<FeedLinkPageDTO> pageAdapter = moshi.adapter(FeedLinkPageDTO.class, SetsKt.emptySet(), "previous");
        Intrinsics.checkNotNullExpressionValue(pageAdapter, "moshi.adapter(FeedLinkPa\u2026, emptySet(), \"previous\")");
        this.nullableFeedLinkPageDTOAdapter = pageAdapter;
    }

    @Override
    public String toString() {
        // A capacity of 33 fits the result exactly: 21 characters of prefix, 11 for the class name
        // and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedLinkDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public FeedLinkDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        FeedLinkPageDTO previous = null;
        FeedLinkPageDTO next = null;
        // When a key appears twice, the value read last is the one kept.
        while (reader.hasNext()) {
            final int index = reader.selectName(this.options);
            // -1 means the key is not among the options; both its name and its value must be
            // skipped so the reader stays aligned on the next key.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            }
            else if (index != 0) {
                if (index != 1) {
                    continue;
                }
                next = this.nullableFeedLinkPageDTOAdapter.fromJson(reader);
            }
            else {
                // The previous link is read here, at index 0, after the branches for unknown keys
                // and for next have been ruled out.
                previous = this.nullableFeedLinkPageDTOAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new FeedLinkDTO(previous, next);
    }

    @Override
    public void toJson(JsonWriter writer, FeedLinkDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("previous");
        this.nullableFeedLinkPageDTOAdapter.toJson(writer, value_.getPrevious());
        writer.name("next");
        this.nullableFeedLinkPageDTOAdapter.toJson(writer, value_.getNext());
        writer.endObject();
    }
}
