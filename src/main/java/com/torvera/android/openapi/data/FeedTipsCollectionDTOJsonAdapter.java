/*
 * Converts FeedTipsCollectionDTO to and from a JSON object with the keys id, type, title and tips,
 * using Moshi delegates looked up once in the constructor. type and title share one String
 * delegate, and the tips list goes through a List<FeedEnrichedTipDTO> delegate that handles each
 * element. Reading skips unknown keys, lets a repeated key overwrite the earlier value, and
 * requires all four keys to be present and non-null before it builds the DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class FeedTipsCollectionDTOJsonAdapter extends JsonAdapter<FeedTipsCollectionDTO> {
    /**
     * The order id, type, title, tips fixes the indexes 0 to 3 tested in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<FeedEnrichedTipDTO>> listOfFeedEnrichedTipDTOAdapter;

    public FeedTipsCollectionDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "type", "title", "tips");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"type\", \"title\", \"tips\")");
        this.options = options;
        // Long.TYPE requests the primitive long adapter, which matches the long id field, so
        // neither direction narrows the value.
        JsonAdapter<Long> longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(longAdapter, "moshi.adapter(Long::class.java, emptySet(), \"id\")");
        this.longAdapter = longAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        // Types.newParameterizedType builds the List<FeedEnrichedTipDTO> type at runtime, since a
        // class literal cannot name a generic list type.
        JsonAdapter<List<FeedEnrichedTipDTO>> listOfFeedEnrichedTipDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, FeedEnrichedTipDTO.class), SetsKt.emptySet(), "tips");
        Intrinsics.checkNotNullExpressionValue(listOfFeedEnrichedTipDTOAdapter, "moshi.adapter(Types.newP\u2026      emptySet(), \"tips\")");
        this.listOfFeedEnrichedTipDTOAdapter = listOfFeedEnrichedTipDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FeedTipsCollectionDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            // The long id is boxed for the delegate without any cast.
            this.longAdapter.toJson(writer, Long.valueOf(value_.getId()));
            writer.name("type");
            this.stringAdapter.toJson(writer, value_.getType());
            writer.name("title");
            // title reuses the type delegate because both are plain Strings.
            this.stringAdapter.toJson(writer, value_.getTitle());
            writer.name("tips");
            this.listOfFeedEnrichedTipDTOAdapter.toJson(writer, value_.getTips());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FeedTipsCollectionDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read; the checks after the loop use that to
        // detect an absent key.
        Long id = null;
        String type = null;
        String title = null;
        List<FeedEnrichedTipDTO> tips = null;
        while (reader.hasNext()) {
            // An index of -1 means the name is not in options.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Drops the unknown name and its whole value, nested objects included, so the loop
                // resumes at the next key.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                id = this.longAdapter.fromJson(reader);
                // An explicit JSON null for any of the four keys fails at once with
                // unexpectedNull, a different error from the missingProperty one below.
                if (id == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                type = this.stringAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                title = this.stringAdapter.fromJson(reader);
                if (title == null) {
                    JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                    throw exception;
                }
            } else if (index == 3) {
                tips = this.listOfFeedEnrichedTipDTOAdapter.fromJson(reader);
                if (tips == null) {
                    JsonDataException exception = Util.unexpectedNull("tips", "tips", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"tips\", \"tips\", reader)");
                    throw exception;
                }
            }
        }
        // The closing brace is consumed before the required-key checks.
        reader.endObject();
        // Only the first missing key is reported, checked in the order id, type, title, tips;
        // {"id":3,"tips":[]} fails naming type.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
            throw exception;
        } else if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
        } else if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        } else if (tips != null) {
            // All four keys are present: id is unboxed to long, and an empty tips array passes
            // because only null is rejected.
            return new FeedTipsCollectionDTO(id.longValue(), type, title, tips);
        } else {
            JsonDataException exception = Util.missingProperty("tips", "tips", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"tips\", \"tips\", reader)");
            throw exception;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // 43 is the length of GeneratedJsonAdapter(FeedTipsCollectionDTO): 21 + 21 + 1.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedTipsCollectionDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
